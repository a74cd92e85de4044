/*
 * Stand-in for the mail REST API, OAuth token and push registration servers that the app talks
 * to; used for local runs and tests only. This file: the consent endpoint of the consent module
 * (de.elnonix.consent.domain.ApiRepository), which records the consent each device sends.
 */
package stubs.mailserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.mailserver.HttpCall.ApiError;

/**
 * Paths under /consent, as ApiRepository builds them:
 * <pre>
 * POST v1/consent/{deviceUuid}   {"os","appIdentifier","version","expiresAt","consent":{"Adjust":true,...}}
 * </pre>
 * Each post replaces the device's last consent and is kept in order for tests.
 */
public final class ConsentService {

    /** One consent post as the stand-in received it. */
    public static final class Post {
        public final String device;
        public final String os;
        public final String appIdentifier;
        public final String version;
        public final long expiresAt;
        /** Item id (e.g. "Adjust", "SZM") to the consent given. */
        public final Map<String, Boolean> consent;

        Post(String device, JsonObject body) {
            this.device = device;
            this.os = MailStore.str(body, "os", "");
            this.appIdentifier = MailStore.str(body, "appIdentifier", "");
            this.version = MailStore.str(body, "version", "");
            this.expiresAt = body.has("expiresAt") ? body.get("expiresAt").getAsLong() : 0L;
            Map<String, Boolean> items = new LinkedHashMap<>();
            if (body.has("consent") && body.get("consent").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("consent").entrySet()) {
                    items.put(e.getKey(), e.getValue().getAsBoolean());
                }
            }
            this.consent = Collections.unmodifiableMap(items);
        }
    }

    private final List<Post> posts = new ArrayList<>();

    void handle(HttpCall call) throws IOException {
        List<String> s = call.segments;
        if (s.size() == 3 && s.get(0).equals("v1") && s.get(1).equals("consent") && call.method.equals("POST")) {
            JsonObject body = call.jsonBody();
            if (!body.has("consent") || !body.get("consent").isJsonObject()) {
                throw new ApiError(400, 1000, "consent missing");
            }
            synchronized (this) {
                posts.add(new Post(s.get(2), body));
            }
            call.noContent();
            return;
        }
        throw new ApiError(404, 1000, "no endpoint " + call.method + " " + call.rawPath());
    }

    /** Every consent post in the order received. */
    public synchronized List<Post> posts() {
        return Collections.unmodifiableList(new ArrayList<>(posts));
    }
}
