/*
 * Maps each user mail action to a command observable by forwarding its arguments unchanged to the
 * injected RepositoryActionObservableProvider. It keeps no other state and adds no logic, so each
 * command's behavior depends wholly on the provider passed in.
 */
package de.elnonix.mail.repository;

import de.elnonix.mail.app.Consts;
import de.elnonix.mail.commands.SimpleBlockMailObservable;
import de.elnonix.mail.commands.SimpleChangeReadStateObservable;
import de.elnonix.mail.commands.SimpleDeleteMailObservable;
import de.elnonix.mail.commands.SimpleDeleteOutboxMailObservable;
import de.elnonix.mail.commands.SimpleMoveMailsObservable;

public class MailRepositoryAction implements RepositoryAction {

    private final RepositoryActionObservableProvider actionProvider;

    public MailRepositoryAction(RepositoryActionObservableProvider actionProvider) {
        this.actionProvider = actionProvider;
    }

    @Override
    public SimpleDeleteMailObservable deleteMailsWithIds(String[] uuids) {
        return actionProvider.provideDeleteMailsObservableFor(uuids);
    }

    @Override
    public SimpleMoveMailsObservable moveMailsWithIdToFolder(String[] uuids, Consts.Folder folder) {
        return actionProvider.provideMoveMailsObservableForHashIdsToFolder(uuids, folder);
    }

    /**
     * fileId names the user's own folder and goes to the own-folder variant, unlike the
     * Consts.Folder target above.
     */
    @Override
    public SimpleMoveMailsObservable moveMailsWithIdToOwnFolder(String[] uuids, String fileId) {
        return actionProvider.provideMoveMailsObservableForHashIdsToOwnFolder(uuids, fileId);
    }

    /**
     * The read state is passed on as a boolean; turning it into a message flag is left to the
     * provider.
     */
    @Override
    public SimpleChangeReadStateObservable changeReadStateOfMailsTo(boolean read, String... uuids) {
        return actionProvider.provideSimpleChangeReadStateObservable(read, uuids);
    }

    @Override
    public SimpleBlockMailObservable blockEmailAddresses(String... uuids) {
        return actionProvider.provideSimpleBlockMailObservable(uuids);
    }

    @Override
    public SimpleDeleteOutboxMailObservable deleteOutboxMailsWithId(String... uuids) {
        return actionProvider.provideSimpleDeleteOutboxMailObservable(uuids);
    }

}
