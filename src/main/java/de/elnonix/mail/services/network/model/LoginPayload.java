/*
 * Holds login credentials for Gson serialization; userName is written under the JSON key "login",
 * while password keeps its field name.
 */
package de.elnonix.mail.services.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginPayload implements Serializable {

    @SerializedName("login")
    public final String userName;
    public final String password;

    public LoginPayload(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

}
