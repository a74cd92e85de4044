package de.elnonix.mail.client;

import io.reactivex.Single;

/**
 * For remote calls that yield exactly one value or an error.
 */
public interface ObservableApiCall<T> {
    /**
     * Implements a method to fetch the given type from remote.
     * @return = A single observable (unique) since it will only push one result value before completing.
     */
    Single<T> fetchRemote();
}
