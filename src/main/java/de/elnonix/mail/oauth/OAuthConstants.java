/*
 * Holds fixed values for the password-grant token request: grant type, a device name joined from
 * the handset's manufacturer and model, the world number and the production base URL.
 */
package de.elnonix.mail.oauth;

import android.os.Build;

public class OAuthConstants {
    public static final String OAUTH_LOGIN_GRANT_TYPE = "password";
    public static final String OAUTH_LOGIN_DEVICE_NAME = Build.MANUFACTURER + " " + Build.MODEL;
    public static final int OAUTH_LOGIN_WORLD = 2;
    public static final String OAUTH_LOGIN_PROD_URL = "https://oauth.mailprovider.example:443";


    public static final String SHARED_PREFS_OAUTH_HOST_KEY = "host_oauth_key";
}
