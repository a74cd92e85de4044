/*
 * Runs all pending mail actions through the worker when the device is online. Once they complete,
 * it tells content observers that the outbox mail list of the selected address and the folder list
 * may have changed. The worker call is the only step that reaches the server; the handler itself
 * only checks connectivity before it and sends change notifications after it. Failures are logged
 * and not retried here.
 */
package de.elnonix.mail.sync.handlers;

import android.content.ContentResolver;
import android.content.Context;

import com.google.common.base.Optional;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.ContentUri;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.utils.ConnectionChecker;
import de.elnonix.twig.Twig;

public class PendingMailActionHandler {

    private final ContentResolver contentResolver;
    private final ConnectionChecker connectionChecker;
    private final Provider<SelectedEmailAddress> selectedEmailAddressProvider;
    private final MailActionWorker mailActionWorker;

    public PendingMailActionHandler(Context context,
                                    ConnectionChecker connectionChecker,
                                    Provider<SelectedEmailAddress> selectedEmailAddressProvider,
                                    MailActionWorker mailActionWorker) {
        this.contentResolver = context.getContentResolver();
        this.connectionChecker = connectionChecker;
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
        this.mailActionWorker = mailActionWorker;
    }

    /**
     * Offline, nothing is subscribed, so pending actions stay stored until a later call finds a
     * connection.
     */
    public void syncPendingMailActions() {
        if (connectionChecker.hasInternetConnection()) {
            mailActionWorker.handleAllPendingActions().subscribe(
                    () -> {
                        ContentResolver contentResolver = this.contentResolver;
                        if (contentResolver != null) {
                            Optional<SelectedEmailAddress> selectedEmailAddress = selectedEmailAddressProvider.get();
                            // Without a selected address there is no outbox URI to build, so only
                            // the folder notification is sent.
                            if (selectedEmailAddress.isPresent()) {
                                contentResolver.notifyChange(ContentUri.buildMailsUri(selectedEmailAddress.get().value, "_internal_OUTBOX_"), null);
                            }
                            contentResolver.notifyChange(ContentUris.contentUri(Folder.class), null);
                        }
                    },
                    e -> {
                        Twig.error(e, "Error syncing pending mail actions.");
                    });
        }
    }
}
