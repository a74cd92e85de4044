/*
 * Request body for refreshing a token, carrying the refresh token and its grant type as JSON.
 */
package de.elnonix.mail.oauth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OAuthRefreshTokenBody implements Serializable {

    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("grant_type")
    public String grantType;
}
