/*
 * Adapts the shared mail retry policy to Volley's RetryPolicy, answering Volley's timeout and
 * retry-count queries from the base class and deciding when a VolleyError means unauthorized.
 */
package de.elnonix.mail.client;

import android.text.TextUtils;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import de.elnonix.mail.utils.AccountHelper;

import java.net.HttpURLConnection;

public class VolleyMailRetryPolicy extends AbstractMailRetryPolicy<VolleyError> implements RetryPolicy {

    public VolleyMailRetryPolicy(AccountHelper accountHelper, boolean mainServer) {
        // The second argument is 0 for the main server and 2 otherwise, and the timeout defaults
        // to 30000 ms.
        super(accountHelper, mainServer ? 0 : 2, 30000L, 2.0F, mainServer);
    }

    public VolleyMailRetryPolicy(AccountHelper accountHelper, boolean mainServer, int timeoutMs) {
        super(accountHelper, mainServer ? 0 : 2, timeoutMs, 2.0F, mainServer);
    }

    @Override
    public int getCurrentTimeout() {
        return (int) getTimeout();
    }

    @Override
    public int getCurrentRetryCount() {
        return getRemainingRetries();
    }

    @Override
    public boolean isUnauthorized( VolleyError error) {
        // True for an HTTP 401 response or a message containing authentication challenge; a null
        // networkResponse or empty message skips that check.
        return (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) ||
                (!TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("authentication challenge"));
    }
}
