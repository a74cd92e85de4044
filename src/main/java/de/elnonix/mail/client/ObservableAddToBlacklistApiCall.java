/*
 * Declares a Completable call that adds a body and a notification to a blacklist.
 */
package de.elnonix.mail.client;

import io.reactivex.Completable;

public interface ObservableAddToBlacklistApiCall<E> {
    Completable addToBlacklist(E body, E notification);
}
