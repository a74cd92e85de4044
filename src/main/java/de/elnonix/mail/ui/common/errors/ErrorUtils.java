package de.elnonix.mail.ui.common.errors;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;

import java.net.UnknownHostException;

/**
 * This class is there to hide the implementation detail how network errors should be detected.
 */
class ErrorUtils {
    /**
     * Looks only at the throwable itself, never its causes; an ExecutionException wrapping a
     * NoConnectionError gives false.
     */
    static boolean isNetworkError(Throwable throwable) {
        return throwable instanceof NoConnectionError
                || throwable instanceof UnknownHostException
                || throwable instanceof NetworkError
                || throwable instanceof TimeoutError;
    }

    /**
     * Looks only at the throwable's own type.
     */
    public static boolean isAuthError(Throwable throwable) {
        return throwable instanceof AuthFailureError;
    }
}
