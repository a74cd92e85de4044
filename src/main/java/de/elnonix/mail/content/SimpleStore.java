/*
 * Holds one value in an AtomicReference. store replaces it only when canChange was true at
 * construction; otherwise it does nothing.
 */
package de.elnonix.mail.content;

import com.google.common.base.Optional;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A simple store storing a single object at a time.
 */
public class SimpleStore<T> implements Store<T> {
	private final AtomicReference<T> storedValue;
	private final boolean canChange;

	public SimpleStore(final T value, final boolean canChange) {
		this.storedValue = new AtomicReference<>(value);
		this.canChange = canChange;
	}

	@Override
	public void store(final T value) {
		if (canChange) {
			storedValue.set(value);
		}
	}

	@Override
	public Optional<T> get() {
		// Optional.of throws on null, so get needs a non-null stored value. getOrDefault returns
		// null unchanged.
		return Optional.of(storedValue.get());
	}

	@Override
	public T getOrDefault() {
		return storedValue.get();
	}
}
