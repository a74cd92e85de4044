/*
 * Routes log calls to one Leaf that can be replaced. Each level method passes its call to log,
 * which reads the volatile field once and drops the line when no Leaf is attached. It then takes a
 * trailing Throwable argument as the error when none was given, and hands the formatted message to
 * Leaf.log.
 */
package de.elnonix.twig;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Static logging facade. Lines go to the {@link Leaf} given to {@link #attach(Leaf)} (a later
 * call replaces it); before the first call they are dropped.
 * <p>
 * Messages with arguments are formatted with {@link String#format}; an slf4j-style {@code {}}
 * anchor counts as {@code %s}. A {@link Throwable} as last argument is also logged as the error of
 * the line.
 */
public final class Twig {

    /**
     * Volatile, so a Leaf attached on one thread is seen by loggers on other threads.
     */
    private static volatile Leaf leaf;

    private Twig() {
    }

    public static void attach(Leaf leaf) {
        if (leaf == null) {
            throw new NullPointerException("leaf == null");
        }
        Twig.leaf = leaf;
    }

    public static void debug(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void info(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public static void error(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    public static void error(Throwable throwable, String message, Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    private static void log(int priority, Throwable throwable, String message, Object... args) {
        // Read once into a local, so a concurrent attach can't swap the target between the null
        // check and the call.
        final Leaf target = leaf;
        if (target == null) {
            return;
        }
        // For example, debug("failed {}", id, ex) logs the stack trace of ex; the explicit
        // throwable of error(Throwable, ...) wins over a trailing one.
        if (throwable == null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            throwable = (Throwable) args[args.length - 1];
        }
        target.log(priority, format(message, args), throwable);
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            message = "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        // The trailing Throwable stays in args. String.format ignores arguments beyond the
        // anchors, so "failed {}" with (id, ex) gives "failed " followed by id.
        final String pattern = message.replace("{}", "%s");
        try {
            // Locale.US keeps number formatting the same whatever the device locale is.
            return String.format(Locale.US, pattern, args);
        } catch (IllegalFormatException e) {
            // A message that is no valid format string is logged as it is, followed by the values.
            final StringBuilder builder = new StringBuilder(message);
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            return builder.toString();
        }
    }
}
