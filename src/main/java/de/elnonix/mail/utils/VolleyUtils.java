package de.elnonix.mail.utils;

import androidx.annotation.Nullable;

import com.android.volley.Request;

import java.util.concurrent.atomic.AtomicReference;

public class VolleyUtils {
    private VolleyUtils() {
    }

    /**
     * @return true if the request is in flight at the moment (the response was not yet received
     * and the request wasn't canceled).
     */
    public static boolean isExecuting(Request<?> request) {
        // A null reference counts as "not executing", so callers need no separate null check.
        return (request != null) && !request.isCanceled() && !request.hasHadResponseDelivered();
    }

    /**
     * Cancel and forget the active request.
     */
    public static void cancelIfExecuting(AtomicReference<Request<?>> request) {
        cancelIfExecuting(request, null);
    }


    public static void cancelIfExecuting(AtomicReference<Request<?>> setField, @Nullable Request<?> replacement) {
        // The swap is atomic, so only one of several concurrent callers gets the old request and
        // cancels it. The replacement is stored before that cancel happens.
        Request<?> previouslyRequested = setField.getAndSet(replacement);
        if (isExecuting(previouslyRequested)) {
            previouslyRequested.cancel();
        }
    }
}
