package de.elnonix.mail.utils;

import android.text.util.Rfc822Token;

/**
 * Checks recipient addresses as split by {@link android.text.util.Rfc822Tokenizer}.
 */
public class EmailValidator {

    private EmailValidator() {
    }

    /**
     * True when there is at least one token and the address of every token is a valid e-mail
     * address.
     */
    public static boolean validate(Rfc822Token[] tokens) {
        if (tokens == null || tokens.length == 0) {
            return false;
        }
        final org.apache.commons.validator.routines.EmailValidator validator =
                org.apache.commons.validator.routines.EmailValidator.getInstance();
        for (Rfc822Token token : tokens) {
            if (!validator.isValid(token.getAddress())) {
                return false;
            }
        }
        return true;
    }
}
