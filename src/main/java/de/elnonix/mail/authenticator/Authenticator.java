/*
 * Android account authenticator that hands out auth tokens for this app's account type and sends
 * the user to the login screen when no token can be produced. getAuthToken tries three sources in
 * order: a token cached by AccountManager, then a fresh token from OAuthRepository using the
 * stored password, and finally a reauthorize intent. On that last path it may clear the stored
 * password, and it also broadcasts a confirm-password prompt. addAccount always answers with the
 * LoginActivity intent, and the remaining operations are stubs that return null or false, or
 * throw.
 */
package de.elnonix.mail.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.base.Optional;

import de.elnonix.mail.LoginActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.broadcast.ShowSnackbarWithActionBroadcastReceiver;
import de.elnonix.mail.client.models.MailAuthorization;
import de.elnonix.mail.oauth.OAuthRepository;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.common.errors.MailError;
import de.elnonix.mail.utils.AccountHelper;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Authenticator extends AbstractAccountAuthenticator {
    private final static Logger LOG = LoggerFactory.getLogger(Authenticator.class.getSimpleName());
    /**
     * Used only to build the LoginActivity intents and to send the confirm-password broadcast.
     */
    private final Context mContext;

    private final AccountManager accountManager;
    private final OAuthRepository oAuthRepository;
    private final AccountHelper accountHelper;
    private final ErrorHandler errorHandler;

    public Authenticator(Context context, AccountHelper accountHelper, OAuthRepository oAuthRepository, ErrorHandler errorHandler) {
        super(context);
        mContext = context;

        this.accountHelper = accountHelper;
        // Taken once from the helper and reused for every token, password and clear call.
        this.accountManager = accountHelper.getAccountManager();
        this.oAuthRepository = oAuthRepository;
        this.errorHandler = errorHandler;
    }

    @Override
    public Bundle addAccount(final AccountAuthenticatorResponse response, final String accountType, final String authTokenType, final String[] requiredFeatures, final Bundle options)
            throws NetworkErrorException {
        // Nothing is checked about accountType, requiredFeatures or options, so every call gets
        // the same login intent.
        final Intent intent = new Intent(mContext, LoginActivity.class);

        // forward AccountAuthenticatorResponse to LoginActivity for our callback to work
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        // now simply return a bundle pointing at the "launch intent" that LoginActivity expects
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(final AccountAuthenticatorResponse response, final Account account, final Bundle options)
            throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(final AccountAuthenticatorResponse response,
                               final Account account, final String authTokenType, final Bundle options)
            throws NetworkErrorException {

        // Only the account type itself is accepted as token type. For example, a request for
        // "mail" when the account type differs returns a bundle that carries only
        // KEY_ERROR_MESSAGE, with no token and no intent.
        if (!authTokenType.equals(accountHelper.getAccountType())) {
            return createInvalidAuthTokenErrorBundle();
        }

        // peekAuthToken reads the cached token without any network call; a null or empty result
        // falls through to the password path.
        final String existingAuthToken = accountManager.peekAuthToken(account, authTokenType);

        if (!TextUtils.isEmpty(existingAuthToken)) {
            LOG.debug("peekAuthToken found a cached token");
            return deliverAuthToken(account, existingAuthToken);
        }

        // The stored password is the only input for silently fetching a new token.
        final String password = accountManager.getPassword(account);

        if (TextUtils.isEmpty(password)) {
            // if no authtoken exists, no pw was found: user needs to enter a pw - delegate it to the Activity
            return requestAccountDetailsConfirmation(account, false, response);
        }

        // password was there, but no authtoken
        try {
            // Login again with the existing password!
            // If that fails, delegate to Activity!

            final Optional<MailAuthorization> mailAuthorization = oAuthRepository
                    .requestTokenSynchronously(account.name, password);

            // An empty Optional means the stored password no longer yields a token, so it is
            // cleared. A later getAuthToken then goes straight to the login screen instead of
            // retrying the same password.
            if (mailAuthorization.isPresent()) {
                // we got a fresh authtoken, deliver it
                final MailAuthorization authorization = mailAuthorization.get();
                return deliverAuthToken(account, authorization.getAuthToken());
            } else {
                // no token for this password - send us to the login ui!
                return requestAccountDetailsConfirmation(account, true, response);
            }
        } catch (IOException e) {
            // these two error codes send the user to the login ui, any other error is reported and rethrown
            final MailError error = errorHandler.convertToMailError(e);
            // Only these two converted codes lead to the reauthorize path with the password
            // cleared. Any other code is reported and rethrown as NetworkErrorException, with the
            // user-friendly message and the original IOException as its cause.
            switch (error.code) {
                case 40326:
                case 40328:
                    return requestAccountDetailsConfirmation(account, true, response);
                default:
                    errorHandler.reportErrorToGraylog(e, "https://oauth.example");
                    throw new NetworkErrorException(error.userFriendlyMessage, e);
            }

        }
    }

    /**
     * Runs in a fixed order: the password is cleared only when clearPw is true, then the prompt
     * broadcast is sent, then the intent bundle is returned for the caller to launch. When no
     * password was stored, clearPw is false because there is nothing to clear.
     */
    private Bundle requestAccountDetailsConfirmation(
            Account account,
            boolean clearPw,
            AccountAuthenticatorResponse response) {
        if (clearPw) {
            accountManager.clearPassword(account);
        }
        sendConfirmPasswordBroadcast(account);
        return createPasswordConfirmationBundle(account, response);
    }

    /**
     * Bundle capacity 1 matches the single error entry.
     */
    private static Bundle createInvalidAuthTokenErrorBundle() {
        final Bundle result = new Bundle(1);
        result.putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType");
        return result;
    }

    private Bundle createPasswordConfirmationBundle(
            final Account account,
            final AccountAuthenticatorResponse response) {
        // The response is attached so that LoginActivity can hand its result back to the
        // AccountManager caller that requested the token.
        final Intent intent = LoginActivity.createReauthorizeIntent(
                mContext,
                account
        );
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle(1);
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);

        return bundle;
    }

    /**
     * Carries the three keys an AccountManager token result needs; capacity 3 matches them.
     */
    private static Bundle deliverAuthToken(final Account account, final String resultToken) {
        final Bundle result = new Bundle(3);

        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, resultToken);

        return result;
    }

    @Override
    public Bundle editProperties(final AccountAuthenticatorResponse response, final String accountType) {
        // Editing account properties is not supported, so any call fails immediately.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(final AccountAuthenticatorResponse response,
                                    final Account account, final String authTokenType, final Bundle options)
            throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(final AccountAuthenticatorResponse response, final Account account,
                              final String[] features) throws NetworkErrorException {
        final Bundle result = new Bundle();
        // Reports false for every feature list, including an empty one.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // no label for the authToken type
        return null;
    }

    /**
     * Sends the confirm-password message and action strings together with a new reauthorize intent
     * for the account. Unlike the intent from createPasswordConfirmationBundle, this one carries
     * no authenticator response.
     */
    private void sendConfirmPasswordBroadcast(final Account account) {
        ShowSnackbarWithActionBroadcastReceiver.sendBroadcast(
                mContext,
                R.string.conf_pw_message,
                R.string.conf_pw_action,
                LoginActivity.createReauthorizeIntent(mContext, account)
        );
    }
}
