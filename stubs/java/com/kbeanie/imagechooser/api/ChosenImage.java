package com.kbeanie.imagechooser.api;

/**
 * Stand-in for the image chooser library's chosen image (the library is not served by any
 * registry here): the local file of a picked or captured picture.
 */
public class ChosenImage {

    /**
     * This stub has no thumbnail getters, unlike the real ChosenImage, which also reports the
     * paths of its thumbnails.
     */
    private final String filePathOriginal;

    public ChosenImage(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }
}
