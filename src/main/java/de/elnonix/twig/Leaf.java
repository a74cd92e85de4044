/*
 * The default log target. It appends the throwable's stack trace to the message on a new line and
 * writes the result to logcat with Log.println, at the given priority and under one fixed tag.
 */
package de.elnonix.twig;

import android.util.Log;

/**
 * A log target for {@link Twig}. This one writes to logcat under the tag "mail"; subclasses may
 * send the lines elsewhere by overriding {@link #log(int, String, Throwable)}.
 */
public class Leaf {

    private static final String TAG = "mail";

    /**
     * @param priority  an {@link Log} priority, e.g. {@link Log#DEBUG}
     * @param message   the already formatted message
     * @param throwable the error to print after the message, or null
     */
    protected void log(int priority, String message, Throwable throwable) {
        // Without a throwable, the message is written unchanged.
        if (throwable != null) {
            message = message + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, TAG, message);
    }
}
