/*
 * Reads a JSON value as a Boolean: anything that parses as the integer 1 is true, other integers
 * are false, and values that fail integer parsing, such as true or "false", fall back to Gson's
 * boolean reading.
 */
package de.elnonix.mail.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement je, Type type, JsonDeserializationContext context) throws JsonParseException {
        try {
            return (je.getAsInt() == 1);
        } catch (NumberFormatException e) {
            return je.getAsBoolean();
        }
    }
}
