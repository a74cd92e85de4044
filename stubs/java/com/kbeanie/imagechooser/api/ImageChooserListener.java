package com.kbeanie.imagechooser.api;

/**
 * Stand-in for the image chooser library's image callback (the library is not served by any
 * registry here).
 */
public interface ImageChooserListener {

    void onImageChosen(ChosenImage image);

    void onError(String reason);

    void onImagesChosen(ChosenImages images);
}
