/*
 * Builds the user message shown after blocking mails from counts of successes and errors, reading
 * resources through a weakly held Context.
 */
package de.elnonix.mail.ui.repository;

import android.content.Context;

import de.elnonix.mail.R;

import java.lang.ref.WeakReference;

public class BlockMailTextResourceProvider {
	private final WeakReference<Context> contextRef;

	public BlockMailTextResourceProvider(Context context) {
		contextRef = new WeakReference<>(context);
	}

	public String provideUserInfoText(int toastedCount, int errorCount) {
		final Context context = contextRef.get();

		// The Context may already have been collected; an empty string is returned then.
		if (context == null) {
			return "";
		}

		// Only successes or only errors get a plural text; mixed counts and also zero for both
		// fall to the combined string, e.g. (2, 1) or (0, 0).
		if (toastedCount > 0
				&& errorCount == 0) {
			return context.getResources()
					.getQuantityString(R.plurals.block_toast_text, toastedCount, toastedCount);
		} else if (toastedCount == 0
				&& errorCount > 0) {
			return context.getResources()
					.getQuantityString(R.plurals.block_error_text, errorCount, errorCount);
		} else {
			return context.getResources()
					.getString(R.string.block_text, toastedCount, errorCount);
		}
	}
}
