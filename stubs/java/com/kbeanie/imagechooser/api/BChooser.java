package com.kbeanie.imagechooser.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.kbeanie.imagechooser.exceptions.ChooserException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image chooser library's base chooser (the library is not served by any
 * registry here). A chooser starts a system picker or camera from a fragment with its type as
 * request code, and turns the result into a local file: the file handed to the camera, a file
 * URI as it is, or a content URI copied into the folder of {@link BChooserPreferences}.
 */
public abstract class BChooser {

    /**
     * These request codes are package-private in this stub, while the real library exposes its
     * request codes publicly through its ChooserType class, so app code cannot name these
     * constants directly.
     */
    static final int REQUEST_PICK_PICTURE = 291;
    static final int REQUEST_CAPTURE_VIDEO = 292;
    static final int REQUEST_CAPTURE_PICTURE = 294;
    static final int REQUEST_PICK_VIDEO = 295;
    static final int REQUEST_PICK_FILE = 500;

    protected final Fragment fragment;
    protected final int type;
    /**
     * The file that a capture writes to, set by {@link #choose()} or {@link #reinitialize(String)}.
     */
    protected String filePathOriginal;

    BChooser(Fragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * Starts the picker or camera.
     *
     * @return the path of the file that a capture will write, or null for a picker
     */
    public abstract String choose() throws ChooserException;

    /**
     * Hands the result of the activity started by {@link #choose()} to the listener.
     */
    public abstract void submit(int requestCode, Intent data);

    /**
     * Sets the file of an earlier capture, for a chooser made anew to receive its result.
     */
    public void reinitialize(String path) {
        this.filePathOriginal = path;
    }

    Context context() throws ChooserException {
        final Context context = fragment.getActivity();
        if (context == null) {
            throw new ChooserException("The fragment is not attached to an activity");
        }
        return context;
    }

    void start(Intent intent) throws ChooserException {
        try {
            fragment.startActivityForResult(intent, type);
        } catch (ActivityNotFoundException e) {
            throw new ChooserException("No app can handle " + intent.getAction(), e);
        }
    }

    /**
     * A new file in the chooser folder, e.g. ".../photos/1700000000000.jpg".
     */
    File newFile(String extension) throws ChooserException {
        final Context context = context();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        final File folder = new File(base, new BChooserPreferences(context).getFolderName());
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new ChooserException("Cannot create the folder " + folder);
        }
        return new File(folder, System.currentTimeMillis() + "." + extension);
    }

    /**
     * The local file of a result: the captured file if it was written, else the file or content
     * URI of the result intent.
     */
    String resultPath(int requestCode, Intent data, String defaultExtension) throws ChooserException {
        if (requestCode != type) {
            throw new ChooserException("Request code " + requestCode + " does not belong to this chooser ("
                    + type + ")");
        }
        if (filePathOriginal != null) {
            final File captured = new File(filePathOriginal);
            if (captured.isFile() && captured.length() > 0) {
                return captured.getAbsolutePath();
            }
        }
        final Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            throw new ChooserException("Nothing was chosen");
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return copyToFolder(uri, defaultExtension);
    }

    private String copyToFolder(Uri uri, String defaultExtension) throws ChooserException {
        final Context context = context();
        final String mimeType = context.getContentResolver().getType(uri);
        final String extension = mimeType != null
                ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
        final File target = newFile(extension != null ? extension : defaultExtension);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new ChooserException("Cannot read " + uri);
            }
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            target.delete();
            throw new ChooserException("Cannot copy " + uri, e);
        }
        return target.getAbsolutePath();
    }
}
