/*
 * Login contract with an asynchronous token request that reports through a listener and returns a
 * cancellable call, and a blocking variant that returns an optional authorization.
 */
package de.elnonix.mail.oauth;

import com.google.common.base.Optional;

import de.elnonix.mail.client.models.MailAuthorization;

import java.io.IOException;

import retrofit2.Call;

public interface OAuthRepository {
    Call<?> requestToken(String username, String password, OAuthLoginResponseListener responseListener);

    Optional<MailAuthorization> requestTokenSynchronously(String username, String password) throws IOException;
}
