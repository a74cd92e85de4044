package de.elnonix.mail.commands;

import io.reactivex.Observable;

/**
 * An {@link ObservableFactory} is a factory which creates an {@link U}
 * when calling {@link ObservableFactory#createObservable(T)}
 *
 * @param <T> usually a object which is used to create the result {@link U}
 * @param <U> {@link Observable}
 */
public interface ObservableFactory<T, U extends Observable> {

    /**
     * Builds the returned observable from arguments; U is bounded by the raw Observable type.
     */
    U createObservable(T arguments);

}
