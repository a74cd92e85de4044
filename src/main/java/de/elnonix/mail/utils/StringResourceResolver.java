/*
 * Resolves string resource ids through a weakly held context, and returns an empty string once
 * that context has been collected.
 */
package de.elnonix.mail.utils;

import android.content.Context;

import androidx.annotation.StringRes;

import java.lang.ref.WeakReference;

public class StringResourceResolver {
    private final WeakReference<Context> contextWeakReference;

    public StringResourceResolver(Context context) {
        this.contextWeakReference = new WeakReference<>(context);
    }

    public String getStringFromResId(@StringRes int stringId) {
        //noinspection ConstantConditions
        Context context = contextWeakReference.get();
        return context == null ? "" : context.getString(stringId);
    }
}
