/*
 * Reads the mail.server system property and, when it is present, builds plain-http URLs on that
 * host and port instead of the given defaults. Every call reads the property again, so a change
 * applies from the next call on.
 */
package de.elnonix.mail.app;

/**
 * The one setting that points the program at other servers than the hosts it names: the system
 * property "mail.server", the host and port of the servers' stand-in (stubs/server), e.g.
 * "127.0.0.1:8089". It is read where the hosts are built (ApiModule, OAuthRepositoryImpl,
 * ApplicationModule). Unset, as on a device, every host keeps its constant.
 */
public final class ServerSetting {

    public static final String PROPERTY = "mail.server";

    private ServerSetting() {
    }

    public static boolean isSet() {
        return System.getProperty(PROPERTY) != null;
    }

    /**
     * The stand-in's address, e.g. "127.0.0.1:8089".
     */
    public static String authority() {
        return System.getProperty(PROPERTY);
    }

    /**
     * The stand-in's URL for the path, e.g. "/push", or the default when the setting is unset.
     */
    public static String url(String path, String defaultUrl) {
        return isSet() ? "http://" + authority() + path : defaultUrl;
    }
}
