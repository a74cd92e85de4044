/*
 * Request body for a password-grant token call, serialized by Gson under the snake_case names in
 * the annotations.
 */
package de.elnonix.mail.oauth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OAuthLoginTokenBody implements Serializable {
    @SerializedName("username")
    public String username;

    @SerializedName("password")
    public String password;

    @SerializedName("device_name")
    public String deviceName;

    @SerializedName("grant_type")
    public String grantType;

    @SerializedName("world")
    public int world;
}
