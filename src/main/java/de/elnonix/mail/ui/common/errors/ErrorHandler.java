/*
 * Public error contract: convert a Throwable to a MailError, get only its display text, or report
 * it with a route label.
 */
package de.elnonix.mail.ui.common.errors;

public interface ErrorHandler {

    MailError convertToMailError(Throwable throwable);

    String getUserFriendlyErrorMessage(Throwable throwable);

    void reportErrorToGraylog(Throwable throwable, String route);
}
