package de.elnonix.mail.utils;

import android.content.Context;

/**
 * Debug hooks: initialize takes a Context, onResume is called with one on each resume.
 */
public interface DebugTools {
	void onResume(final Context context);

	void initialize(Context context);
}
