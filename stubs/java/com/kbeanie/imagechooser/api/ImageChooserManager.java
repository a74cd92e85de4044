package com.kbeanie.imagechooser.api;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.kbeanie.imagechooser.exceptions.ChooserException;

import java.io.File;

/**
 * Stand-in for the image chooser library's picture chooser (the library is not served by any
 * registry here): type 291 picks a picture, type 294 takes one with the camera. No thumbnails
 * are made.
 */
public class ImageChooserManager extends BChooser {

    private ImageChooserListener listener;

    /**
     * The thumbnail flag is ignored in this stub, while the real manager makes thumbnail files
     * when it is true.
     */
    public ImageChooserManager(Fragment fragment, int type, boolean shouldCreateThumbnails) {
        super(fragment, type);
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    @Override
    public String choose() throws ChooserException {
        if (listener == null) {
            throw new ChooserException("ImageChooserListener not set");
        }
        switch (type) {
            case REQUEST_PICK_PICTURE:
                final Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                start(pick);
                return null;
            case REQUEST_CAPTURE_PICTURE:
                final File file = newFile("jpg");
                filePathOriginal = file.getAbsolutePath();
                final Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                start(capture);
                return filePathOriginal;
            default:
                throw new ChooserException("Not an image chooser type: " + type);
        }
    }

    @Override
    public void submit(int requestCode, Intent data) {
        try {
            listener.onImageChosen(new ChosenImage(resultPath(requestCode, data, "jpg")));
        } catch (ChooserException e) {
            listener.onError(e.getMessage());
        }
    }
}
