/*
 * Holds a provider id, email and password fixed at construction and turns them into a Gson
 * JsonObject with one string property per field, keyed providerId, email and password.
 */
package de.elnonix.mail.services.network.model;

import com.google.gson.JsonObject;

public class AccountPayload {
    private final String providerId;
    private final String email;
    private final String password;

    public AccountPayload(String providerId, String email, String password) {
        this.providerId = providerId;
        this.email = email;
        this.password = password;
    }

    public JsonObject getJsonPayload() {
        JsonObject payload = new JsonObject();

        payload.addProperty("providerId", providerId);
        payload.addProperty("email", email);
        payload.addProperty("password", password);

        return payload;
    }
}
