/*
 * Receives either the mapped authorization or the failure of an asynchronous login.
 */
package de.elnonix.mail.oauth;

import de.elnonix.mail.client.models.MailAuthorization;

public interface OAuthLoginResponseListener {
    void onSuccess(MailAuthorization response);

    void onError(Throwable t);
}
