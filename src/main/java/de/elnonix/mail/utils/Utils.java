package de.elnonix.mail.utils;

import android.content.Context;
import android.util.Pair;

import com.google.common.base.Optional;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;

public class Utils {

    /**
     * Lowercase and uppercase umlauts and ring-A map to plain uppercase letters. "ß" becomes "SS",
     * so a replacement can lengthen text.
     */
    public static final List<Pair<String, String>> LETTER_REPLACEMENTS =
            new ArrayList<>(10);

    static {
        LETTER_REPLACEMENTS.add(new Pair<>("ä", "A"));
        LETTER_REPLACEMENTS.add(new Pair<>("å", "A"));
        LETTER_REPLACEMENTS.add(new Pair<>("ö", "O"));
        LETTER_REPLACEMENTS.add(new Pair<>("ü", "U"));

        LETTER_REPLACEMENTS.add(new Pair<>("Ä", "A"));
        LETTER_REPLACEMENTS.add(new Pair<>("Å", "A"));
        LETTER_REPLACEMENTS.add(new Pair<>("Ö", "O"));
        LETTER_REPLACEMENTS.add(new Pair<>("Ü", "U"));

        LETTER_REPLACEMENTS.add(new Pair<>("ß", "SS"));
    }

    private Utils() {
    }

    /**
     * returns a string from a resource.
     *
     * @param fileRes     the resource to load
     * @param context     the application context
     * @param fallbackHtml a html string that will be shown when loading fails.
     * @return the html string
     */
    public static String getResAsString(
            final int fileRes,
            final Context context,
            final String fallbackHtml
    ) {
        // The stream is closed in finally on both paths.
        final InputStream is = context.getResources().openRawResource(fileRes);

        try {
            return IOUtils.toString(is);
        } catch (IOException e) {
            // Only read failures return the fallback. A missing resource throws
            // Resources.NotFoundException from openRawResource before the try.
            return fallbackHtml;
        } finally {
            IOUtils.closeQuietly(is);
        }
    }

    public static String getHtmlResAsString(final int fileRes, final Context context) {
        return getResAsString(fileRes, context, "{{content}}");
    }

    public static String getCustomerHashForTrustedDialog(final Context context) {
        // Hex of the MD5 of Installation.tempId, always 32 lowercase hex characters.
        return new String(Hex.encodeHex(DigestUtils.md5(Installation.tempId(context))));
    }

    /**
     * Extracts a given reference value. This will return the value only if the item has not been finalized and
     * enqueued to it's parents reference queue.
     *
     * @param ref the reference to unwrap
     *
     * @param <T> the type of the item to unwrap
     *
     * @return the unwrapped object or an absent optional if not available anymore
     */
    public static <T> Optional<T> extractWeakReference(final WeakReference<T> ref) {
        final T item = ref.get();
        // An enqueued reference counts as gone even if get still returned the object.
        if (item == null || ref.isEnqueued()) {
            return Optional.absent();
        } else {
            return Optional.of(item);
        }

    }

    /**
     * If arg is null, returns valIfNull. Otherwise, returns arg.
     */
    public static <A> A nvl(Object arg, A valIfNull) {
        // Unchecked cast: a wrong type surfaces as ClassCastException where the caller uses the
        // value.
        return (arg == null) ? valIfNull : (A) arg;
    }

}
