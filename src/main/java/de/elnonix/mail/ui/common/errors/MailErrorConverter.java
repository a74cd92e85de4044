/*
 * Maps any Throwable to a MailError, taking its texts from the ErrorTextMapper. convertError sorts
 * by type: null, ExecutionException (unwrapped to its cause), Volley errors, JSON failures,
 * encoding failures, network errors and a catch-all. Volley errors go to convertApiError, which
 * reads the HTTP body as JSON when there is one and takes the code and message from it. Without a
 * body, it classifies the error by its Volley type. This class itself sets codes -1 and -10 to
 * -14; any other code comes from the server body.
 */
package de.elnonix.mail.ui.common.errors;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import de.elnonix.twig.Twig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutionException;

class MailErrorConverter implements ErrorConverter {

    private final ErrorTextMapper errorTextMapper;

    MailErrorConverter(ErrorTextMapper errorTextMapper) {
        this.errorTextMapper = errorTextMapper;
    }

    @Override
    public MailError convertError(Throwable throwable) {
        // Null ends here with code -11, and so does an ExecutionException with no cause, through
        // the recursion below.
        if (throwable == null) {
            return new MailError(errorTextMapper.getTextForError(-11),
                    "\n\nerror.networkResponse is null\n\nError is not present.",
                    throwable, -11);
        } else if (throwable instanceof ExecutionException) {
            // Unwraps to the cause and classifies it again, so nested ExecutionExceptions are
            // unwrapped one level per call.
            return convertError(throwable.getCause());
        } else if (throwable instanceof VolleyError) {
            return convertApiError(VolleyError.class.cast(throwable));
        } else if (throwable instanceof JsonParseException) {
            return new MailError(errorTextMapper.getTextForError(-13),
                    throwable.getMessage(), throwable, -13);
        } else if (throwable instanceof UnsupportedEncodingException) {
            return new MailError(errorTextMapper.getTextForError(-14),
                    throwable.getMessage(), throwable, -14);
        } else if (ErrorUtils.isNetworkError(throwable)) {
            return new MailError(errorTextMapper.getTextForError(-1), throwable.getMessage(),
                    throwable, -1);
        }

        // Catch-all: any other type becomes -12, with its own message as the log text.
        return new MailError(errorTextMapper.getTextForError(-12),
                throwable.getMessage(), throwable, -12);
    }

    private MailError convertApiError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Only a response with a body can be parsed; otherwise the error is classified by type in
        // the else branch.
        if (response != null && response.data != null) {
            try {
                // Decodes with the charset named in the response headers; parseCharset falls back
                // to a default when none is given. An unknown charset name throws
                // UnsupportedEncodingException, which the catch handles.
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                Twig.error("Api responded with error. JSON-Body: %s", jsonString);
                JsonObject object = new JsonParser().parse(jsonString).getAsJsonObject();

                // A body without "code" gets -10. For example, {"message":"x"} gives code -10, the
                // display text for -10 and the log text "x".
                int errorCode = object.has("code") ? object.get("code").getAsInt() : -10;

                // Code 1002 shows the server's own message. Any other code uses the mapper's text
                // if one is defined, else the -10 text. For example, code 4002 with a defined text
                // shows that text and logs the body's message.
                String textForError = errorCode == 1002
                        ? getMessageFromJson(object)
                        : errorTextMapper.isTextDefined(errorCode)
                        ? errorTextMapper.getTextForError(errorCode)
                        : errorTextMapper.getTextForError(-10);

                return new MailError(textForError, getMessageFromJson(object), error, errorCode);
            } catch (Exception e) {
                if (e instanceof UnsupportedEncodingException) {
                    return new MailError(errorTextMapper.getTextForError(-14),
                            e.getMessage(), e, -14);
                } else if (e instanceof JsonParseException) {
                    return new MailError(errorTextMapper.getTextForError(-13),
                            e.getMessage(), e, -13);
                } else {
                    return new MailError(errorTextMapper.getTextForError(-12),
                            e.getMessage(), e, -12);
                }
            }
        } else {
            // No body: network-type Volley errors give -1.
            if (ErrorUtils.isNetworkError(error)) {
                return new MailError(errorTextMapper.getTextForError(-1), error.getMessage(),
                        error, -1);
            } else if (ErrorUtils.isAuthError(error) && error.getCause() instanceof IOException) {
                // An auth failure caused by an IOException is treated as a network error.
                return new MailError(errorTextMapper.getTextForError(-1), error.getMessage(),
                        error, -1);
            } else {
                // Any other error without a body gives -11, with the Volley message appended to a
                // note that the response was missing.
                String extendedErrorMessage = "\n\n error.networkResponse is null\n\n" + error.getMessage();
                return new MailError(errorTextMapper.getTextForError(-11),
                        extendedErrorMessage, error, -11);
            }
        }
    }

    /**
     * Falls back to the -10 text when the body has no "message". It supplies the display text for
     * code 1002 and the log text for every parsed error.
     */
    private String getMessageFromJson(JsonObject object) {
        return object.has("message")
                ? object.get("message").getAsString()
                : errorTextMapper.getTextForError(-10);
    }
}
