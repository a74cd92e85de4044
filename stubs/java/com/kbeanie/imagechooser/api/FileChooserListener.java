package com.kbeanie.imagechooser.api;

/**
 * Stand-in for the image chooser library's file callback (the library is not served by any
 * registry here).
 */
public interface FileChooserListener {

    void onFileChosen(ChosenFile file);

    void onError(String reason);
}
