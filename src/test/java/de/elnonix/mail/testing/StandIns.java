package de.elnonix.mail.testing;

import de.elnonix.mail.app.ServerSetting;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubs.mailserver.MailServer;

/**
 * Starts the servers' stand-in (stubs/server) once for the test JVM and points the program at it
 * through its one setting, before the Application is built.
 */
public final class StandIns {

    private static MailServer server;

    private StandIns() {
    }

    public static synchronized MailServer server() {
        if (server == null) {
            try {
                server = MailServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(ServerSetting.PROPERTY, "127.0.0.1:" + server.port());
        }
        return server;
    }
}
