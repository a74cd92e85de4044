/*
 * Shows user messages as Snackbars with fixed colors, and falls back to an application-context
 * Toast whenever the anchoring Activity or View is null. The public show*Snackbar overloads turn a
 * resource id into text where needed and then pass it to showCustomSnackbar. That method applies
 * white text with a blue background for feedback or a red background for errors. Every fallback
 * path logs a warning before calling showToast. A separate reflection helper switches off a list's
 * overscroll bounce on list classes that offer the vendor method.
 */
package de.elnonix.mail.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import de.elnonix.mail.R;
import de.elnonix.mail.app.MailApplication;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewUtils {

    /**
     * The logger uses the fixed name view_utils rather than the class name, and it only records
     * the toast fallbacks.
     */
    private static final Logger LOG = LoggerFactory.getLogger("view_utils");

    /**
     * Disables the overscroll bounce via the vendor specific "setEnableExcessScroll" method, if present.
     */
    public static void disableSamsungListViewBounce(ListView mailListView) {
        try {
            // The method is looked up by reflection so the code compiles against the plain
            // ListView API. On lists without the method, getMethod throws NoSuchMethodException,
            // the empty catch swallows it, and the call does nothing.
            mailListView.getClass()
                        .getMethod("setEnableExcessScroll", boolean.class)
                        .invoke(mailListView, false);
        } catch (Exception ignored) {
        }
    }

    public static void showErrorSnackbar(Activity activity , final int errorResourceId) {
        if (activity != null) {
            // This overload uses getString, so any styling in the resource is dropped. The View
            // overloads use getText and keep styled text.
            showErrorSnackbar(activity, activity.getString(errorResourceId));
        } else {
            LOG.warn("Displaying a fallback toast. The activity was destroyed in the meantime.");
            showToast(errorResourceId, Toast.LENGTH_LONG);
        }
    }


    public static void showErrorSnackbar(final View view, int errorResourceId) {
        if (view != null) {
            showErrorSnackbar(view, view.getContext().getText(errorResourceId));
        } else {
            LOG.warn("Displaying a fallback toast. The view was destroyed in the meantime.");
            showToast(errorResourceId, Toast.LENGTH_LONG);
        }
    }

    public static void showFeedbackSnackbar(final View view, int feedbackResourceId) {
        if (view != null) {
            showFeedbackSnackbar(view, view.getContext().getText(feedbackResourceId));
        } else {
            LOG.warn("Displaying a fallback toast. The view was destroyed in the meantime.");
            showToast(feedbackResourceId, Toast.LENGTH_LONG);
        }
    }


    public static void showFeedbackSnackbar(final View view, CharSequence message) {
        if (view != null) {
            showCustomSnackbar(view, message,
                    android.R.color.white,
                    R.color.blue);
        } else {
            LOG.warn("Displaying a fallback toast. The view was destroyed in the meantime.");
            showToast(message, Toast.LENGTH_LONG);
        }
    }

    public static void showErrorSnackbar(final View view, CharSequence message) {
        if (view != null) {
            showCustomSnackbar(view, message,
                    android.R.color.white,
                    R.color.snackbar_red);
        } else {
            LOG.warn("Displaying a fallback toast. The view was destroyed in the meantime.");
            showToast(message, Toast.LENGTH_LONG);
        }
    }

    public static void showErrorSnackbar(Activity activity, CharSequence message) {
        // The activity's content root is the Snackbar anchor. If the view hierarchy is gone, the
        // lookup returns null and the toast path is taken instead.
        if (activity != null && activity.findViewById(android.R.id.content) != null) {
            showCustomSnackbar(activity.findViewById(android.R.id.content), message,
                    android.R.color.white,
                    R.color.snackbar_red);
        } else {
            LOG.warn("Displaying a fallback toast. The activity was destroyed in the meantime.");
            showToast(message, Toast.LENGTH_LONG);
        }
    }

    private static void showCustomSnackbar(View view, CharSequence message, @ColorRes int color, @ColorRes int backgroundColor) {
        Context context = view.getContext();
        // The two color arguments are resource ids, resolved to actual color values through the
        // view's context before they are applied.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView()
                .setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        // The cast relies on the Snackbar layout holding a TextView with id snackbar_text. Without
        // it, findViewById returns null and the next line throws.
        TextView snackbarTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(ContextCompat.getColor(context, color));
        // Lets messages run to five lines before they are cut off, so longer error texts stay
        // readable.
        snackbarTextView.setMaxLines(5);
        snackbar.show();
    }

    public static void showToast(final int errorResourceId, int length) {
        try {
            // Uses the application context, so a toast can still appear after the Activity or View
            // is gone. Any exception while creating or showing it is swallowed, so this fallback
            // fails silently.
            Toast.makeText(MailApplication.getAppContext(), errorResourceId, length)
                    .show();
        } catch (Exception ignored) {
        }
    }

    public static void showToast(final CharSequence message, int length) {
        try {
            // Works like the resource-id variant, except the text is passed through as given.
            Toast.makeText(MailApplication.getAppContext(), message, length)
                    .show();
        } catch (Exception ignored) {
        }
    }
}
