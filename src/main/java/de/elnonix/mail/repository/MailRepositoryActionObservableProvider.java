/*
 * Builds a fresh command observable for each mail action, combining collaborators injected once
 * with the hash ids of the mails concerned. Each provide method calls a constructor and returns
 * the result, so no command is reused between calls. Commands that need the selected address get
 * it from getOrDefault when they are built, so a later change of selection does not reach a
 * command already built. Delete and read-state commands take no address; moving, blocking and
 * outbox deletion do.
 */
package de.elnonix.mail.repository;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.Consts;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.client.ObservableAddToBlacklistApiCall;
import de.elnonix.mail.commands.SimpleBlockMailObservable;
import de.elnonix.mail.commands.SimpleChangeReadStateObservable;
import de.elnonix.mail.commands.SimpleDeleteMailObservable;
import de.elnonix.mail.commands.SimpleDeleteOutboxMailObservable;
import de.elnonix.mail.commands.SimpleMoveMailsObservable;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.ui.repository.BlockMailTextResourceProvider;
import de.elnonix.mail.ui.repository.ChangeReadStateOfMailTextResourceProvider;
import de.elnonix.mail.ui.repository.DeleteMailTextResourceProvider;
import de.elnonix.mail.ui.repository.DeleteOutboxMailTextResourceProvider;
import de.elnonix.mail.ui.repository.MoveMailTextResourceProvider;

public class MailRepositoryActionObservableProvider implements RepositoryActionObservableProvider {

    /**
     * Shared by every command this class builds.
     */
    private final MailRepository mailRepository;
    private final PendingMailActionRepository pendingMailActionRepository;
    private final ContentUriProvider contentUriProvider;
    private final DeleteMailTextResourceProvider deleteMailTextResourceProvider;
    private final Provider<SelectedEmailAddress> selectedEmailAddressProvider;
    private final MoveMailTextResourceProvider moveMailTextResourceProvider;
    private final DeleteOutboxMailTextResourceProvider deleteOutboxMailTextResourceProvider;
    private final ChangeReadStateOfMailTextResourceProvider changeReadStateOfMailTextResourceProvider;
    private final ObservableAddToBlacklistApiCall<String> observableAddToBlacklistApiCall;
    private final BlockMailTextResourceProvider blockMailTextResourceProvider;

    /**
     * Parameter order differs from field order: the selected-address provider comes before the
     * delete text provider, which matters when wiring positional arguments.
     */
    public MailRepositoryActionObservableProvider(MailRepository mailRepository,
                                                  PendingMailActionRepository pendingMailActionRepository,
                                                  ContentUriProvider contentUriProvider,
                                                  Provider<SelectedEmailAddress> selectedEmailAddressProvider,
                                                  DeleteMailTextResourceProvider deleteMailTextResourceProvider,
                                                  MoveMailTextResourceProvider moveMailTextResourceProvider,
                                                  DeleteOutboxMailTextResourceProvider deleteOutboxMailTextResourceProvider,
                                                  ChangeReadStateOfMailTextResourceProvider changeReadStateOfMailTextResourceProvider,
                                                  ObservableAddToBlacklistApiCall<String> observableAddToBlacklistApiCall,
                                                  BlockMailTextResourceProvider blockMailTextResourceProvider) {
        this.mailRepository = mailRepository;
        this.pendingMailActionRepository = pendingMailActionRepository;
        this.contentUriProvider = contentUriProvider;
        this.deleteMailTextResourceProvider = deleteMailTextResourceProvider;
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
        this.moveMailTextResourceProvider = moveMailTextResourceProvider;
        this.deleteOutboxMailTextResourceProvider = deleteOutboxMailTextResourceProvider;
        this.changeReadStateOfMailTextResourceProvider = changeReadStateOfMailTextResourceProvider;
        this.observableAddToBlacklistApiCall = observableAddToBlacklistApiCall;
        this.blockMailTextResourceProvider = blockMailTextResourceProvider;
    }

    @Override
    public SimpleDeleteMailObservable provideDeleteMailsObservableFor(String[] hashIds) {
        // Plain mail deletion works on the hash ids through the repository, pending actions and
        // content URIs, without looking up the selected address.
        return new SimpleDeleteMailObservable(
                mailRepository,
                pendingMailActionRepository,
                contentUriProvider,
                deleteMailTextResourceProvider,
                hashIds);
    }

    @Override
    public SimpleMoveMailsObservable provideMoveMailsObservableForHashIdsToFolder(String[] hashIds, Consts.Folder toFolder) {
        // The same SimpleMoveMailsObservable class serves both targets. This overload passes a
        // Consts.Folder; the next one passes a folder hash id as a String.
        return new SimpleMoveMailsObservable(
                mailRepository,
                pendingMailActionRepository,
                selectedEmailAddressProvider.getOrDefault(),
                contentUriProvider,
                moveMailTextResourceProvider,
                hashIds,
                toFolder);
    }

    @Override
    public SimpleMoveMailsObservable provideMoveMailsObservableForHashIdsToOwnFolder(String[] hashIds, String toFolderHashId) {
        return new SimpleMoveMailsObservable(
                mailRepository,
                pendingMailActionRepository,
                selectedEmailAddressProvider.getOrDefault(),
                contentUriProvider,
                moveMailTextResourceProvider,
                hashIds,
                toFolderHashId);
    }

    @Override
    public SimpleChangeReadStateObservable provideSimpleChangeReadStateObservable(boolean seen, String... hashIds) {
        // The argument order differs from the other commands, with contentUriProvider first. seen
        // true maps to SEEN and false to UNSEEN; for example, marking two mails unread passes
        // UNSEEN with both ids.
        return new SimpleChangeReadStateObservable(
                contentUriProvider,
                pendingMailActionRepository,
                mailRepository,
                changeReadStateOfMailTextResourceProvider,
                !seen ? MailEndpoints.MessageFlag.UNSEEN : MailEndpoints.MessageFlag.SEEN,
                hashIds);
    }

    @Override
    public SimpleBlockMailObservable provideSimpleBlockMailObservable(String... hashIds) {
        // Blocking uses the blacklist api call with the mail repository and selected address. It
        // gets neither the pending-action repository nor content URIs.
        return new SimpleBlockMailObservable(
                mailRepository,
                observableAddToBlacklistApiCall,
                selectedEmailAddressProvider.getOrDefault(),
                blockMailTextResourceProvider,
                hashIds);
    }

    @Override
    public SimpleDeleteOutboxMailObservable provideSimpleDeleteOutboxMailObservable(String... hashIds) {
        // Outbox deletion needs the selected address in addition to the collaborators used for
        // ordinary deletion.
        return new SimpleDeleteOutboxMailObservable(
                mailRepository,
                pendingMailActionRepository,
                contentUriProvider,
                selectedEmailAddressProvider.getOrDefault(),
                deleteOutboxMailTextResourceProvider,
                hashIds);
    }

}
