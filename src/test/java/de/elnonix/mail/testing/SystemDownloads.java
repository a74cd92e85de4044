/*
 * A Robolectric shadow of DownloadManager that keeps a static, ordered table of requests and
 * answers the program's calls from it. enqueue reads the request's private fields into a Download
 * under the next id, remove deletes entries, and query builds a MatrixCursor over the table that
 * watches CONTENT_URI, so notifyProvider's changes reach whoever observes it. Tests call
 * completeAll to fetch each pending entry into its destination and broadcast completion; reset
 * clears the table and ids between tests. Every table access is synchronized on the class, so
 * calls from several threads see one table.
 */
package de.elnonix.mail.testing;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Pair;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the system's download manager, which Robolectric only records: requests are kept as the
 * download provider keeps them, queries answer from them with the provider's columns and a cursor
 * that the provider notifies, and {@link #completeAll()} downloads each pending request over HTTP
 * with its headers into its destination, as the system's download service does.
 */
@Implements(DownloadManager.class)
public class SystemDownloads {

    /** The download provider's URI, which its cursors are notified on. */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    /**
     * Order matches the values query puts in each row.
     */
    private static final String[] COLUMNS = {
        DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_REASON,
        DownloadManager.COLUMN_URI, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_TITLE,
        DownloadManager.COLUMN_MEDIA_TYPE, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
    };

    /**
     * Insertion-ordered, so queries and pending() list downloads in enqueue order.
     */
    private static final Map<Long, Download> downloads = new LinkedHashMap<>();
    /**
     * Starts at 1 and only grows until reset, so removed ids are never handed out again within a
     * test.
     */
    private static long nextId = 1;

    /** One entry of the download provider. */
    public static final class Download {
        public final long id;
        public final Uri uri;
        public final Uri destination;
        public final List<Pair<String, String>> headers;
        public final String title;
        public final String mimeType;
        /**
         * Every entry starts pending; only completeAll moves it to successful or failed.
         */
        int status = DownloadManager.STATUS_PENDING;
        /**
         * -1 as unknown size until the fetch has written the file.
         */
        long total = -1;
        long soFar;

        Download(long id, DownloadManager.Request request) {
            this.id = id;
            // DownloadManager.Request has no getters for these, so its private fields are read by
            // reflection.
            this.uri = ReflectionHelpers.getField(request, "mUri");
            this.destination = ReflectionHelpers.getField(request, "mDestinationUri");
            // Copied, so headers added to the request after enqueue don't change the entry.
            this.headers = new ArrayList<>(ReflectionHelpers.<List<Pair<String, String>>>getField(request, "mRequestHeaders"));
            CharSequence title = ReflectionHelpers.getField(request, "mTitle");
            this.title = title == null ? null : title.toString();
            this.mimeType = ReflectionHelpers.getField(request, "mMimeType");
        }
    }

    /**
     * Robolectric calls this between tests, so ids begin at 1 again in each test.
     */
    @Resetter
    public static synchronized void reset() {
        downloads.clear();
        nextId = 1;
    }

    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        long id;
        synchronized (SystemDownloads.class) {
            id = nextId++;
            downloads.put(id, new Download(id, request));
        }
        // Notifies the entry's URI after the lock is released.
        notifyProvider(id);
        return id;
    }

    @Implementation
    protected int remove(long... ids) {
        int removed = 0;
        synchronized (SystemDownloads.class) {
            for (long id : ids) {
                if (downloads.remove(id) != null) {
                    removed++;
                }
            }
        }
        // Notifies the table's URI as a whole, since several ids may be gone.
        notifyProvider(-1);
        return removed;
    }

    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        // Null means the query has no id filter, so every entry is listed.
        long[] ids = ReflectionHelpers.getField(query, "mIds");
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        synchronized (SystemDownloads.class) {
            for (Download d : downloads.values()) {
                if (ids != null && !contains(ids, d.id)) {
                    continue;
                }
                // A local URI is given only for successful entries; others have no file yet.
                boolean done = d.status == DownloadManager.STATUS_SUCCESSFUL;
                cursor.addRow(new Object[] {d.id, d.status, 0, d.uri.toString(),
                    done ? d.destination.toString() : null, d.title, d.mimeType, d.total, d.soFar});
            }
        }
        // The cursor watches CONTENT_URI and the URIs below it, so a change to any one entry
        // reaches it.
        cursor.setNotificationUri(ApplicationProvider.getApplicationContext().getContentResolver(), CONTENT_URI);
        return cursor;
    }

    /** The requests the program enqueued and that are not finished yet. */
    public static synchronized List<Download> pending() {
        List<Download> result = new ArrayList<>();
        for (Download d : downloads.values()) {
            if (d.status != DownloadManager.STATUS_SUCCESSFUL && d.status != DownloadManager.STATUS_FAILED) {
                result.add(d);
            }
        }
        return result;
    }

    /**
     * Runs every pending download as the system's download service: GET with the request's
     * headers, the body written to the destination file, then the provider is notified and
     * ACTION_DOWNLOAD_COMPLETE is broadcast. A failed request ends in STATUS_FAILED.
     */
    public static void completeAll() {
        // Downloads run one after another on the calling thread; the list is taken once, so
        // requests enqueued during the run wait for the next call.
        for (Download d : pending()) {
            // Fetched outside the lock, so queries can still run during the HTTP call.
            boolean ok = fetch(d);
            synchronized (SystemDownloads.class) {
                d.status = ok ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED;
            }
            // Notified and broadcast after the status is set, so a receiver querying the id sees
            // the final status.
            notifyProvider(d.id);
            ApplicationProvider.getApplicationContext().sendBroadcast(
                    new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, d.id));
        }
    }

    private static boolean fetch(Download d) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(d.uri.toString()).openConnection();
            for (Pair<String, String> header : d.headers) {
                connection.addRequestProperty(header.first, header.second);
            }
            // Any status other than 200 fails the download, and nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File file = new File(d.destination.getPath());
            // mkdirs' result is not checked; when the folder can't be made, the copy throws.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream()) {
                // REPLACE_EXISTING overwrites a file left at the destination earlier.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            synchronized (SystemDownloads.class) {
                // Both sizes are the file's length after the copy: a 2048-byte body gives total
                // 2048 and soFar 2048.
                d.total = file.length();
                d.soFar = file.length();
            }
            return true;
        } catch (IOException e) {
            // An I/O error fails the test instead of marking the download failed.
            throw new UncheckedIOException(e);
        }
    }

    private static void notifyProvider(long id) {
        ApplicationProvider.getApplicationContext().getContentResolver().notifyChange(
                id < 0 ? CONTENT_URI : Uri.withAppendedPath(CONTENT_URI, Long.toString(id)), null);
    }

    private static boolean contains(long[] ids, long id) {
        // Linear search; id lists are short.
        for (long each : ids) {
            if (each == id) {
                return true;
            }
        }
        return false;
    }
}
