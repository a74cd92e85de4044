package com.kbeanie.imagechooser.api;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.kbeanie.imagechooser.exceptions.ChooserException;

/**
 * Stand-in for the image chooser library's file chooser (the library is not served by any
 * registry here): picks any openable file, with request code 500. No thumbnails are made.
 */
public class FileChooserManager extends BChooser {

    private FileChooserListener listener;

    public FileChooserManager(Fragment fragment, boolean shouldCreateThumbnails) {
        super(fragment, REQUEST_PICK_FILE);
    }

    public void setFileChooserListener(FileChooserListener listener) {
        this.listener = listener;
    }

    @Override
    public String choose() throws ChooserException {
        if (listener == null) {
            throw new ChooserException("FileChooserListener not set");
        }
        final Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("*/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        start(pick);
        return null;
    }

    @Override
    public void submit(int requestCode, Intent data) {
        try {
            listener.onFileChosen(new ChosenFile(resultPath(requestCode, data, "bin")));
        } catch (ChooserException e) {
            listener.onError(e.getMessage());
        }
    }
}
