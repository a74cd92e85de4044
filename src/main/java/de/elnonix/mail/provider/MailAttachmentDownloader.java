/*
 * Starts attachment downloads through the Android DownloadManager and reports their state as a
 * stream of AttachmentResult values keyed by download id. downloadAttachment checks the attachment
 * and enqueues a request. It records the id in the static map of running downloads, then requeries
 * the DownloadManager for every tracked id. Each query's cursor goes to one shared
 * DownloadQueryObserver, which registers a content observer on it so that any change triggers
 * another requery. When a query completes, each row's status becomes a progress, success or
 * failure result in the relay. Callers only see relay items whose id matches their own download.
 */
package de.elnonix.mail.provider;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.commands.AttachmentDownloadCanceledResult;
import de.elnonix.mail.commands.AttachmentErrorResult;
import de.elnonix.mail.commands.AttachmentProgressResult;
import de.elnonix.mail.commands.AttachmentResult;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.utils.cookies.CookieFacility;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.validator.routines.UrlValidator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailAttachmentDownloader implements AttachmentDownloader {

	private static final Logger LOG = LoggerFactory.getLogger(MailAttachmentDownloader.class.getSimpleName());
	// List containing all running attachment download ids and attachment download object, for handling the package events (cancel, finish)
	private static final Map<Long, Attachment> runningAttachmentDownloads = new ConcurrentHashMap<>(5);

	private final DownloadManager downloadManager;
	private final MailDatabase mailDatabase;
	private final CookieFacility cookieFacility;
	/**
	 * Publish relay with no replay: a result emitted before a caller subscribes to its filtered
	 * stream is not delivered to that caller.
	 */
	private final PublishRelay<AttachmentResult> relay;
	/**
	 * One observer is reused for every requery, so it holds at most the latest cursor.
	 */
	private final DownloadQueryObserver observer;

	public MailAttachmentDownloader(DownloadManager downloadManager, MailDatabase mailDatabase, CookieFacility cookieFacility) {
		this.downloadManager = downloadManager;
		this.mailDatabase = mailDatabase;
		this.cookieFacility = cookieFacility;
		relay = PublishRelay.create();
		HandlerThread handlerThread = new HandlerThread("ContentObserver-thread", Thread.MAX_PRIORITY);
		handlerThread.start();

		// Change callbacks are posted to the looper of the thread running this constructor, and
		// every change notification calls requeryDownloadManager.
		observer = new DownloadQueryObserver(new DownloadContentObserver(new Handler(Looper.myLooper()), this::requeryDownloadManager));
	}

	@Override
	public Observable<AttachmentResult> downloadAttachment(final Attachment attachment, final MailEndpoints endpoints) {

		// A download already in the map is not enqueued again; the caller is only attached to that
		// id's results.
		if (!attachmentDownloadIsRunning(attachment)) {
			String title = attachment.name;
			String mimeType = attachment.getBestMimeType();
			String url = attachment.getDownloadUrl(endpoints);

			// Only http and https URLs pass; any failed check returns a single error result with
			// id -1 instead of a stream from the relay.
			if (!new UrlValidator(new String[]{"http", "https"}).isValid(url)) {
				LOG.error("Tried to create download manager request with not valid url: {}", url);
				return emitDownloadFailed();
			}

			if (StringUtils.isEmpty(title)) {
				LOG.error("Tried to create download manager request with empty file title. url: {}", url);
				return emitDownloadFailed();
			}

			if (StringUtils.isEmpty(mimeType)) {
				LOG.error("Tried to create download manager request with empty mime type. url: {}", url);
				return emitDownloadFailed();
			}

			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
					.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
					.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
					.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, toSafeFileName(title))
					.setTitle(title)
					.setMimeType(mimeType);

			// Runs before enqueueRequest, because enqueue hands the request to the
			// DownloadManager.
			cookieFacility.exportCookie(request);

			// The id is written onto the attachment itself; later running checks and cancels key
			// on it.
			attachment.download_id = enqueueRequest(request);
			runningAttachmentDownloads.put(attachment.download_id, attachment);
		} else {
			LOG.info("Attachment download with id {} is already running. Resubscribing...", attachment.download_id);
		}

		// Runs for both new and resumed downloads.
		requeryDownloadManager(); // Needs to be called in order to register to content observer
		final long downloadId = attachment.download_id;
		// The captured id lets many callers share the one relay; results carrying other ids are
		// dropped for this subscriber.
		return relay.filter(attachmentResult -> downloadId == attachmentResult.getDownloadId());
	}

	private static String toSafeFileName(String name) {
		// Slashes and backslashes become underscores, and a name made only of dots becomes a
		// single underscore, e.g. "a/b\c" gives "a_b_c" and ".." gives "_".
		return name.replaceAll("[/\\\\]", "_").replaceAll("^\\.+$", "_");
	}

	private Observable<AttachmentResult> emitDownloadFailed() {
		return Observable.just(new AttachmentErrorResult(-1L, AttachmentErrorResult.Cause.DOWNLOAD_FAILED));
	}

	private void requeryDownloadManager() {
		// Takes a snapshot of the tracked ids; an empty map gives an empty id filter. Because
		// observeOn comes before the maps, the query and the observer callbacks run on the main
		// thread, and subscribeOn only moves the initial emission to an io thread.
		Observable.just(toDownloadIdArray(runningAttachmentDownloads))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.map(downloadIds -> new DownloadManager.Query().setFilterById(downloadIds))
				.map(downloadManager::query)
				.subscribe(observer);
	}

	@Override
	public void cancelAttachmentDownload(Attachment attachment) {
		if (attachmentDownloadIsRunning(attachment)) {
			// The id leaves the DownloadManager and the map before the requery, so the new query
			// no longer asks for it; the DB reset then emits the cancel result.
			downloadManager.remove(attachment.download_id);
			runningAttachmentDownloads.remove(attachment.download_id);
			requeryDownloadManager();
			resetDBAttachmentDownloadId(attachment);
		}
	}

	private void cancelAllAttachmentDownloads() {
		// Reached when a query returns no rows while ids are still tracked; each attachment's
		// stored id is reset, emitting one cancel result per attachment, before the map is
		// cleared.
		Map<Long, Attachment> attachmentMap = MailAttachmentDownloader.runningAttachmentDownloads;
		attachmentMap.values().forEach(this::resetDBAttachmentDownloadId);
		attachmentMap.clear();
		requeryDownloadManager();
	}

	private boolean attachmentDownloadIsRunning(Attachment attachment) {
		// Only ids present in the map count as running, whatever download_id the attachment
		// carries.
		return runningAttachmentDownloads.containsKey(attachment.download_id);
	}

	@Override
	public String extractUriString(long download_id) {
		// Returns the row's local URI, or an empty string if there is no row or reading it throws;
		// the cursor is closed in every case.
		Cursor cursor = queryForDownloadId(download_id);

		try {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
			}
		} catch (Exception ex) {
			LOG.warn("Exception occurred during extraction of uri string via downloadId: {}", ex.getLocalizedMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return "";
	}

	private long enqueueRequest(DownloadManager.Request request) {
		return downloadManager.enqueue(request);
	}

	private long[] toDownloadIdArray(Map<Long, Attachment> map) {
		// Keys are copied in iteration order; order does not matter to the id filter.
		long[] ids = new long[map.size()];
		int idx = 0;
		for (long id : map.keySet()) {
			ids[idx] = id;
			idx++;
		}
		return ids;
	}

	private Cursor emitDownloadProgressOnChange(Cursor cursor, int downloadStatus, Attachment attachment) {
		// Maps one cursor row to a result. Success and failure also drop the id from the map so
		// later queries stop asking for it. A running row writes an empty path and an unfinished
		// flag to the DB each time it is seen. Pending, paused and other statuses emit nothing.
		switch (downloadStatus) {
			case DownloadManager.STATUS_SUCCESSFUL: {
				runningAttachmentDownloads.remove(attachment.download_id);
				// Reads the row the caller is positioned on, so the cursor must sit on this
				// download's row.
				String local_file_path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
				updateDBAttachmentDownloadIdAndFinishedFlag(attachment, local_file_path, true);
				relay.accept(new AttachmentResult(attachment.download_id, local_file_path));
				break;
			}
			case DownloadManager.STATUS_RUNNING: {
				int percentDownloaded = getDownloadedPercentageForDownloadId(cursor);
				updateDBAttachmentDownloadIdAndFinishedFlag(attachment, "", false);
				relay.accept(new AttachmentProgressResult(attachment.download_id, percentDownloaded));
				break;
			}
			case DownloadManager.STATUS_FAILED: {
				runningAttachmentDownloads.remove(attachment.download_id);
				relay.accept(new AttachmentErrorResult(attachment.download_id, AttachmentErrorResult.Cause.DOWNLOAD_FAILED));
				break;
			}
			default: {
				break;
			}
		}

		return cursor;
	}

	private int updateDBAttachmentDownloadIdAndFinishedFlag(Attachment attachment, String local_file_path, boolean download_finished) {
		// The in-memory attachment is changed before the write; on SQLException a DATABASE_ERROR
		// result is emitted and 0 returned, otherwise the DAO's updated row count.
		attachment.local_file_path = local_file_path;
		attachment.download_finished = download_finished;

		try {
			return mailDatabase.aquireDao(Attachment.class).update(attachment);
		} catch (SQLException e) {
			LOG.error("Exception thrown in attachment update, download downloadId: {}", attachment.download_id);
			relay.accept(new AttachmentErrorResult(attachment.download_id, AttachmentErrorResult.Cause.DATABASE_ERROR));
			return 0;
		}
	}

	private void resetDBAttachmentDownloadId(Attachment attachment) {
		// Captured before the reset so the cancel or error result still carries the real id rather
		// than -1.
		final long downloadId = attachment.download_id;
		// The update and the cancel emission run on an io thread; if the update throws,
		// DATABASE_ERROR is emitted instead of the cancel result.
		Observable.fromCallable(() -> {
			attachment.download_id = -1;
			int result = mailDatabase.aquireDao(Attachment.class).update(attachment);
			relay.accept(new AttachmentDownloadCanceledResult(downloadId));
			return result;
		}).observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(integer -> {
				}, throwable -> {
					LOG.error("Exception thrown at attachment download id reset of download id");
					relay.accept(new AttachmentErrorResult(downloadId, AttachmentErrorResult.Cause.DATABASE_ERROR));
				});
	}

	private int getDownloadedPercentageForDownloadId(Cursor cursor) {
		int bytesDownloadedSoFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
		int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
		// Float division keeps the fraction before scaling, e.g. 512 of 2048 bytes gives 0.25 *
		// 100 = 25.
		return (int) ((bytesDownloadedSoFar / (float) bytesTotal) * 100);
	}

	private Cursor queryForDownloadId(long downloadId) {
		return downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
	}

	/**
	 * Receives each requery's single cursor. onSubscribe disposes the previous query subscription,
	 * onNext swaps the held cursor and moves the content observer onto it, and onComplete walks
	 * the rows and emits results.
	 */
	private class DownloadQueryObserver implements Observer<Cursor>, Disposable {
		private final ContentObserver contentObserver;
		private Cursor cursor;
		private Disposable disposable;
		private boolean isDisposed;

		DownloadQueryObserver(ContentObserver contentObserver) {
			this.contentObserver = contentObserver;
		}

		@Override
		public void onSubscribe(@NonNull Disposable disposable) {
			if (this.disposable != null) {
				this.disposable.dispose();
			}
			this.disposable = disposable;
		}

		@Override
		public void onNext(@NonNull Cursor cursor) {
			changeCursor(cursor);
		}

		@Override
		public void onError(@NonNull Throwable e) {
			LOG.info("OnError called in the download query observer. Throwable: {}", e.getLocalizedMessage());
		}

		@Override
		public void onComplete() {
			if (cursor != null && !cursor.isClosed()) {
				// A fresh cursor starts before its first row, so moveToNext visits every row once
				// per query.
				while (cursor.moveToNext()) {
					int statusColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
					int downloadStatus = cursor.getInt(statusColumnIndex);
					int downloadIdColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
					long downloadId = cursor.getLong(downloadIdColumnIndex);

					// Rows for ids removed in the meantime, such as cancelled ones, are skipped.
					if (runningAttachmentDownloads.containsKey(downloadId)) {
						emitDownloadProgressOnChange(cursor, downloadStatus, runningAttachmentDownloads.get(downloadId));
					}
				}
			}
		}

		@Override
		public void dispose() {
			if (!isDisposed) {
				isDisposed = true;
				// onSubscribe(null) disposes the current query subscription and clears it;
				// changeCursor(null) unregisters and closes the held cursor.
				onSubscribe(null);
				changeCursor(null);
			}
		}

		@Override
		public boolean isDisposed() {
			return isDisposed;
		}

		private void changeCursor(Cursor cursor) {
			// No rows while ids are still tracked means the DownloadManager no longer has those
			// downloads, which is handled as a cancel from the notification.
			if (cursor != null && cursor.getCount() == 0 && !runningAttachmentDownloads.isEmpty()) {
				LOG.info("Cancel clicked in the notification bar.");
				cancelAllAttachmentDownloads();
			}

			if (this.cursor != null) {
				// Unregistering before closing stops the old cursor from triggering further
				// requeries.
				this.cursor.unregisterContentObserver(contentObserver);
				this.cursor.close();
			}
			if (cursor != null) {
				this.cursor = cursor;
				cursor.registerContentObserver(contentObserver);
			} else {
				this.cursor = null;
			}
		}
	}

	/**
	 * Forwards every change notification, including self notifications, to a requery.
	 */
	private static class DownloadContentObserver extends ContentObserver {

		private final QueryRefresh queryRefresh;

		DownloadContentObserver(Handler handler, QueryRefresh queryRefresh) {
			super(handler);
			this.queryRefresh = queryRefresh;
		}

		@Override
		public void onChange(boolean selfChange, Uri uri) {
			queryRefresh.refresh();
		}

		@Override
		public boolean deliverSelfNotifications() {
			return true;
		}
	}

	/**
	 * Lets the static content observer call back into the outer instance's requery.
	 */
	interface QueryRefresh {
		void refresh();
	}
}
