/*
 * Front for error handling: each method runs the throwable through the ErrorConverter and then
 * returns the result, returns only its display text, or reports it through ErrorReporter.
 * Reporting skips network errors. It sends a formatted text with the route, log message, display
 * message and stack trace when the code is one set by the converter itself or has no mapped text.
 */
package de.elnonix.mail.ui.common.errors;

import de.elnonix.mail.errors.ErrorReporter;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class MailErrorHandler implements ErrorHandler {

    private final ErrorConverter errorConverter;
    private final ErrorReporter errorReporter;
    private final ErrorTextMapper errorTextMapper;

    public MailErrorHandler(ErrorReporter errorReporter, ErrorConverter errorConverter,
                            ErrorTextMapper errorTextMapper) {

        this.errorConverter = errorConverter;
        this.errorReporter = errorReporter;
        this.errorTextMapper = errorTextMapper;
    }

    @Override
    public MailError convertToMailError(Throwable throwable) {
        return errorConverter.convertError(throwable);
    }

    @Override
    public String getUserFriendlyErrorMessage(Throwable throwable) {
        // The whole conversion runs just to read one field, so it costs the same as
        // convertToMailError.
        return errorConverter.convertError(throwable).userFriendlyMessage;
    }

    @Override
    public void reportErrorToGraylog(Throwable throwable, String route) {
        MailError convertedError = errorConverter.convertError(throwable);

        // Network errors are never reported; this check looks at the throwable's type, not at the
        // code.
        if (convertedError.isNetworkError()) return;

        // Reports codes below -1, which covers the converter's own -10 to -14, and any code the
        // mapper has no text for. For example, -12 is reported, a server code 4002 with mapped
        // text is not, and a server code without text is. Code -1 from an auth failure wrapping an
        // IOException passes the check above, so it is reported only if -1 has no text.
        if (convertedError.code < -1
                || !errorTextMapper.isTextDefined(convertedError.code)) {

            String stacktrace = "Stacktrace not available.";
            // throwable is null when the input was null or an ExecutionException without a cause.
            if (convertedError.throwable != null)
                stacktrace = ExceptionUtils.getStackTrace(convertedError.throwable);

            // The positional specifiers %1$s to %4$s keep each value bound to its label.
            String stringBuilder = String.format(
                    "Route: '%1$s'\n\n"
                            + "Log:\n'%2$s'\n\n"
                            + "Displaymessage:\n'%3$s'\n\n"
                            + "Stacktrace:\n%4$s",
                    route,
                    convertedError.logMessage,
                    convertedError.userFriendlyMessage,
                    stacktrace
            );

            // The code goes to the reporter separately from the formatted text.
            errorReporter.reportError(convertedError.code, stringBuilder);
        }
    }
}
