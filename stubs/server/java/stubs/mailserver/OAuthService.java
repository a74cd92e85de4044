/*
 * Stand-in for the mail REST API, OAuth token and push registration servers that the app talks
 * to; used for local runs and tests only. This file: the OAuth token endpoint, a plain sign-in
 * service for the app's login.
 */
package stubs.mailserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import stubs.mailserver.HttpCall.ApiError;

/**
 * POST /oauth/token with a JSON body (as the app's Retrofit client sends it) or a form body:
 * <ul>
 * <li>grant_type=password, username, password (device_name and world are accepted and ignored):
 * access and refresh token with their lifetimes and the user with cid and setCookie; a wrong
 * user or password answers 400 with code 40326 (40328 from the second failure on), which the app
 * shows as a wrong password;</li>
 * <li>grant_type=refresh_token, refresh_token: a fresh pair; the old refresh token is used up.</li>
 * </ul>
 * The client's Basic authorization is not checked: this stand-in knows no client secret.
 */
final class OAuthService {

    private final MailStore store;

    OAuthService(MailStore store) {
        this.store = store;
    }

    void handle(HttpCall call) throws IOException {
        if (call.segments.size() != 1 || !call.segments.get(0).equals("token") || !call.method.equals("POST")) {
            throw new ApiError(404, 1000, "no endpoint " + call.method + " " + call.rawPath());
        }
        JsonObject body = body(call);
        String grant = MailStore.str(body, "grant_type", "");
        switch (grant) {
            case "password":
                call.json(200, store.passwordGrant(MailStore.str(body, "username", null), MailStore.str(body, "password", null)));
                return;
            case "refresh_token":
                call.json(200, store.refreshGrant(MailStore.str(body, "refresh_token", null)));
                return;
            default:
                throw new ApiError(400, 1000, "unsupported grant type " + grant, "unsupported_grant_type");
        }
    }

    private static JsonObject body(HttpCall call) {
        String type = call.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            JsonObject body = new JsonObject();
            for (Map.Entry<String, String> e : HttpCall.parseQuery(call.bodyText()).entrySet()) {
                body.addProperty(e.getKey(), e.getValue());
            }
            return body;
        }
        return call.jsonBody();
    }
}
