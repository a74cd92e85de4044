package com.kbeanie.imagechooser.exceptions;

/**
 * Stand-in for the image chooser library's exception (the library is not served by any registry
 * here): a chooser could not be started.
 */
public class ChooserException extends Exception {

    public ChooserException(String message) {
        super(message);
    }

    public ChooserException(String message, Throwable cause) {
        super(message, cause);
    }
}
