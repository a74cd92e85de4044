/*
 * Immutable record of a converted error: display text, log text, the source Throwable (which may
 * be null) and an int code.
 */
package de.elnonix.mail.ui.common.errors;

public class MailError {

    public final String userFriendlyMessage;
    public final String logMessage;
    public final Throwable throwable;
    public final int code;

    public MailError(String userFriendlyMessage, String logMessage, Throwable
            throwable, int code) {
        this.userFriendlyMessage = userFriendlyMessage;
        this.logMessage = logMessage;
        this.throwable = throwable;
        this.code = code;
    }

    /**
     * Checks the stored throwable, not the code. A MailError with code -1 whose throwable is not a
     * network type therefore returns false.
     */
    public boolean isNetworkError() {
        return ErrorUtils.isNetworkError(throwable);
    }

    /**
     * True only for codes 4002, 4037 and 4018, which the converter takes from the code field of
     * the API body.
     */
    public boolean isQuotaFull() {
        return code == 4002 || code == 4037 || code == 4018;
    }
}
