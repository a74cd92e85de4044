/*
 * Decides whether to register, unregister or do nothing with the push client, based on the stored
 * FCM token and the user's explicit push opt-out, and makes that call off the main thread. The
 * constructor receives the client and the settings. doInBackground locks on the shared client,
 * asks determinePushalotAction for a TokenHolder, and switches on its action.
 */
package de.elnonix.mail.push;

import android.os.AsyncTask;
import android.text.TextUtils;

import de.elnonix.mail.content.PushSettingsProvider;

public class CheckIfAndRegisterForPushesInPushalotTask extends AsyncTask<Void, Void, Void> {

    private final PushSettingsProvider pushSettingsProvider;

    private final PushalotClient pushalotClient;

    public CheckIfAndRegisterForPushesInPushalotTask(PushalotClient pushalotClient,
                                                     PushSettingsProvider pushSettingsProvider) {
        this.pushSettingsProvider = pushSettingsProvider;
        this.pushalotClient = pushalotClient;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Locking on the shared client makes concurrent tasks that use the same client run one at
        // a time, so reading the token and calling register or unregister happen as one step.
        synchronized (pushalotClient) {
            final TokenHolder tokenHolder = determinePushalotAction();
            switch (tokenHolder.action) {
                case NONE:
                    break;
                case UNREGISTER:
                    pushalotClient.unregister(tokenHolder.token);
                    break;
                case REGISTER:
                    pushalotClient.register(tokenHolder.token);
                    break;
            }
            return null;
        }
    }

    /**
     * Decision table: token present and push allowed gives REGISTER, no token and push allowed
     * gives NONE, token present but push deactivated gives UNREGISTER with that token, and neither
     * gives NONE. Example: token "abc" with push deactivated gives UNREGISTER("abc").
     */
    private TokenHolder determinePushalotAction() {
        final String token = pushSettingsProvider.getFCMToken();
        boolean newTokenAvailable = !TextUtils.isEmpty(token);
        boolean pushAllowed = !pushSettingsProvider.isPushDeactivatedByUserExplicitly();
        if (newTokenAvailable && pushAllowed) {
            return TokenHolder.withRegisterAction(token);
        } else if (pushAllowed) {
            return TokenHolder.withNoAction();
        } else if (newTokenAvailable) {
            return TokenHolder.withUnregisterAction(token);
        }
        return TokenHolder.withNoAction();
    }

    /**
     * Pairs the chosen action with the token it applies to. The NONE variant carries an empty
     * token, which doInBackground never uses.
     */
    public static class TokenHolder {

        public final Action action;

        final String token;

        private TokenHolder(Action action, String token) {
            this.action = action;
            this.token = token;
        }

        static TokenHolder withNoAction() {
            return new TokenHolder(Action.NONE, "");
        }

        static TokenHolder withUnregisterAction(String token) {
            return new TokenHolder(Action.UNREGISTER, token);
        }

        static TokenHolder withRegisterAction(String token) {
            return new TokenHolder(Action.REGISTER, token);
        }

        public enum Action {
            NONE, REGISTER, UNREGISTER
        }
    }

}
