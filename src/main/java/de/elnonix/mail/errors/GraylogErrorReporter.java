/*
 * Sends error reports as JSON POST requests through a Volley request queue. The app version is
 * read once in the constructor, and each reportError call reads the currently selected account.
 * reportError drops empty messages, builds the payload with createErrorPayload, attaches headers
 * from the cookie facility and posts to the endpoint's logError URL. The overridden
 * parseNetworkResponse decides success, and failed requests reach an error listener that has no
 * body.
 */
package de.elnonix.mail.errors;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.utils.cookies.CookieFacility;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GraylogErrorReporter implements ErrorReporter {
    private static final Logger LOG = LoggerFactory.getLogger(GraylogErrorReporter.class.getSimpleName());
    /**
     * Resolved once at construction by getVersion, so no package lookup happens per report.
     */
    private final String version;
    private final RequestQueue requestQueue;
    private final CookieFacility cookieFacility;
    private final MailEndpoints mailEndpoints;
    /**
     * Queried on every report rather than cached, so the account field reflects whichever address
     * is selected when the error occurs.
     */
    private final Provider<SelectedEmailAddress> selectedEmailAddressProvider;

    /**
     *
     * @param context used to read the app version
     * @param requestQueue used to send the error
     * @param selectedEmailAddressProvider userAccount
     */
    public GraylogErrorReporter(
            Context context,
            RequestQueue requestQueue,
            CookieFacility cookieFacility,
            MailEndpoints mailEndpoints,
            Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
        this.version = getVersion(context);
        this.requestQueue = requestQueue;
        this.cookieFacility = cookieFacility;
        this.mailEndpoints = mailEndpoints;
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    }

    @Override
    public void reportError(int code, String message) {
        // TextUtils.isEmpty covers both null and "", so such reports are dropped silently and
        // nothing is queued.
        if(TextUtils.isEmpty(message)) {
            return;
        }
        // getOrDefault is read at report time; the resulting JSON object is serialized twice
        // below, once for the debug log and once as the request body.
        JsonElement payloadData = createErrorPayload(selectedEmailAddressProvider.getOrDefault().value, version, code, message);
        LOG.debug("deliverError {}", payloadData.toString());
        // JsonRequest sends the body string as the request body, while parseNetworkResponse below
        // replaces JSON parsing of the reply.
        requestQueue.add(new JsonRequest<Boolean>(Request.Method.POST, mailEndpoints.logError(), payloadData.toString(),
                new Response.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean success) {
                        LOG.debug("**** Error report sent {}", success);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
                // Only HTTP 204 No Content counts as delivered; any other status, including 200
                // with a body, becomes a VolleyError for the error listener.
                if (response.statusCode == 204) {
                    return Response.success(Boolean.TRUE, HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    return Response.error(new VolleyError(response));
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The header map holds only what exportCookie puts into a fresh map, so requests
                // carry the session cookie and no other custom headers.
                return cookieFacility.exportCookie(new HashMap<String, String>());
            }
        });
    }

    /**
     * Builds a flat JSON object with two fixed fields plus platform, version, account, code and
     * message; for example code 500 and message "timeout" on OS release "13" give platform
     * "Android 13", code 500 and message "timeout".
     */
    private static JsonObject createErrorPayload(String account, String version, int code, String message) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("facility", "MobileApps");
        jsonObject.addProperty("component", "Mail");
        jsonObject.addProperty("platform", "Android " + Build.VERSION.RELEASE);
        jsonObject.addProperty("version", version);
        jsonObject.addProperty("account", account);
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("message", message);
        return jsonObject;
    }

    /**
     * Reads versionName from the app's own PackageInfo; a missing package or any runtime failure
     * yields the fixed fallback string instead of throwing from the constructor.
     */
    private static String getVersion(Context context) {
        String versionName;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            versionName = "Unbekannt";
        }
        return versionName;
    }
}
