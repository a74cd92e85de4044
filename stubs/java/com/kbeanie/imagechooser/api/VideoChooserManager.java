package com.kbeanie.imagechooser.api;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.kbeanie.imagechooser.exceptions.ChooserException;

import java.io.File;

/**
 * Stand-in for the image chooser library's video chooser (the library is not served by any
 * registry here): type 295 picks a video, type 292 records one with the camera. No thumbnails
 * are made.
 */
public class VideoChooserManager extends BChooser {

    private VideoChooserListener listener;

    /**
     * The thumbnail flag is ignored in this stub, while the real manager makes a preview thumbnail
     * when it is true.
     */
    public VideoChooserManager(Fragment fragment, int type, boolean shouldCreateThumbnails) {
        super(fragment, type);
    }

    public void setVideoChooserListener(VideoChooserListener listener) {
        this.listener = listener;
    }

    @Override
    public String choose() throws ChooserException {
        if (listener == null) {
            throw new ChooserException("VideoChooserListener not set");
        }
        switch (type) {
            case REQUEST_PICK_VIDEO:
                final Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("video/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                start(pick);
                return null;
            case REQUEST_CAPTURE_VIDEO:
                final File file = newFile("mp4");
                filePathOriginal = file.getAbsolutePath();
                final Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                start(capture);
                return filePathOriginal;
            default:
                throw new ChooserException("Not a video chooser type: " + type);
        }
    }

    @Override
    public void submit(int requestCode, Intent data) {
        try {
            listener.onVideoChosen(new ChosenVideo(resultPath(requestCode, data, "mp4")));
        } catch (ChooserException e) {
            listener.onError(e.getMessage());
        }
    }
}
