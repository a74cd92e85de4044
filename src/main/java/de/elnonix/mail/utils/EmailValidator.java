/*
 * Validates a tokenized recipient list all or nothing. validate returns false for a null or empty
 * array, and stops at the first token whose address is null or fails Patterns.EMAIL_ADDRESS.
 */
package de.elnonix.mail.utils;

import android.text.util.Rfc822Token;
import android.util.Patterns;

/**
 * Checks recipient addresses as split by {@link android.text.util.Rfc822Tokenizer}.
 */
public class EmailValidator {

    private EmailValidator() {
    }

    /**
     * True when there is at least one token and the address of every token is a valid e-mail
     * address (the platform's address pattern, which takes any domain of the form "x.y", such
     * as the program's own default domain).
     */
    public static boolean validate(Rfc822Token[] tokens) {
        if (tokens == null || tokens.length == 0) {
            return false;
        }
        for (Rfc822Token token : tokens) {
            // Only the address part of each token is checked; any display name in the token is
            // ignored.
            if (token.getAddress() == null || !Patterns.EMAIL_ADDRESS.matcher(token.getAddress()).matches()) {
                return false;
            }
        }
        return true;
    }
}
