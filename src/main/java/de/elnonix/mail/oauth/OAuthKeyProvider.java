/*
 * Returns an OAuth key from native code and loads the native library when the class initializes.
 */
package de.elnonix.mail.oauth;

public class OAuthKeyProvider {

    static
    {
        System.loadLibrary("apikeys");
    }

    public native String getOAuthKey();
}
