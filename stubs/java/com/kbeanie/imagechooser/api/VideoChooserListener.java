package com.kbeanie.imagechooser.api;

/**
 * Stand-in for the image chooser library's video callback (the library is not served by any
 * registry here).
 */
public interface VideoChooserListener {

    void onVideoChosen(ChosenVideo video);

    void onError(String reason);

    void onVideosChosen(ChosenVideos videos);
}
