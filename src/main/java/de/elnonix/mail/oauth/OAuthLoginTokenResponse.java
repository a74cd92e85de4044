/*
 * Gson fills the two public fields by their JSON names. A field missing from the JSON stays null.
 */
package de.elnonix.mail.oauth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * JSON answer of the token endpoint for a login or a refresh: the access token, which becomes the
 * SID cookie, and the user it belongs to.
 */
public class OAuthLoginTokenResponse implements Serializable {

    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("user")
    public User user;
}
