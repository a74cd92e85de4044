/*
 * Decodes a Volley response body into a Gson JsonArray. The bytes become a string using the
 * charset from the response headers, then they are parsed, and on success the response's cache
 * headers are kept. Volley hands the result to the listener or the error listener given in the
 * constructor, so the listener must accept null.
 */
package de.elnonix.mail.push;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;

/**
 * Volley request that sends a JSON string body and reads the answer as a Gson JSON array. An
 * empty answer or a JSON null is delivered as null; any other JSON than an array is a parse error.
 */
public class JsonArrayRequest extends JsonRequest<JsonArray> {

    public JsonArrayRequest(int method, String url, String requestBody,
                            Response.Listener<JsonArray> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    protected Response<JsonArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // Without a charset in Content-Type, JsonRequest's PROTOCOL_CHARSET is used. An
            // unknown charset name throws UnsupportedEncodingException, which the catch below
            // turns into a ParseError.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            JsonElement element = json.trim().isEmpty() ? null : JsonParser.parseString(json);
            if (element == null || element.isJsonNull()) {
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
            // For example, the body "{}" parses to an object and ends here as a ParseError.
            // Malformed text instead throws JsonParseException during parsing.
            if (!element.isJsonArray()) {
                return Response.error(new ParseError(new JsonParseException("Not a JSON array: " + json)));
            }
            return Response.success(element.getAsJsonArray(), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }
}
