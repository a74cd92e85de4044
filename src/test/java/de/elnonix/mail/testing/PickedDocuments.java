package de.elnonix.mail.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.Robolectric;

/**
 * Plays the system's document picker for the write tests: a document provider that serves the
 * files a test puts into it under content://picked.documents/NAME, with the openable columns
 * (name, size) and type that a picked document has. Their content is handed to the content
 * resolver as a stream (Robolectric cannot close a provider's file descriptors on this JDK).
 */
public class PickedDocuments extends ContentProvider {

    public static final String AUTHORITY = "picked.documents";

    /**
     * Static because put is static; each setupContentProvider call makes a new instance whose
     * onCreate points it at the current application's cache.
     */
    private static File folder;

    /**
     * Puts a text document into the picker and answers its content URI.
     */
    public static Uri put(String name, String text) {
        // Runs on every put and creates a fresh provider whose onCreate sets folder before the
        // write below uses it.
        Robolectric.setupContentProvider(PickedDocuments.class, AUTHORITY);
        File file = new File(folder, name);
        try {
            // Files.write truncates an existing file, so putting one name twice keeps only the
            // second text.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The name is appended as one encoded segment, and getLastPathSegment decodes it again, so
        // "a b.txt" travels as a%20b.txt and file() still finds it.
        Uri uri = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(name).build();
        Context context = ApplicationProvider.getApplicationContext();
        // The supplier opens a new stream on each call, so the program can read the document more
        // than once.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }

    @Override
    public boolean onCreate() {
        folder = new File(getContext().getCacheDir(), "picked");
        // mkdirs answers false when the folder already exists, so isDirectory keeps a later
        // provider's start from failing.
        return folder.mkdirs() || folder.isDirectory();
    }

    private static File file(Uri uri) throws FileNotFoundException {
        // Only the last segment is used; earlier segments of the path are ignored.
        File file = new File(folder, uri.getLastPathSegment());
        if (!file.isFile()) {
            throw new FileNotFoundException(uri.toString());
        }
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored; the cursor always has exactly these
        // two columns.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        try {
            File file = file(uri);
            // SIZE is the byte length on disk, so the UTF-8 text "hello" gives 5 and a multi-byte
            // character counts all its bytes.
            cursor.addRow(new Object[]{file.getName(), file.length()});
        } catch (FileNotFoundException e) {
            // an empty cursor: no such document
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI, known or not, gets the same type.
        return "text/plain";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
