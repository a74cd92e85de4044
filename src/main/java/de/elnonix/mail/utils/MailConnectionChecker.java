/*
 * Reports internet connectivity from the active network of the ConnectivityManager that was
 * obtained at construction.
 */
package de.elnonix.mail.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;

public class MailConnectionChecker implements ConnectionChecker {

    /**
     * Held weakly; once it is collected, hasInternetConnection returns false.
     */
    private final WeakReference<ConnectivityManager> cmReference;

    public MailConnectionChecker(final Context context) {
        this.cmReference = new WeakReference<>((ConnectivityManager) ConnectivityManager.class.cast(context.getSystemService(Context.CONNECTIVITY_SERVICE)));
    }

    @Override
    public boolean hasInternetConnection() {
        boolean connected = false;
        final ConnectivityManager cm = cmReference.get();
        if (cm != null) {
            final NetworkInfo nwInfo = cm.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, counts as offline.
            if (nwInfo != null && nwInfo.isConnected()) {
                connected = true;
            }
        }
        return connected;
    }

}
