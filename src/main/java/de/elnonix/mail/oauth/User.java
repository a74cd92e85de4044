/*
 * JSON model of the user object in a token response, filled field by field from the named keys.
 * OAuthRepositoryImpl reads cid from it and checks whether setCookie has entries before importing
 * the access token.
 */
package de.elnonix.mail.oauth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    @SerializedName("username")
    public String username;
    @SerializedName("login")
    public String login;
    @SerializedName("cid")
    public String cid;
    @SerializedName("world")
    public int world;
    @SerializedName("loginMessage")
    public String loginMessage;
    @SerializedName("loginStatus")
    public int loginStatus;
    @SerializedName("loginIp")
    public boolean loginIp;
    @SerializedName("logoutReminder")
    public boolean logoutReminder;
    @SerializedName("setCookie")
    public List<SetCookie> setCookie;
}
