/*
 * Counts failed PIN attempts and reports whether another is still allowed.
 */
package de.elnonix.pinlock;

public interface AttemptsProvider {

    boolean hasMoreAttempts();

    void increment();

    void resetAttempts();
}
