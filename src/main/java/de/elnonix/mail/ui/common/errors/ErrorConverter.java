/*
 * Package-private contract that turns a Throwable into a MailError.
 */
package de.elnonix.mail.ui.common.errors;

interface ErrorConverter {
    MailError convertError(Throwable throwable);
}
