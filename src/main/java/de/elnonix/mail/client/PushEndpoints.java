/*
 * Builds absolute push-service URLs on the host from pushHostProvider: one for registering the
 * device, one for subscribing an email address under a registration id.
 */
package de.elnonix.mail.client;

import android.net.Uri;

import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.Provider;

public class PushEndpoints {

    private static final String GOOGLE_CLOUD_MESSAGING_SYSTEM = "androidfcm";
    private static final String APP_IDENTIFIER = "de.elnonix.mail2";

    private final Provider<Host> pushHostProvider;

    public PushEndpoints(Provider<Host> pushHostProvider) {
        this.pushHostProvider = pushHostProvider;
    }

    /**
     * @return Path to use for subscribing a new email address to push notifications
     */
    public String pushSubscribe(String registrationId, String emailAddress) {

        final String apiPath = "/pushalot/rest/{system}/device/{appIdentifier}/{regId}/{deviceId}";

        final String url = apiPath.replace("{system}", GOOGLE_CLOUD_MESSAGING_SYSTEM)
                .replace("{appIdentifier}", APP_IDENTIFIER)
                .replace("{regId}", registrationId)
                .replace("{deviceId}", emailAddress);

        // Uri.encode keeps the listed characters, so slashes, @ and existing % escapes stay as
        // they are, while a space becomes %20.
        return pushHostProvider.getOrDefault().getAbsoluteUri(Uri.encode(url, "@#&=*+-_.,:!?()/~'%"));
    }

    /**
     * @return Path to use for registering a new device for push notifications
     */
    public String pushRegistration() {
        final String apiPath = "/pushalot/rest/{system}/device";

        final String url = apiPath.replace("{system}", GOOGLE_CLOUD_MESSAGING_SYSTEM);
        return pushHostProvider.getOrDefault().getAbsoluteUri(Uri.encode(url, "@#&=*+-_.,:!?()/~'%"));
    }

}
