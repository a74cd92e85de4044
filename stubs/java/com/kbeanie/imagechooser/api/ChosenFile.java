package com.kbeanie.imagechooser.api;

/**
 * Stand-in for the image chooser library's chosen file (the library is not served by any registry
 * here): a local copy of what the user picked.
 */
public class ChosenFile {

    private final String filePath;

    public ChosenFile(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
