/*
 * Adds two headers to every OkHttp request that passes through it. The Basic Authorization value
 * is computed once, in the constructor, from the fixed client id and the given key. The
 * x-request-id is made fresh for each request. The request is copied through newBuilder, and
 * header() replaces any value of the same name that was already set.
 */
package de.elnonix.mail.oauth;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.ByteString;

/**
 * Authenticates the app at the OAuth server: every request gets a Basic Authorization header built
 * from the client id and the key given here, and a fresh x-request-id.
 */
public class AuthInterceptor implements Interceptor {

    private static final String CLIENT_ID = "CLIENT_ID";

    private final String authorization;

    public AuthInterceptor(String oAuthKey) {
        // Basic credentials take the form "id:secret" before Base64 encoding.
        this.authorization = Credentials.basic(CLIENT_ID, oAuthKey, StandardCharsets.UTF_8);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Authorization", authorization)
                .header("x-request-id", getRequestHash())
                .build();
        return chain.proceed(request);
    }

    /**
     * SHA-256 of a random UUID, Base64 encoded with padding (44 characters).
     */
    private static String getRequestHash() {
        try {
            // Every Java platform must provide SHA-256, so the catch only turns the checked
            // exception into an unchecked one.
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] uuid = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
            return ByteString.of(sha.digest(uuid)).base64();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
