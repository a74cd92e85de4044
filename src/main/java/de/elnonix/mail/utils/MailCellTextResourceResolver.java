/*
 * Resolves the placeholder text shown for mail cells with an empty subject. The Context is held
 * weakly, and an empty string is returned once that Context has been collected.
 */
package de.elnonix.mail.utils;

import android.content.Context;

import de.elnonix.mail.R;

import java.lang.ref.WeakReference;

public class MailCellTextResourceResolver {

    /**
     * A weak reference keeps this resolver from holding the Context alive.
     */
    private final WeakReference<Context> contextWeakReference;

    public MailCellTextResourceResolver(final Context context) {
        contextWeakReference = new WeakReference<>(context);
    }

    public String getEmptyEmailSubjectText() {
        final Context context = contextWeakReference.get();
        if (context == null) {
            return "";
        }
        return context.getString(R.string.empty_email_subject);
    }

}
