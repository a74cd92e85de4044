/*
 * Turns an ad load error code into a localized message, holding the context only through a weak
 * reference.
 */
package de.elnonix.mail.ui.common;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import de.elnonix.mail.R;

import java.lang.ref.WeakReference;

public class MailAdsErrorConverter {
    private final WeakReference<Context> contextRef;

    public MailAdsErrorConverter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public String getMessage(int code) {
        // Returned unchanged when the context has been collected, so callers get an empty message
        // rather than null.
        String error = "";

        if (contextRef.get() != null) {
            Context context = contextRef.get();
            int resId;

            switch (code) {
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    resId = R.string.ad_error_invalid_request;
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    resId = R.string.ad_error_network_error;
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    resId = R.string.ad_error_no_fill;
                    break;
                default:
                    // Any code other than the three handled above maps to the generic
                    // unknown-error string.
                    resId = R.string.error_unknown;
            }

            error = context.getString(resId);
        }

        return error;
    }
}
