package de.elnonix.mail.provider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * General repository definition.
 *
 * @param <ID> Type of the IDs
 * @param <RT> return type of the repository content
 */
public interface Repository<ID, RT> extends Disposable {

    Observable<RT> observeRepository();

    Observable<Throwable> observeError();

    /**
     * Starts loading. Results and failures arrive through observeRepository and observeError, not
     * as a return value.
     */
    void read();

    Completable delete(ID id);

    void applySearchQuery(String query);
}
