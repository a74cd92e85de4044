/*
 * Contract with an init call and a checkForChanges call for notification setup.
 */
package de.elnonix.mail.utils;

public interface NotificationInitializer {

    void init();

    void checkForChanges();
}
