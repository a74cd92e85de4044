package de.elnonix.mail.utils;

import android.content.Context;

/**
 * Both hooks do nothing, so callers may invoke them unconditionally.
 */
public class MailDebugTools implements DebugTools {
    
    // intentionally left empty
    @Override
    public void initialize(final Context context) {
    }

    // intentionally left empty
    @Override
    public void onResume(final Context context) {
    }
}
