/*
 * Base fragment that downloads mail attachments with Android's DownloadManager and shows their
 * progress in per-attachment view holders. enqueue checks for apps that can view the MIME type, or
 * asks the user, and then EnqueueTask enqueues the download, stores its ID on the attachment row
 * and maps it to its holder in mRunningDownloads. DownloadQueryTask queries the manager for all
 * mapped IDs and registers the result cursor with DownloadContentObserver, so each change starts a
 * new query and updateViews turns statuses into progress, reset or finished states. EnqueueTask
 * and DownloadQueryTask record themselves in mTasks, so onDestroyView can cancel them and close
 * the observed cursor. Finished files are opened through FileProvider URIs.
 */
package de.elnonix.mail.fragments;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.google.common.base.Optional;

import de.elnonix.dagger2.app.DaggerFragment;
import de.elnonix.mail.R;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.callbacks.AttachmentFragmentAttachmentCallback;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.tasks.UpdateAttachmentTask;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.utils.Arrays;
import de.elnonix.mail.utils.Utils;
import de.elnonix.mail.utils.ViewHolder;
import de.elnonix.mail.utils.ViewUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AttachmentFragment<FC, AC> extends DaggerFragment<FC, AC> {
    private static final Logger LOG = LoggerFactory.getLogger(AttachmentFragment.class.getSimpleName());
    @Inject
    protected Store<SelectedEmailAddress> selectedEmailAddressStore;
    @Inject
    protected MailEndpoints mailEndpoints;
    @Inject
    protected ClickTracking clickTracking;
    /**
     * A single observer instance, moved from cursor to cursor by registerCursor and closeCursor,
     * so at most one cursor is observed at a time.
     */
    private final AttachmentFragment<FC, AC>.DownloadContentObserver mContentObserver = new DownloadContentObserver();
    /**
     * Set only in onActivityCreated; before that the field is null, so no download method may run
     * earlier.
     */
    private Optional<DownloadManager> downloadManager;
    /**
     * Maps a DownloadManager ID to the holder whose views show it; its key set is the ID list for
     * every DownloadQueryTask, and entries leave on success, failure or removeDownload.
     */
    private final Map<Long, AttachmentFragment<FC, AC>.AttachmentViewHolder> mRunningDownloads = new HashMap<>();
    /**
     * Tasks in flight, added in onPreExecute and removed in onPostExecute, so onDestroyView can
     * cancel whatever is still running.
     */
    private final Set<AsyncTask<?, ?, ?>> mTasks = new HashSet<>();
    /**
     * ID of the most recent enqueue; a successful download with this ID triggers the attachment
     * lookup, after which it is reset to -1.
     */
    private long mLastEnqueuedAttachmentDownloadId;
    /**
     * The cursor from the latest DownloadQueryTask, kept open because its content observer drives
     * further updates.
     */
    private Cursor mCursor;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getSystemService may return null, so the manager is wrapped and later code checks
        // isPresent before use.
        this.downloadManager = Optional.fromNullable((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Override
    public void onDestroyView() {
        // Closing the cursor first unregisters the observer, so download changes after the view is
        // gone start no new queries; the pending tasks are then cancelled.
        closeCursor();
        for (AsyncTask<?, ?, ?> task : mTasks) {
            task.cancel(true);
        }
        mTasks.clear();
        super.onDestroyView();
    }

    protected void enqueue(String url, AttachmentFragment<FC, AC>.AttachmentViewHolder holder, Attachment attachment) {
        // A local path, when present, is used only to resolve handlers; the download itself still
        // uses url.
        Uri uri = attachment.local_file_path != null ? Uri.parse(attachment.local_file_path) : Uri.parse(url);
        String mimeType = attachment.getBestMimeType();
        List<ResolveInfo> list = resolveIntentsForMimeType(uri, mimeType);
        LOG.info("resolving mimeType {} found {} apps that can handle it", mimeType, list.size());
        // Downloads if any activity or service can view the type, and always for "audio/mpeg";
        // otherwise the user is asked whether to download anyway.
        if (!Arrays.isEmpty(list) || StringUtils.equals(mimeType, "audio/mpeg")) {
            new EnqueueTask(attachment, holder).execute(url);
        } else {
            showActivityNotFoundDialog(url, holder, attachment);
        }
    }

    private List<ResolveInfo> resolveIntentsForMimeType(Uri uri, String mimeType) {
        // Activities and services are queried separately with flags 0 and merged, so either kind
        // of handler counts.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        List<ResolveInfo> list = new LinkedList<>();
        list.addAll(getActivity().getPackageManager().queryIntentActivities(intent, 0));
        list.addAll(getActivity().getPackageManager().queryIntentServices(intent, 0));
        return list;
    }

    private void showActivityNotFoundDialog(final String url, final AttachmentFragment<FC, AC>.AttachmentViewHolder holder, final Attachment attachment) {
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface di, int which) {
                // Positive starts the download anyway; negative hides the cancel layout and
                // dismisses; any other button is ignored.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        new EnqueueTask(attachment, holder).execute(url);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        holder.get(R.id.cancel_layout).setVisibility(View.GONE);
                        di.dismiss();
                        break;
                }
            }
        };
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.attachment_no_activities_found)
                .setMessage(R.string.attachment_no_activities_found_message)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.no, listener)
                .create()
                .show();
    }

    /**
     * The holder leaves the map at once on the calling thread, so later queries skip this ID;
     * manager removal and file deletion run in the background.
     */
    public void removeDownload(long downloadId) {
        LOG.info("Will remove download with id {}", downloadId);
        mRunningDownloads.remove(downloadId);
        new AsyncTask<Long, Void, Void>() {
            @Override
            protected Void doInBackground(Long... params) {
                // IDs of zero or less skip the background work, but the database reset below still
                // runs.
                if (params != null && params.length > 0 && params[0] > 0) {
                    // The manager entry goes first; once its row is gone getLocalFile throws
                    // FileNotFoundException and removeLocalFile returns true.
                    removeDownloadFromDownloadManager(params[0]);
                    removeLocalFile(params[0]);
                }
                return null;
            }
        }.execute(downloadId);
        Map<String, Object> values = new HashMap<>();
        values.put("download_id", -1L);
        values.put("download_finished", false);
        // Clears the stored link so the attachment reads as not downloaded, matching resetView's
        // -1 and false.
        MailDatabaseHelper.runDatabaseTask(new UpdateAttachmentTask(getActivity(), downloadId, values));
    }

    @Deprecated
    public void openAttachment(AttachmentFragment<FC, AC>.AttachmentViewHolder holder, Attachment attachment) {
        // Needs either a download ID above zero or a local path; otherwise only the holder's view
        // is reset, when a holder is given.
        if (attachment != null && (attachment.download_id > 0 || !TextUtils.isEmpty(attachment.local_file_path))) {

            Intent intent = new Intent();
            Uri uri;

            intent.setAction(Intent.ACTION_VIEW);

            File download = null;
            long downloadId = attachment.download_id;

            // The download ID wins over the local path; if the manager has no usable file,
            // download stays null and the missing-file branch handles it.
            if (downloadId > 0) {
                try {
                    download = getLocalFile(downloadId);
                } catch (FileNotFoundException ignored) {
                }
            } else if (!TextUtils.isEmpty(attachment.local_file_path)) {
                download = new File(attachment.local_file_path);
            }

            // Here the holder must be non-null; note that removeDownload uses the holder's ID, not
            // the attachment's.
            if (download == null || !download.exists()) {
                ViewUtils.showErrorSnackbar(getView(), R.string.error_requested_file_removed_or_not_downloaded);
                removeDownload(holder.downloadId);
                resetView(holder);
                return;
            }

            try {
                // FileProvider throws IllegalArgumentException for files outside its configured
                // paths, and the user is then pointed to the downloads app instead.
                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getString(R.string.content_authority_files), download);
            } catch (IllegalArgumentException e) {
                ViewUtils.showFeedbackSnackbar(getView(), R.string.open_in_downloads);
                return;
            }

            // The type comes from the content resolver for the provider URI, not from the
            // attachment's stored MIME type.
            String mimetype = getActivity().getContentResolver().getType(uri);
            // The read grant flag together with ClipData lets the receiving app read the content
            // URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setClipData(ClipData.newUri(getActivity().getContentResolver(), getActivity().getString(R.string.app_name), uri));

            LOG.info("Opening attachment {}", uri);
            intent.setDataAndType(uri, mimetype);
            // No matching app and a refused permission are reported with different messages.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ViewUtils.showErrorSnackbar(getView(), R.string.error_cannot_open_file);
            } catch (SecurityException e) {
                ViewUtils.showErrorSnackbar(getView(), R.string.error_cannot_open_file_with_specified_app);
            }
        } else if (holder != null) {
            resetView(holder);
        }
    }

    private boolean removeLocalFile(long downloadId) {
        // A file that cannot be found counts as already removed; otherwise the result of
        // File.delete is returned.
        try {
            return getLocalFile(downloadId).delete();
        } catch (FileNotFoundException ignored) {
            return true;
        }
    }

    private boolean removeDownloadFromDownloadManager(long downloadId) {
        try {
            // True when the manager removed at least one entry or rejected the ID with
            // IllegalArgumentException; false when the manager is absent or removed nothing.
            if (downloadManager.isPresent() && downloadManager.get().remove(downloadId) > 0) {
                return true;
            }
        } catch (IllegalArgumentException ignored) {
            return true;
        }
        return false;
    }

    private Cursor queryForDownloads(long... downloadIds) {
        // A null or empty ID array returns null instead of querying; DownloadQueryTask passes null
        // on to registerCursor and updateViews, which both accept it.
        if (!ArrayUtils.isEmpty(downloadIds)) {
            return downloadManager.get().query(new DownloadManager.Query().setFilterById(downloadIds));
        } else {
            return null;
        }
    }

    /**
     * @param downloadId a downloads {@code downloadId}
     * @return the downloaded local file
     * @throws FileNotFoundException if no local file for the given downloadID requested or
     *                               the uri was malformed
     */
    private File getLocalFile(long downloadId) throws FileNotFoundException {
        // Looks up one row and converts its COLUMN_LOCAL_URI file URI into a File; zero rows, or
        // an absent manager, fall through to the final throw, and the finally block closes the
        // cursor on every path.
        if (downloadManager.isPresent()) {
            final Cursor query = queryForDownloads(downloadId);
            if (query != null) {
                try {
                    if (query.getCount() > 0 && query.moveToFirst()) {
                        final String uri = query.getString(query.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                        // A null or empty local URI means the manager has no file yet, for example
                        // while the download is still pending.
                        if (!StringUtils.isNotEmpty(uri)) {
                            throw new FileNotFoundException("null or empty uri was given");
                        }

                        try {
                            File file = new File(new URI(uri));
                            if (!file.exists()) {
                                throw new FileNotFoundException("file with uri " + uri + " could not be located");
                            }
                            return file;
                        } catch (URISyntaxException e) {
                            throw new FileNotFoundException("uri " + uri + " is not syntactically correct");
                        }
                    }
                } finally {
                    query.close();
                }
            }
        }
        throw new FileNotFoundException("the file with download id " + downloadId + "could not be found");
    }

    private void registerCursor(Cursor cursor) {
        // The previous cursor is unregistered and closed before the new one is observed; a null
        // cursor just clears the field.
        closeCursor();
        if (cursor != null) {
            cursor.registerContentObserver(mContentObserver);
        }
        mCursor = cursor;
    }

    private void closeCursor() {
        if (mCursor != null) {
            // Unregistered before closing so the observer is detached from the cursor first.
            mCursor.unregisterContentObserver(mContentObserver);
            mCursor.close();
            mCursor = null;
        }
    }

    public void resetView(AttachmentFragment<FC, AC>.AttachmentViewHolder holder) {
        // Dims the icon to 30 % opacity, swaps the progress bar for the size label, hides the
        // cancel layout and marks the holder as having no download (ID -1).
        holder.get(R.id.attachment_icon).setAlpha(.3f);
        holder.get(android.R.id.progress).setVisibility(View.GONE);
        holder.get(R.id.attachment_size).setVisibility(View.VISIBLE);
        holder.get(R.id.cancel_layout).setVisibility(View.GONE);
        holder.downloadFinished = false;
        holder.downloadId = -1;
    }

    private void hideProgressBar(ViewHolder holder) {
        holder.get(R.id.attachment_size).setVisibility(View.VISIBLE);
        holder.get(android.R.id.progress).setVisibility(View.GONE);
    }

    private void showProgressBar(ViewHolder holder, boolean indeterminate) {
        // The size label and the progress bar share a slot, so one is hidden whenever the other
        // shows.
        holder.get(R.id.attachment_size).setVisibility(View.GONE);
        ProgressBar pb = holder.get(android.R.id.progress, ProgressBar.class);
        pb.setVisibility(View.VISIBLE);
        pb.setIndeterminate(indeterminate);
    }

    private void setProgress(ViewHolder holder, int progress) {
        ProgressBar pb = holder.get(android.R.id.progress, ProgressBar.class);
        // Setting a value always switches the bar to determinate mode.
        pb.setIndeterminate(false);
        pb.setProgress(progress);
    }

    protected void showNoStoragePermissionDialog() {
        // The positive button opens this app's system settings page; cancel just closes the
        // dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.no_permission)
                .setMessage(R.string.storage_no_permission)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * Carries the download state next to the views; downloadId -1 means no download is linked.
     */
    public class AttachmentViewHolder extends ViewHolder {
        public long downloadId;
        public boolean downloadFinished;

        public AttachmentViewHolder(long downloadId, boolean downloadFinished, View rootView, int viewId, int... moreViewIds) {
            super(rootView, viewId, moreViewIds);
            this.downloadId = downloadId;
            this.downloadFinished = downloadFinished;
        }
    }

    /**
     * Returns null when the download is skipped, -1 when the manager rejects the request, and
     * otherwise the new download ID.
     */
    private class EnqueueTask extends AsyncTask<String, Void, Long> {
        private final Attachment mAttachment;
        private final AttachmentFragment<FC, AC>.AttachmentViewHolder mHolder;

        public EnqueueTask(Attachment attachment, AttachmentFragment<FC, AC>.AttachmentViewHolder holder) {
            mAttachment = attachment;
            mHolder = holder;
        }

        @Override
        protected void onPreExecute() {
            mTasks.add(this);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        protected Long doInBackground(String... params) {
            // Skips without an attachment, a name, or a manager.
            if (mAttachment == null || !StringUtils.isNotEmpty(mAttachment.name) || !downloadManager.isPresent()) {
                return null;
            }
            // getName keeps only the last path segment, so "docs/report.pdf" becomes "report.pdf";
            // "." and ".." are rejected below because they name directories, not files.
            final String fileName = new File(mAttachment.name).getName();
            if (StringUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
                return null;
            }
            try {
                final String url = params[0];
                final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // The cookie facility works on the request before enqueue, since the manager takes
                // its copy of the request at enqueue time.
                MailApplication.getsCookieFacility().exportCookie(request);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setShowRunningNotification(true);
                // Saved under the public Downloads directory with the reduced file name, while the
                // notification title shows the full attachment name.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                request.setTitle(mAttachment.name);
                request.setMimeType(mAttachment.getBestMimeType());

                return downloadManager.get().enqueue(request);
            } catch (RuntimeException e) {
                return (long) -1;
            }
        }

        @Override
        protected void onPostExecute(Long id) {
            mTasks.remove(this);
            // Cancelled tasks, for example after onDestroyView, touch neither the views nor the
            // database.
            if (!isCancelled() && id != null && id >= 0) {
                // Recorded before the query starts, so the SUCCESSFUL branch can recognize this
                // download.
                mLastEnqueuedAttachmentDownloadId = id;
                mAttachment.download_id = id;

                MailDatabaseHelper.runDatabaseTask(new UpdateAttachmentTask(getActivity(), mAttachment));

                mHolder.downloadId = id;
                mRunningDownloads.put(id, mHolder);

                // trigger an update on the cursor
                new DownloadQueryTask().execute(mRunningDownloads.keySet().toArray(new Long[mRunningDownloads.size()]));
            }
        }
    }

    /**
     * The Handler is created on the thread that constructs the fragment, so onChange is posted
     * there; each change queries all running IDs again.
     */
    private class DownloadContentObserver extends ContentObserver {
        public DownloadContentObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            // The old single-argument callback delegates so both callback variants behave the
            // same.
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            LOG.debug("Download cursor onChange");
            new DownloadQueryTask().execute(mRunningDownloads.keySet().toArray(new Long[mRunningDownloads.size()]));
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Returns true so that self-notifications are also delivered.
            return true;
        }
    }


    private class DownloadQueryTask extends AsyncTask<Long, Void, Cursor> {

        @Override
        protected void onPreExecute() {
            mTasks.add(this);
        }

        @Override
        protected Cursor doInBackground(Long... params) {
            // toPrimitive turns Long[] into long[]; an empty map gives an empty array and
            // therefore a null cursor.
            return queryForDownloads(ArrayUtils.toPrimitive(params));
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            mTasks.remove(this);
            if (!isCancelled()) {
                // The new result replaces the observed cursor, so its next change starts the next
                // query, which keeps updates flowing while downloads run.
                registerCursor(cursor);
                updateViews(cursor);
            }
        }

        private void updateViews(Cursor cursor) {
            // The cursor starts before its first row, so moveToNext visits every row; a null
            // cursor skips the loop.
            while (cursor != null && cursor.moveToNext()) {
                final long downloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                AttachmentFragment<FC, AC>.AttachmentViewHolder mHolder = mRunningDownloads.get(downloadId);
                // Rows whose ID already left the map, for example after removeDownload, are
                // skipped.
                if (mHolder == null) {
                    continue;
                }

                switch (status) {
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_PAUSED:
                        showProgressBar(mHolder, true);
                        break;

                    case DownloadManager.STATUS_RUNNING:
                        int downloadedBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                        // Integer bytes are divided as doubles and truncated, so 512 of 2048 bytes
                        // gives 25.
                        int percentage = (int) (((double) downloadedBytes / (double) totalBytes) * 100.0);

                        showProgressBar(mHolder, false);
                        setProgress(mHolder, percentage);

                        break;

                    case DownloadManager.STATUS_FAILED:
                        // Removing the ID stops further queries for it; resetView restores the
                        // idle look and the database link is cleared as in removeDownload.
                        mRunningDownloads.remove(downloadId);
                        mHolder.downloadId = -1;
                        mHolder.downloadFinished = true;
                        resetView(mHolder);

                        Map<String, Object> failedValues = new HashMap<>();
                        failedValues.put("download_id", -1L);
                        failedValues.put("download_finished", false);
                        MailDatabaseHelper.runDatabaseTask(new UpdateAttachmentTask(getActivity(), downloadId, failedValues));
                        break;

                    case DownloadManager.STATUS_SUCCESSFUL:
                        // Removed from the map so later queries no longer include this finished
                        // download.
                        mRunningDownloads.remove(downloadId);
                        mHolder.downloadFinished = true;

                        hideProgressBar(mHolder);
                        mHolder.get(R.id.attachment_icon).setAlpha(1f);
                        if (AttachmentFragment.this instanceof WriteEmailFragment) {
                            // show delete button only on compose view
                            mHolder.get(R.id.cancel_layout).setVisibility(View.VISIBLE);
                        } else {
                            mHolder.get(R.id.cancel_layout).setVisibility(View.GONE);
                        }

                        // look up the attachment of the last enqueued download and hand it to the callback
                        if (mHolder.downloadId == mLastEnqueuedAttachmentDownloadId) {
                            // Fetches the attachment row by its download ID for the callback;
                            // resetting to -1 keeps a later success for the same ID from running
                            // the lookup again.
                            MailDatabaseHelper.queryForEq(getActivity(), "download_id", mLastEnqueuedAttachmentDownloadId,
                                    Attachment.class, new AttachmentFragmentAttachmentCallback(AttachmentFragment.this, mHolder));
                            mLastEnqueuedAttachmentDownloadId = -1;
                        }

                        Map<String, Object> values = new HashMap<>();
                        values.put("download_finished", true);
                        // Only the finished flag is written; the download ID stays stored so
                        // openAttachment can find the file later.
                        MailDatabaseHelper.runDatabaseTask(new UpdateAttachmentTask(getActivity(), downloadId, values));
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public void loadedAttachmentListWasNotEmpty(List<Attachment> list, AttachmentViewHolder holder) {
        // Opens only while the fragment is visible and still has a view; the list must have at
        // least one element, and only the first one is opened.
        if (getUserVisibleHint()) {
            if (getView() == null) {
                return;
            }
            openAttachment(holder, list.get(0));
        }
    }

    /**
     * Does nothing here; it is public and can be overridden.
     */
    public void loadedAttachmentListWasEmpty() {
    }

    public void openAppSettings() {
        // Opens the system's application details screen for this package, with request code 1.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, 1);
    }
}
