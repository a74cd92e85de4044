/*
 * Converts MailAd to and from JSON in which tracking URLs sit in a nested "tracking" object and
 * icon URLs in a nested "icons" object. Both directions let a plain Gson instance handle the flat
 * fields first. Deserialize then copies click, display, delete, low and high out of the nested
 * objects into the matching fields, and serialize writes those fields back into freshly built
 * nested objects.
 */
package de.elnonix.mail.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import de.elnonix.mail.services.network.model.MailAd;

import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailAdDeAndSerializer implements JsonDeserializer<MailAd>, JsonSerializer<MailAd> {
    private static final Logger LOG = LoggerFactory.getLogger("inbox_deser");

    private final Gson gson;

    public MailAdDeAndSerializer() {
        // A separate Gson with no adapters registered, so the calls below handle only the plain
        // fields and cannot recurse back into this class.
        gson = new Gson();
    }

    @Override
    public MailAd deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        LOG.info("deserializing from json {}", json.toString());
        MailAd mailAd = gson.fromJson(json, MailAd.class);
        try {
            JsonObject trackingObj = json.getAsJsonObject().getAsJsonObject("tracking");
            if (trackingObj != null) {
                // A missing key makes get() return null, and the resulting NullPointerException is
                // rethrown below as a JsonParseException, as is a JSON null's
                // UnsupportedOperationException.
                mailAd.trackClick = trackingObj.get("click").getAsString();
                mailAd.trackDisplay = trackingObj.get("display").getAsString();
                mailAd.trackDelete = trackingObj.get("delete").getAsString();
            }
            // Handled like tracking: without an "icons" object, iconLow and iconHigh keep whatever
            // the plain Gson pass set.
            JsonObject iconObject = json.getAsJsonObject().getAsJsonObject("icons");
            if (iconObject != null) {
                mailAd.iconLow = iconObject.get("low").getAsString();
                mailAd.iconHigh = iconObject.get("high").getAsString();
            }
            return mailAd;
        } catch (NullPointerException | UnsupportedOperationException e) {
            throw new JsonParseException("Exception parsing MailAd", e);
        }
    }

    @Override
    public JsonElement serialize(MailAd src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement mailAdJsonElement = gson.toJsonTree(src, MailAd.class);
        JsonObject mailAdObject = mailAdJsonElement.getAsJsonObject();

        // The nested objects are written even when the fields are null; addProperty stores a null
        // string as JSON null, and reading that back ends in the catch of deserialize.
        JsonObject tracking = new JsonObject();
        tracking.addProperty("click", src.trackClick);
        tracking.addProperty("display", src.trackDisplay);
        tracking.addProperty("delete", src.trackDelete);
        mailAdObject.add("tracking", tracking);

        JsonObject icons = new JsonObject();
        icons.addProperty("low", src.iconLow);
        icons.addProperty("high", src.iconHigh);
        mailAdObject.add("icons", icons);
        return mailAdObject;
    }
}
