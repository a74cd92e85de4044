/*
 * Sums attachment sizes, compares them with maxEmailSize from the stored features and shows a
 * dialog when the limit is passed, and picks the directory for attachment files. Sizes are summed
 * by recursion over an iterator; directory lookups fall back from external storage to the app's
 * cache dir.
 */
package de.elnonix.mail.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.google.common.base.Optional;

import de.elnonix.mail.R;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.valueobjects.MailFeatures;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class AttachmentUtils {
	public static long maxSizeForAttachments(MailPreferences mailPreferences) {
		return mailPreferences.getFeatures().maxEmailSize;
	}

	public static long computeSize(Iterable<Attachment> attachments) {
		return computeSize(attachments, 0L);
	}

	public static long computeSize(Iterable<Attachment> attachments, long initial) {
		return computeSize(attachments.iterator(), initial);
	}

	public static long computeSize(Attachment attachment) {
		return attachment.size;
	}

	/**
	 * Adds each attachment's size onto the running total; an empty iterator returns initial, e.g.
	 * sizes 3 and 5 with initial 2 give 10. Recursion depth grows with the number of attachments.
	 */
	private static long computeSize(Iterator<Attachment> iterator, long initial) {
		if (iterator.hasNext()) {
			return computeSize(iterator, initial + computeSize(iterator.next()));
		} else {
			return initial;
		}
	}

	/**
	 * quantity only selects the plural form of the title.
	 */
	private static void showAttachmentTooLargeMessage(Activity activity, MailPreferences mailPreferences, int quantity) {
		final MailFeatures mailFeatures = mailPreferences.getFeatures();
		new AlertDialog.Builder(activity)
				.setTitle(activity.getResources().getQuantityString(R.plurals.error_attachment_too_large_title, quantity))
				.setMessage(activity.getString(R.string.error_attachment_too_large_desc, StringUtils.prettyDataSize(mailFeatures.maxEmailSize, false)))
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.create().show();
	}

	/**
	 * The new attachment's size, or 0 when it is null, seeds the sum of the existing ones; e.g.
	 * existing 3 MB plus new 2 MB against a 4 MB limit exceeds, and the dialog counts the new
	 * attachment in its quantity.
	 */
	public static boolean checkIfNewAttachmentExceedsSizeAndShowDialogIfItDoes(Activity activity,
	                                                                           MailPreferences mailPreferences,
	                                                                           List<Attachment> attachments,
	                                                                           Attachment newAttachment) {
		long accumulatedSize = 0;
		if (newAttachment != null) {
			accumulatedSize = computeSize(newAttachment);
		}

		boolean exceeds = (int) computeSize(attachments, accumulatedSize) > mailPreferences.getFeatures().maxEmailSize;

		if (exceeds) {
			showAttachmentTooLargeMessage(activity, mailPreferences, attachments.size() + 1);
		}

		return exceeds;
	}

	/**
	 * Tries an attachments folder on external storage, creating it if needed, else falls back to
	 * the app's internal cache dir itself; both results are marked volatile.
	 */
	public static CacheDir getVolatileAttachmentsDir(Context context) {
		final CacheDir cacheDir = new CacheDir(
				Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "attachments", true);
		if (cacheDir.exists() || cacheDir.mkdirs()) {
			return cacheDir;
		} else {
			return new CacheDir(context.getCacheDir().getAbsolutePath(), true);
		}
	}

	/**
	 * Prefers a non-volatile attachments folder in the external cache dir; without an external
	 * cache dir or when the folder can't be created, it falls back to the volatile directory.
	 */
	public static CacheDir getPersistentAttachmentsDir(Context context) {
		Optional<File> maybeExternalCacheDir = Optional.fromNullable(context.getApplicationContext().getExternalCacheDir());
		if (maybeExternalCacheDir.isPresent()) {
			final CacheDir cacheDir = new CacheDir(
					maybeExternalCacheDir.get().getAbsolutePath() + File.separator + "attachments", false);
			return cacheDir.exists() || cacheDir.mkdirs() ? cacheDir : getVolatileAttachmentsDir(context);
		}

		return getVolatileAttachmentsDir(context);
	}
}
