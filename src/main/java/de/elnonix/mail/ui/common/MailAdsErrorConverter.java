package de.elnonix.mail.ui.common;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import java.lang.ref.WeakReference;

public class MailAdsErrorConverter {
    private final WeakReference<Context> contextRef;

    public MailAdsErrorConverter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * Maps an AdRequest error code to a message. Codes other than the three listed get the default
     * message. Returns an empty string once the context is collected.
     */
    public String getMessage(int code) {
        String error = "";

        if (contextRef.get() != null) {
            Context context = contextRef.get();
            int resId;

            switch (code) {
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    resId = 2131755240;
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    resId = 2131755361;
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    resId = 2131755184;
                    break;
                default:
                    resId = 2131755249;
            }

            error = context.getString(resId);
        }

        return error;
    }
}
