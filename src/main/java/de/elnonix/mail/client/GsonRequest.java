/*
 * Builds Volley JSON requests that decode the response body into T with a Gson configured with
 * custom adapters, and that send cookies and client identification headers. Before sending, they
 * require that an account token can be obtained. Without an explicit method, a request is GET when
 * no body is given and POST otherwise. For a parsed response, it first marks the
 * VolleyMailRetryPolicy as consistent, then passes the entity to the subclass hook
 * postParseNetworkResponse before Volley delivers it. Errors go through deliverError, which reads
 * a numeric "code" from the error body to decide whether to report the error through ErrorHandler.
 */
package de.elnonix.mail.client;

import android.accounts.Account;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import de.elnonix.mail.account.LoginUri;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.gson.MailAdDeAndSerializer;
import de.elnonix.mail.gson.TrustedDialogDeserializer;
import de.elnonix.mail.services.network.model.MailAd;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.valueobjects.TrustedDialog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class GsonRequest<T> extends JsonRequest<T> {
    private static final Logger LOG = LoggerFactory.getLogger(GsonRequest.class.getSimpleName());
    /**
     * A lenient Gson is built per request in the constructor, so the reader also accepts JSON that
     * strict parsing would reject.
     */
    private final Gson mGson;
    private final TypeToken<T> mTypeToken;
    private final Provider<LoginUri> loginUriProvider;
    private final AccountHelper accountHelper;
    private final ErrorHandler errorHandler;

    public GsonRequest(String url, AccountHelper accountHelper,
                       JsonElement requestBody, TypeToken<T> typeToken,
                       Provider<LoginUri> loginUriProvider,
                       Response.Listener<T> listener, Response.ErrorListener errorListener,
                       ErrorHandler errorHandler) {
        this(requestBody == null ? Method.GET : Method.POST,
                url, accountHelper, requestBody, typeToken, loginUriProvider, listener, errorListener, errorHandler);
    }

    public GsonRequest(int method, String url, AccountHelper accountHelper,
                       JsonElement requestBody, TypeToken<T> typeToken,
                       Provider<LoginUri> loginUriProvider,
                       Response.Listener<T> listener, Response.ErrorListener errorListener,
                       ErrorHandler errorHandler) {
        // The body is sent as the JsonElement's compact toString form, and a null body sends no
        // body at all.
        super(method, url, requestBody == null ? null : requestBody.toString(), listener, errorListener);
        // The retry policy learns whether this request targets the login URL by an exact string
        // comparison with the provider's login URI. This comparison is evaluated once, here.
        setRetryPolicy(new VolleyMailRetryPolicy(accountHelper, loginUriProvider.getOrDefault().value.equals(url)));
        this.mTypeToken = typeToken;
        this.loginUriProvider = loginUriProvider;
        this.accountHelper = accountHelper;
        this.errorHandler = errorHandler;

        GsonBuilder gsonBuilder = new GsonBuilder();
        // These deserializers for boolean, TrustedDialog and MailAd apply wherever those types
        // occur inside T, not only at the top level.
        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
        gsonBuilder.registerTypeAdapter(TrustedDialog.class, new TrustedDialogDeserializer());
        gsonBuilder.registerTypeAdapter(MailAd.class, new MailAdDeAndSerializer());

        this.mGson = gsonBuilder.setLenient().create();
    }

    /**
     * Convenience constructor for requests without a body, which always become GET through the
     * first constructor.
     */
    public GsonRequest(String url, AccountHelper accountHelper, TypeToken<T> typeToken,
                       Provider<LoginUri> loginUriProvider,
                       Response.Listener<T> listener, Response.ErrorListener errorListener,
                       ErrorHandler errorHandler) {
        this(url, accountHelper, null, typeToken, loginUriProvider, listener, errorListener, errorHandler);
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        // Marking happens before the status check, so every response that reaches parsing counts,
        // including a 204.
        markApiAsConsistent();
        // For a 204 or a Void type the body is never read and null is delivered, so listeners of
        // such requests must accept null.
        if (response.statusCode == 204 || mTypeToken.getRawType().equals(Void.class)) {
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        }

        try {
            JsonReader jsonReader = null;
            try {
                // The charset comes from the Content-Type header; Volley falls back to ISO-8859-1
                // when none is given.
                Reader reader = new BufferedReader(
                        new InputStreamReader(new ByteArrayInputStream(response.data),
                                HttpHeaderParser.parseCharset(response.headers)));
                jsonReader = new JsonReader(reader);
                T entity = mGson.fromJson(jsonReader, mTypeToken.getType());
                // The hook runs on Volley's worker thread, and the listener only gets the entity
                // after the hook returns.
                postParseNetworkResponse(entity);
                return Response.success(entity,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (JsonSyntaxException e) {
                // Only JSON syntax errors are reported here; an IOException, including one from
                // close below, becomes a ParseError without a report.
                errorHandler.reportErrorToGraylog(e, getUrl());
                return Response.error(new ParseError(e));
            } finally {
                if (jsonReader != null) {
                    jsonReader.close();
                }
            }
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public boolean isCanceled() {
        // Any URL containing this marker always counts as cancelled, so Volley discards the
        // request before the network call and before delivery.
        if (StringUtils.contains(getUrl(), "_internal_OUTBOX_")) {
            return true;
        } else {
            return super.isCanceled();
        }
    }

    /**
     * Called with the parsed object before the response is delivered.
     *
     * @param entity the object parsed from the network response
     */
    protected abstract void postParseNetworkResponse(T entity);

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // Called for its exception: with no account, or when the token lookup fails, it throws
        // AuthFailureError, and Volley fails the request before it is sent.
        provideAuthToken();
        MailApplication.getsCookieFacility().exportCookie(headers);
        headers.put(UserAgentInterceptor.getXClientHeader(), UserAgentInterceptor.getXClientHeaderString());
        headers.put(UserAgentInterceptor.getUserAgentHeader(), UserAgentInterceptor.getUserAgentHeaderString());
        return headers;
    }

    @Override
    public void deliverError(VolleyError error) {
        // For example, the body {"code":4018} yields 4018, which is not reported. A non-JSON body
        // yields 1, also not reported. A timeout with no response yields -10, which is reported.
        int errorCode = getErrorCode(error);
        // don't report some errors
        if ((
                errorCode != 4002
                        && errorCode != 4037
                        && errorCode != 4018
                        && errorCode != 1)
        ) {
            // report all other errors
            errorHandler.reportErrorToGraylog(error, getUrl());
        }
        // The error always reaches the error listener, whether or not it was reported.
        super.deliverError(error);
    }

    private int getErrorCode(VolleyError error) {
        // -10 means no usable code: no response or body, no "code" member, or an unsupported
        // charset.
        int errorCode = -10;
        if (error.networkResponse != null
                && error.networkResponse.data != null) {
            String json;
            try {
                json = new String(
                        error.networkResponse.data,
                        HttpHeaderParser.parseCharset(error.networkResponse.headers));
                JsonParser parser = new JsonParser();
                JsonElement jsonElement = parser.parse(json);
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject.has("code")) {
                    errorCode = jsonObject.get("code").getAsInt();
                }
            } catch (UnsupportedEncodingException e) {
                errorCode = -10;
            } catch (Exception e) {
                // Any other failure, such as a non-JSON body, an array root or a non-numeric code,
                // maps to 1, which deliverError does not report.
                errorCode = 1;
            }
        }
        return errorCode;
    }

    public void markApiAsConsistent() {
        // This acts only while the retry policy is still a VolleyMailRetryPolicy; if a subclass
        // sets another policy, the call does nothing.
        if (getRetryPolicy() instanceof VolleyMailRetryPolicy) {
            ((VolleyMailRetryPolicy) getRetryPolicy()).markApiAsConsistent();
        }
    }

    public String provideAuthToken() throws AuthFailureError {
        Optional<Account> account = accountHelper.getCachedOrRefreshedAccount();
        if (account.isPresent()) {
            try {
                LOG.debug("Getting peekAuthToken for " + getUrl());
                // peekAuthToken returns the token cached by AccountManager without a network call;
                // the blocking path runs only when that token is null or empty.
                String authToken = accountHelper.getAccountManager()
                        .peekAuthToken(account.get(), accountHelper.getAccountType());
                if (TextUtils.isEmpty(authToken)) {
                    LOG.info("Getting blockingGetAuthToken for " + getUrl());
                    // This call blocks the calling thread, so it must not run on the main thread;
                    // Volley calls getHeaders from its network thread. Passing true lets
                    // AccountManager notify the user when re-authentication is needed.
                    authToken = accountHelper.getAccountManager()
                            .blockingGetAuthToken(account.get(), accountHelper.getAccountType(), true);
                }
                return authToken;
            } catch (final Exception e) {
                throw new AuthFailureError("Failed to get authorization token.", e);
            }
        } else {
            // With no account, the error carries the app restart intent from MailApplication as
            // its resolution intent.
            throw new AuthFailureError(MailApplication.getAppRestartIntent(MailApplication.getAppContext()));
        }
    }
}
