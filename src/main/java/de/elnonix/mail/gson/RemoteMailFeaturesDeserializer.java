/*
 * Builds RemoteMailFeatures from a remote JSON config grouped into the sections rating,
 * mailSentPage, hotspot and mailAds, each keyed by app version. The instance keeps the version and
 * fallback version it was constructed with. For every section present, it picks that section's
 * entry for the version, else for the fallback, and copies only the keys found there into a
 * RemoteMailFeatures.Builder. Anything absent, including a whole section, leaves the builder's
 * defaults in place.
 */
package de.elnonix.mail.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.elnonix.mail.content.entities.RemoteMailFeatures;

import java.lang.reflect.Type;

public class RemoteMailFeaturesDeserializer implements JsonDeserializer<RemoteMailFeatures> {
    private final String version, fallbackVersion;

    public RemoteMailFeaturesDeserializer(String version, String fallbackVersion) {
        this.version = version;
        this.fallbackVersion = fallbackVersion;
    }

    /**
     * Lookup order is exact version first, then fallback. Example: a section {"X":{...},"F":{...}}
     * read with version "Y" and fallback "F" returns the "F" entry. With neither key an empty
     * object comes back, so the callers' has() checks all fail instead of dereferencing null.
     */
    private static JsonObject getJsonObjectForVersion(JsonObject json, String version, String fallback) {
        if (json.has(version)) {
            return json.getAsJsonObject(version);
        }
        if (json.has(fallback)) {
            return json.getAsJsonObject(fallback);
        }
        return new JsonObject();
    }

    @Override
    public RemoteMailFeatures deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // A non-object root, such as a JSON array or primitive, yields an all-default result
        // rather than an error.
        if (!json.isJsonObject()) {
            return new RemoteMailFeatures.Builder().build();
        }
        RemoteMailFeatures.Builder builder = new RemoteMailFeatures.Builder();

        JsonObject rootObject = json.getAsJsonObject();

        if (rootObject.has("rating")) {
            JsonObject ratingVersionJson = rootObject.getAsJsonObject("rating");

            JsonObject ratingConfigJson = getJsonObjectForVersion(ratingVersionJson, version, fallbackVersion);

            // Keys inside the chosen entry are optional one by one; an entry holding only "delay":
            // 30 sets the delay and keeps the default active flag.
            if (ratingConfigJson.has("active")) {
                builder.ratingActive(ratingConfigJson.get("active").getAsBoolean());
            }
            if (ratingConfigJson.has("delay")) {
                builder.ratingDelay(ratingConfigJson.get("delay").getAsInt());
            }
        }

        if (rootObject.has("mailSentPage")) {
            JsonObject mailSentPageJson = rootObject.getAsJsonObject("mailSentPage");
            JsonObject mailSentPageVersionJson = getJsonObjectForVersion(mailSentPageJson, version, fallbackVersion);
            if (mailSentPageVersionJson.has("showAds")) {
                builder.mailSentPage(mailSentPageVersionJson.get("showAds").getAsBoolean());
            }
        }

        if (rootObject.has("hotspot")) {
            JsonObject hotspotJson = rootObject.getAsJsonObject("hotspot");
            JsonObject hotspotVersionJson = getJsonObjectForVersion(hotspotJson, version, fallbackVersion);
            if (hotspotVersionJson.has("location")) {
                builder.newsLocation(hotspotVersionJson.get("location").getAsString());
            }
            if (hotspotVersionJson.has("url")) {
                builder.hotspotUrl(hotspotVersionJson.get("url").getAsString());
            }
        }

        if (rootObject.has("mailAds")) {
            JsonObject mailsAdsJson = rootObject.getAsJsonObject("mailAds");
            JsonObject mailAdVersionJson = getJsonObjectForVersion(mailsAdsJson, version, fallbackVersion);
            if (mailAdVersionJson.has("showAds")) {
                builder.mailAds(mailAdVersionJson.get("showAds").getAsBoolean());
            }
            if (mailAdVersionJson.has("delayAfterDeleteInSeconds")) {
                builder.adsDelayAfterDelete(mailAdVersionJson.get("delayAfterDeleteInSeconds").getAsLong());
            }
        }

        return builder.build();
    }
}
