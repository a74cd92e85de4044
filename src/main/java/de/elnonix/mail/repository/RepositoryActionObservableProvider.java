/*
 * Declares a provider that builds one command observable per mail action, with the same return
 * types as RepositoryAction. Deletion, moves, sender blocking, outbox deletion and read-state
 * changes each get their own factory method. Moves use system folders via Consts.Folder or own
 * folders via a string id.
 */
package de.elnonix.mail.repository;

import de.elnonix.mail.app.Consts;
import de.elnonix.mail.commands.SimpleBlockMailObservable;
import de.elnonix.mail.commands.SimpleChangeReadStateObservable;
import de.elnonix.mail.commands.SimpleDeleteMailObservable;
import de.elnonix.mail.commands.SimpleDeleteOutboxMailObservable;
import de.elnonix.mail.commands.SimpleMoveMailsObservable;

public interface RepositoryActionObservableProvider {
    SimpleDeleteMailObservable provideDeleteMailsObservableFor(String[] hashIds);

    SimpleMoveMailsObservable provideMoveMailsObservableForHashIdsToFolder(String[] hashIds, Consts.Folder folder);

    SimpleMoveMailsObservable provideMoveMailsObservableForHashIdsToOwnFolder(String[] hashIds, String ownFolderId);

    SimpleBlockMailObservable provideSimpleBlockMailObservable(String... emailAddresses);

    SimpleDeleteOutboxMailObservable provideSimpleDeleteOutboxMailObservable(String... hashIdsToDelete);

    /**
     * The seen flag precedes the hash ids because varargs must be the last parameter.
     */
    SimpleChangeReadStateObservable provideSimpleChangeReadStateObservable(boolean seen, String... hashIds);
}
