package com.kbeanie.imagechooser.api;

/**
 * Stand-in for the image chooser library's chosen video (the library is not served by any
 * registry here): the local file of a picked or captured video.
 */
public class ChosenVideo {

    private final String videoFilePath;

    public ChosenVideo(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }
}
