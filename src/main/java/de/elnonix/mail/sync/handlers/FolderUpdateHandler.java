/*
 * Refreshes the currently selected folder from the server and records the outcome in the caller's
 * SyncResult stats. syncCurrentFolder runs a fixed chain of Volley calls: orphan deletion, message
 * count, a message fetch and an unseen count, then tells content observers that folders and mails
 * changed. Failures are sorted by handleExecutionException into auth or IO errors, and the
 * SyncResult passed in is the one returned.
 */
package de.elnonix.mail.sync.handlers;

import android.content.Context;
import android.content.SyncResult;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.utils.ConnectionChecker;
import de.elnonix.mail.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FolderUpdateHandler {

    private static final Logger LOG = LoggerFactory.getLogger(FolderUpdateHandler.class.getSimpleName());

    /**
     * Held weakly so the handler does not keep the Context alive; change notifications are skipped
     * once it has been collected.
     */
    private final WeakReference<Context> contextWeakRef;

    private final ApiClient apiClient;

    private final MailPreferences mailPreferences;

    private final PushSettingsProvider pushSettingsProvider;

    private final Provider<SelectedEmailAddress> selectedEmailAddressProvider;

    private final ConnectionChecker connectionChecker;
    private final AdRepository adRepository;

    public FolderUpdateHandler(Context context, ApiClient apiClient, MailPreferences mailPreferences,
                               PushSettingsProvider pushSettingsProvider, Provider<SelectedEmailAddress> selectedEmailAddressProvider, ConnectionChecker connectionChecker, AdRepository adRepository) {
        this.contextWeakRef = new WeakReference<>(context);
        this.apiClient = apiClient;
        this.mailPreferences = mailPreferences;
        this.pushSettingsProvider = pushSettingsProvider;
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
        this.connectionChecker = connectionChecker;
        this.adRepository = adRepository;
    }

    /**
     * Must run off the main thread, since each RequestFuture.get blocks until Volley delivers a
     * response or an error.
     */
    public SyncResult syncCurrentFolder(SyncResult result) {
        String currentFolder = Utils.nvl(mailPreferences.getSelectedFolderId().get(), "");
        // Syncs only a named folder that is neither the outbox marker nor OWN_FOLDERS; INBOX is
        // skipped while push is subscribed, e.g. INBOX with push on returns the result untouched.
        if ((!TextUtils.isEmpty(currentFolder) && !"_internal_OUTBOX_".equals(
                currentFolder)) && !"OWN_FOLDERS".equals(currentFolder) && (!"INBOX".equals(
                currentFolder) || !pushSettingsProvider.isSubscribedForPush())) {

            // Only perform sync if an Internet connection is present.
            if (!connectionChecker.hasInternetConnection()) {
                // Blocks until the mail list ads are removed, then returns without touching the
                // stats.
                adRepository.removeMailListAds().blockingAwait();
                return result;
            }

            LOG.info("syncCurrentFolder {} {}", selectedEmailAddressProvider.getOrDefault().value, currentFolder);
            // The same future serves as success and error listener, so a failed request surfaces
            // as an ExecutionException from get().
            RequestFuture<List<Integer>> orphanMailsFuture = RequestFuture.newFuture();
            apiClient.deleteOrphanMails(selectedEmailAddressProvider.getOrDefault().value, currentFolder,
                                        orphanMailsFuture, orphanMailsFuture, true);
            try {
                List<Integer> orphanMails = orphanMailsFuture.get();
                // A null list counts as one skipped entry rather than an error.
                if (orphanMails == null) {
                    result.stats.numSkippedEntries += 1;
                }
            } catch (InterruptedException e) {
                // Interruption counts as a skip, and the interrupt status is restored so callers
                // can still see it.
                result.stats.numSkippedEntries += 1;
                Thread.currentThread().interrupt(); //set interrupt flag
            } catch (ExecutionException e) {
                // The returned result is ignored, so after an orphan-deletion failure the sync
                // still goes on to fetch messages.
                handleExecutionException(e, result);
            }

            apiClient.getMessageCount(selectedEmailAddressProvider.getOrDefault().value, currentFolder,
                                      messageCount -> {
                                      }, error -> {
                    });

            RequestFuture<List<Mail>> messagesFuture = RequestFuture.newFuture();
            // Each mail this call returns adds one to numUpdates, e.g. 25 mails raise it by 25.
            apiClient.fetchMessages(selectedEmailAddressProvider.getOrDefault().value, currentFolder, 0,
                                    messagesFuture, messagesFuture);
            try {
                List<Mail> messages = messagesFuture.get();
                if (messages == null) {
                    result.stats.numSkippedEntries += 1;
                } else {
                    result.stats.numUpdates += messages.size();
                }
            } catch (InterruptedException e) {
                result.stats.numSkippedEntries += 1;
                Thread.currentThread().interrupt(); // set interrupt flag
            } catch (ExecutionException e) {
                // Unlike the orphan step, a failed fetch ends the sync here, skipping the unseen
                // count and the change notifications.
                return handleExecutionException(e, result);
            }

            apiClient.getUnseen(selectedEmailAddressProvider.getOrDefault().value, currentFolder,
                                unseenCount -> {
                                }, error -> {
                    });

            Context context = contextWeakRef.get();
            if (context != null) {
                // Notifying both entity URIs lets observers of folders or of mails reload after
                // the sync.
                context.getContentResolver().notifyChange(ContentUris.contentUri(Folder.class), null);
                context.getContentResolver().notifyChange(ContentUris.contentUri(Mail.class), null);
            }
        }

        return result;
    }

    private SyncResult handleExecutionException(ExecutionException e, SyncResult result) {
        // A Volley error with a response maps 401 to numAuthExceptions and any status of 500 or
        // more to numIoExceptions, e.g. 503 adds one IO error; other statuses such as 404, and
        // Volley errors without a response, leave the stats unchanged.
        if (e.getCause() instanceof VolleyError) {
            NetworkResponse networkResponse = ((VolleyError) e.getCause()).networkResponse;
            if (networkResponse != null) {
                int statusCode = networkResponse.statusCode;
                if (statusCode == 401) {
                    result.stats.numAuthExceptions += 1;
                } else if (statusCode >= 500) {
                    result.stats.numIoExceptions += 1;
                }
            }
        } else {
            // Any non-Volley cause counts as an IO error.
            result.stats.numIoExceptions += 1;
        }
        return result;
    }
}
