/*
 * Entry points for requesting a contact sync and for syncing pending mails.
 */
package de.elnonix.mail.sync;

public interface Syncronizer {

    void requestContactSync();

    void syncPendingMails();
}
