/*
 * Maps server error codes, plus a few negative client-side codes, to constants that each carry a
 * string resource for a user-facing message. The parse overloads look up a constant by int code or
 * by the "code" field of a JSON error object, and fall back to UNKNOWN. The JSON overload also
 * copies the "message" field for TEMPORARY_UNAVAILABLE. isIMAPError and isQuotaFull classify a
 * constant by its code.
 */
package de.elnonix.mail.client;

import com.google.gson.JsonObject;

import de.elnonix.mail.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;

@Deprecated
public enum ErrorStatus {
    OFFLINE(-1, R.string.error_unknown),
    UNKNOWN(-2, R.string.error_unknown),
    CONNECTION(-3, R.string.error_unknown),
    CONVERSION(-4, R.string.error_unknown),
    NO_RESPONSE(-5, R.string.error_unknown),
    DATA_INVALID(1000, R.string.error_invalid_data),
    JSON_EXCEPTION(1001, R.string.error_invalid_data),
    /**
     * Uses the marker STRING_RES_MESSAGE_FIELD (-1) in place of a string resource; this is the
     * only code for which parse(JsonObject) stores the server's message text.
     */
    TEMPORARY_UNAVAILABLE(1002, ErrorStatus.STRING_RES_MESSAGE_FIELD),
    SESSION_INVALID(400, R.string.error_invalid_session),
    UNAUTHORIZED(401, R.string.error_unauthorized),
    USER_NOT_FOUND(403, R.string.error_username_password_invalid),
    USER_NOT_FOUND_2(404, R.string.error_username_password_invalid),
    LOGIN_FAILED_ACCOUNT_PROHIBITED(20464, R.string.error_account_prohibited),
    INVALID_LOGIN(40332, R.string.error_invalid_data),
    MISMATCH(40326, R.string.error_username_password_invalid),
    MISMATCH_TWICE(40328, R.string.error_username_password_invalid),
    TIME_LOCKED(40330, R.string.error_time_locked),
    TIME_LOCK_ACTIVE(40334, R.string.error_time_locked),
    LOCKED(40336, R.string.error_locked),
    LOGIN_FAILED(4000, R.string.error_login_failed),
    IMAP_QUOTA_EXCEEDED(4002, R.string.hint_memory_nearly_full),
    SEND_MAIL_ERROR(4022, R.string.error_send_mail_error),
    IMAP_GETMSGNO(4023, R.string.error_imap_getmsgno),
    IMAP_GETMSGBODY(4024, R.string.error_imap_getmsgbody),
    IMAP_ADDRLIST(4025, R.string.error_imap_addrlist),
    MAIL_NOT_FOUND(4031, R.string.error_invalid_data),
    IMAP_ATTACHMENT_TOOBIG(4033, R.string.error_imap_attachment_toobig),
    IMAP_MESSAGETOOBIG(4036, R.string.error_imap_messagetoobig),
    IMAP_EXCEEDED_MEMORY(4037, R.string.error_imap_exceeded_memory),
    ACCOUNT_IMAP_LOGIN_FAILED(14003, R.string.error_username_password_invalid),
    ACCOUNT_POP3_LOGIN_FAILED(14004, R.string.error_username_password_invalid),
    ACCOUNT_IMAP_AND_POP3_LOGIN_FAILED(14005, R.string.error_username_password_invalid),
    ACCOUNT_SMTP_LOGIN_FAILED(14006, R.string.error_username_password_invalid),
    ACCOUNT_MAX_COUNT_REACHED(14007, R.string.error_num_account_too_big),
    ACCOUNT_ALREADY_EXISTS(14010, R.string.error_account_already_exists);

    public static final int STRING_RES_MESSAGE_FIELD = -1;

    private static final String MESSAGE = "message";
    private static final String CODE = "code";
    private static final Logger LOG = LoggerFactory.getLogger("error_status");
    private final int mErrorCode;
    private final int mStringResId;
    /**
     * Starts empty and is written only by parse(JsonObject). Enum constants are singletons, so the
     * text is stored on the shared constant, and getServerMessage returns it to every later caller
     * until a later parse of the same code with a message replaces it.
     */
    private String mServerMessage;

    ErrorStatus(int errorCode, int stringResId) {
        mErrorCode = errorCode;
        mStringResId = stringResId;
        mServerMessage = "";
    }

    public int getStringResId() {
        return mStringResId;
    }

    public String getServerMessage() {
        return mServerMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Linear search in declaration order. The codes are unique, so the first match is the only
     * one. An unlisted code such as 999 yields UNKNOWN (-2).
     */
    public static ErrorStatus parse(int errorCode) {
        for (ErrorStatus status : values()) {
            if (status.mErrorCode == errorCode) {
                return status;
            }
        }
        return UNKNOWN;
    }

    /**
     * Ignores the content of the Retrofit error and always reports CONNECTION.
     */
    public static ErrorStatus parse(RetrofitError error) {
        return CONNECTION;
    }

    /**
     * Returns the raw code even when no constant matches it, and returns -2, the UNKNOWN code,
     * when the "code" field is absent.
     */
    public static int getErrorCodeFromError(JsonObject response) {
        if (response.has(ErrorStatus.CODE)) {
            return response.get(ErrorStatus.CODE).getAsInt();
        }
        return UNKNOWN.getErrorCode();
    }

    public static ErrorStatus parse(JsonObject response) {
        if (response.has(ErrorStatus.CODE)) {
            int errorCode = response.get(ErrorStatus.CODE).getAsInt();
            ErrorStatus errorStatus = parse(errorCode);

            if ((errorCode == TEMPORARY_UNAVAILABLE.getErrorCode()) &&
                response.has(ErrorStatus.MESSAGE)) {
                errorStatus.mServerMessage = response.get(ErrorStatus.MESSAGE).getAsString();
            }
            return errorStatus;
        }
        return UNKNOWN;
    }

    /**
     * Half-open range from 4000 to 4999: LOGIN_FAILED (4000) and IMAP_QUOTA_EXCEEDED (4002) count,
     * while INVALID_LOGIN (40332) and LOGIN_FAILED_ACCOUNT_PROHIBITED (20464) do not.
     */
    public boolean isIMAPError() {
        return (this.getErrorCode() >= 4000 && this.getErrorCode() < 5000);
    }

    public boolean isQuotaFull() {
        return this.getErrorCode() == 4002;
    }
}
