package de.elnonix.mail.errors;

/**
 * Contract for sending one error, given as a numeric code and a message.
 */
public interface ErrorReporter {
    /**
     *
     * @param code of error
     * @param message of the error
     */
    void reportError(int code, String message);
}
