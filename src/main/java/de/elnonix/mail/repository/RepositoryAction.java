/*
 * Declares the mail actions callers can request, keyed by mail hash ids or by email addresses.
 * They cover blocking senders, setting the read state, moving to a system folder or to an own
 * folder given by id, and deleting ordinary or outbox mails. Each method returns a command
 * observable type from the commands package, and both move variants share
 * SimpleMoveMailsObservable.
 */
package de.elnonix.mail.repository;

import de.elnonix.mail.app.Consts;
import de.elnonix.mail.commands.SimpleBlockMailObservable;
import de.elnonix.mail.commands.SimpleChangeReadStateObservable;
import de.elnonix.mail.commands.SimpleDeleteMailObservable;
import de.elnonix.mail.commands.SimpleDeleteOutboxMailObservable;
import de.elnonix.mail.commands.SimpleMoveMailsObservable;

public interface RepositoryAction {

    SimpleBlockMailObservable blockEmailAddresses(String... emailAddresses);

    /**
     * The boolean comes first because a varargs parameter must be the last one in Java.
     */
    SimpleChangeReadStateObservable changeReadStateOfMailsTo(boolean value, String... hashIds);

    SimpleMoveMailsObservable moveMailsWithIdToFolder(String[] hashIds, Consts.Folder sourceFolder);

    SimpleDeleteOutboxMailObservable deleteOutboxMailsWithId(String... hashIds);

    SimpleMoveMailsObservable moveMailsWithIdToOwnFolder(String[] hashIds, String ownFolderId);

    SimpleDeleteMailObservable deleteMailsWithIds(String[] hashIds);
}
