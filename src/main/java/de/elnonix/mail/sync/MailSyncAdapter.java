/*
 * Runs background mail synchronization for one Android account. onPerformSync checks connectivity
 * and that the sync account matches the app's cached account, cid and selected address, may
 * reschedule its own periodic sync, then obtains an auth token and runs the sync steps chosen by
 * bit flags in the extras. Most network steps create a Volley RequestFuture, record it in
 * currentRequestFuture so a cancel can abort it, and block on get(); failures are counted in the
 * shared SyncResult instead of being thrown. isSyncStopped, set by the cancel callbacks, is
 * checked between steps. A nonzero auth-exception count at the end invalidates the token that was
 * used.
 */
package de.elnonix.mail.sync;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.TargetApi;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.common.base.Optional;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.models.Quota;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Customer;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.MailTracking;
import de.elnonix.mail.content.entities.RemoteMailFeatures;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.sync.handlers.FolderUpdateHandler;
import de.elnonix.mail.sync.handlers.PendingMailActionHandler;
import de.elnonix.mail.sync.tracking.MailAdTrackingHelper;
import de.elnonix.mail.sync.tracking.TrustedDialogTrackingHelper;
import de.elnonix.mail.tracking.TrustedDialogTracker;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.Arrays;
import de.elnonix.mail.valueobjects.MailFeatures;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailSyncAdapter extends AbstractThreadedSyncAdapter {

    private static final Logger LOG = LoggerFactory.getLogger(MailSyncAdapter.class.getSimpleName());

    public static final String LOAD_FINISHED = MailSyncAdapter.class.getSimpleName() + "_load_finished";

    private final ApiClient apiClient;
    private final MailDatabase mailDatabase;
    private final AccountHelper accountHelper;
    private final MailPreferences mailPreferences;
    private final Provider<Cid> cidProvider;
    private final Provider<SelectedEmailAddress> selectedEmailAddressProvider;
    private final FolderUpdateHandler folderUpdateHandler;
    private final PendingMailActionHandler pendingMailActionHandler;
    private final TrustedDialogTracker trustedDialogTracker;

    private final AdRepository adRepository;

    /**
     * Set by the cancel callbacks and reset at the start of each onPerformSync; it is only checked
     * between steps, so a step that is already running is not interrupted by it.
     */
    private boolean isSyncStopped;
    /**
     * Replaced by each future-based step with the request it is about to await; cancelSyncGraceful
     * cancels whatever future was recorded last.
     */
    private RequestFuture<?> currentRequestFuture;
    /**
     * Kept as a field so the invalidation at the end of onPerformSync uses the same token that was
     * peeked or fetched for this run.
     */
    private String authToken;

    public MailSyncAdapter (
            Context context, MailDatabase mailDatabase,
            MailPreferences mailPreferences, ApiClient apiClient,
            Provider<Cid> cidProvider, Provider<SelectedEmailAddress> selectedEmailAddressProvider,
            AccountHelper accountHelper, FolderUpdateHandler folderUpdateHandler, PendingMailActionHandler pendingMailActionHandler,
            AdRepository adRepository,
            boolean autoInitialize, TrustedDialogTracker trustedDialogTracker) {
        super(context, autoInitialize);
        this.mailDatabase = mailDatabase;
        this.mailPreferences = mailPreferences;
        this.apiClient = apiClient;
        this.accountHelper = accountHelper;
        this.cidProvider = cidProvider;
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
        this.folderUpdateHandler = folderUpdateHandler;
        this.pendingMailActionHandler = pendingMailActionHandler;
        this.adRepository = adRepository;
        this.trustedDialogTracker = trustedDialogTracker;
    }

    @Override
    public void onPerformSync (Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {

        // Reset so that a cancel from an earlier run does not suppress this one.
        isSyncStopped = false;

        // A missing flag defaults to Integer.MAX_VALUE, which has every non-sign bit set, so all
        // flagged steps run except the standalone folder-list step, which is skipped whenever bit
        // 0x1 is set. Periodic syncs are registered with exactly this value.
        final int syncFlag = extras.getInt("de.elnonix.mail.sync.extras.SYNC_FLAG", Integer.MAX_VALUE);

        LOG.info("onPerformSync() {} {}, syncFlag {}", authority, account.name, syncFlag);
        for (String key : extras.keySet()) {
            LOG.info("{} : {}", key, extras.get(key));
        }

        // Offline runs return before the schedule or the token is touched, and they record nothing
        // in syncResult.
        if (!MailApplication.isOnline(getContext())) {
            LOG.info("No internet connection, terminating");
            return;
        }

        final Optional<Account> possibleAccount = accountHelper.getCachedOrRefreshedAccount();

        if (!possibleAccount.isPresent()) {
            return;
        }

        // Syncs only the account the helper currently holds, and only when both a cid and a
        // selected email address are present; otherwise it returns without recording an error.
        if (!possibleAccount.get().equals(account)
                || !cidProvider.get().isPresent()
                || !selectedEmailAddressProvider.get().isPresent()) {
            return;
        }

        // Only the full periodic run adjusts the interval; syncs triggered with an explicit flag
        // leave the schedule alone.
        if (syncFlag == Integer.MAX_VALUE) {

            final SharedPreferences preferences = getContext().getSharedPreferences("mailsync.pref", Context.MODE_PRIVATE);

            int step = 15 * 60; //900 == 15 Minutes.

            // If the app was used since the last reschedule, the interval returns to 900 seconds.
            // Otherwise the stored interval is doubled and capped at one day: 900 → 1800 → 3600 →
            // … → 57600 → 86400, where 115200 is capped. With no stored value, the 900 default is
            // doubled to 1800.
            if (!mailPreferences.wasAppUsed()) {
                step = preferences.getInt("de.elnonix.mail.content.preferences.UPDATE_INTERVAL", step);
                step *= 2;
                if (step > (24 * 60 * 60)) {
                    step = 24 * 60 * 60; //86400 Seconds - 24 Hours
                }
            }

            reschedulePeriodicUpdates(account, preferences, step);
        }

        if (isSyncStopped) {
            return;
        }

        try {

            // Uses the cached token when there is one. Otherwise blockingGetAuthToken blocks, and
            // with notifyAuthFailure true it lets the account manager post a notification if
            // credentials are needed. It can throw the three exceptions caught below.
            authToken = accountHelper.getAccountManager().peekAuthToken(account, accountHelper.getAccountType());

            if (TextUtils.isEmpty(authToken)) {
                authToken = accountHelper.getAccountManager().blockingGetAuthToken(account, accountHelper.getAccountType(), true);
            }

            // The email-account sync also syncs each account's folder list, which is why the
            // standalone folder-list sync below runs only when bit 0x1 is clear.
            if ((syncFlag & 0x1) > 0 && !isSyncStopped) {
                syncEmailAccounts(syncResult);
            }

            if ((syncFlag & 0x2) > 0 && (syncFlag & 0x1) == 0 && !isSyncStopped) {
                // Uses the selected address store's value, or its default when nothing is
                // selected.
                syncFolderList(selectedEmailAddressProvider.getOrDefault().value, syncResult);
            }

            if ((syncFlag & 0x20) > 0 && !isSyncStopped) {
                syncPendingMailActions();
            }

            if ((syncFlag & 0x40) > 0 && !isSyncStopped) {
                syncContacts(syncResult);
            }

            if ((syncFlag & 0x80) > 0 && !isSyncStopped) {
                // syncInfos runs after the remote-feature request within the same step, and it
                // reads mailPreferences.getRemoteFeatures() when deciding whether to remove ads.
                syncRemoteMailFeatures(syncResult);
                syncInfos(syncResult);
            }

            if ((syncFlag & 0x100) > 0 && !isSyncStopped) {
                syncCurrentFolder(0, false, syncResult);
            }

            // The quota is fetched on every run that gets this far, whatever the flags and whether
            // or not a stop was requested.
            syncQuota(syncResult);

            // Trackings are sent on every run that was not stopped, independent of the flags.
            if (!isSyncStopped) {
                sendTrackings();
            }
        } catch (OperationCanceledException e) {
            // A cancelled token request is only logged and adds nothing to syncResult.
            LOG.error(e.getClass().getSimpleName(), e);
        } catch (AuthenticatorException e) {
            LOG.error(e.getClass().getSimpleName(), e);
            // Authenticator failures are recorded as parse exceptions, not as auth exceptions, so
            // they do not trigger the token invalidation below.
            syncResult.stats.numParseExceptions++;
        } catch (IOException e) {
            LOG.error(e.getClass().getSimpleName(), e);
            syncResult.stats.numIoExceptions++;
        }

        // numAuthExceptions is raised by handleExecutionException on an HTTP 401, or copied over
        // by mergeSyncResults. Invalidating the token removes it from the account manager's cache,
        // so the next run's peekAuthToken finds nothing and a fresh token is fetched.
        if (syncResult.stats.numAuthExceptions > 0) {
            LOG.debug("Invalidate token {}", authToken);
            accountHelper.getAccountManager().invalidateAuthToken(accountHelper.getAccountType(), authToken);
        }
    }

    @Override
    public void onSyncCanceled() {
        LOG.info("Canceling sync process");
        cancelSyncGraceful();
        super.onSyncCanceled();
    }

    @TargetApi(11)
    @Override
    public void onSyncCanceled(Thread thread) {
        cancelSyncGraceful();
        super.onSyncCanceled(thread);
    }

    /**
     * Both cancel overloads route here before delegating to the framework. The future is read into
     * a local once, so a sync step that replaces currentRequestFuture at the same moment cannot
     * make the null check and the cancel see different objects; cancel(true) cancels the
     * underlying request.
     */
    private void cancelSyncGraceful() {
        LOG.info("Canceling sync process");
        isSyncStopped = true;
        RequestFuture<?> requestFuture = currentRequestFuture;
        if (requestFuture != null) {
            requestFuture.cancel(true);
            currentRequestFuture = null;
        }
    }

    /**
     * Stores the new interval so the next run can double it, and clears the app-used flag so that
     * doubling happens unless the app is used in the meantime. It then registers a periodic sync
     * of step seconds on "de.elnonix.mail.provider" with flag MAX_VALUE. Because the account,
     * authority and extras stay the same, addPeriodicSync updates the frequency of the existing
     * periodic sync instead of adding another one.
     */
    private void reschedulePeriodicUpdates(Account account, SharedPreferences preferences, int step) {
        LOG.info("**** reschedulePeriodicUpdates ****");
        LOG.info("new update interval = {}", step);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("de.elnonix.mail.content.preferences.UPDATE_INTERVAL", step);
        editor.commit();
        mailPreferences.setWasAppUsed(false);

        Bundle bundle = new Bundle();
        bundle.putInt("de.elnonix.mail.sync.extras.SYNC_FLAG", Integer.MAX_VALUE);

        ContentResolver.addPeriodicSync(account, "de.elnonix.mail.provider", bundle, step);
    }


    /**
     * Blocks until the feature request finishes and discards the result. Every failure, including
     * interruption, counts as one IO exception, because this path does not go through
     * handleExecutionException; a 401 here is therefore not counted as an auth error.
     */
    private void syncRemoteMailFeatures(SyncResult syncResult) {
        LOG.info("syncMailRemoteFeatures");

        RequestFuture<RemoteMailFeatures> future = RequestFuture.newFuture();
        currentRequestFuture = future;

        try {
            apiClient.fetchMailFeatures(future, future);
            future.get();
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
        }
    }

    /**
     * Stores features derived from the customer, then removes the mail-list ads if either those
     * features or the remote features disable them: customer features true and remote features
     * false still removes the ads. blockingAwait holds the sync thread until the removal
     * completes, and its errors are counted as IO exceptions. A null customer leaves the features
     * unchanged.
     */
    private void syncInfos(SyncResult syncResult) {
        LOG.info("syncInfos");

        RequestFuture<Customer.ApiResponse> future = RequestFuture.newFuture();

        currentRequestFuture = future;

        try {
            apiClient.fetchCustomer(future, future);
            Customer.ApiResponse response = future.get();
            Customer customer = response.customer;
            if (customer != null) {
                mailPreferences.setFeatures(MailFeatures.from(customer));
                if (!mailPreferences.getFeatures().showMailAds) {
                    adRepository.removeMailListAds().blockingAwait();
                } else {
                    if (!mailPreferences.getRemoteFeatures().showMailAds()) {
                        adRepository.removeMailListAds().blockingAwait();
                    }
                }
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
        }
    }

    /**
     * Issues the quota request and discards the result; any failure while waiting counts as one IO
     * exception.
     */
    private void syncQuota(SyncResult syncResult) {
        LOG.info("sync quota");
        RequestFuture<Quota> future = RequestFuture.newFuture();
        currentRequestFuture = future;

        apiClient.fetchQuota(future, future);

        try {
            future.get();
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
        }
    }

    private void syncCurrentFolder(int start, final boolean silent, SyncResult initialSyncResult) {
        // The folder handler works on the caller's result, and its returned counters then replace
        // the caller's through mergeSyncResults.
        SyncResult syncResult = folderUpdateHandler.syncCurrentFolder(initialSyncResult);
        mergeSyncResults(initialSyncResult, syncResult);
    }

    /**
     * A null response counts as a skipped entry, interruption counts as skipped, and execution
     * failures are classified by handleExecutionException.
     */
    private void syncContacts(SyncResult syncResult) {
        LOG.info("syncContacts");

        RequestFuture<Contact.ApiResponse> future = RequestFuture.newFuture();
        currentRequestFuture = future;

        apiClient.fetchContacts(future, future);

        try {
            Contact.ApiResponse apiResponse = future.get();
            if (apiResponse == null) {
                syncResult.stats.numSkippedEntries++;
            }
        } catch (InterruptedException e) {
            syncResult.stats.numSkippedEntries++;
            // Restores the interrupt status that was cleared when the InterruptedException was
            // thrown, so the framework and later blocking calls can still see it.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            handleExecutionException(e, syncResult);
        }
    }

    /**
     * Holds an OrmLite helper for the whole method and releases it in finally, so each getHelper
     * is paired with one releaseHelper even on failure. For each fetched account it syncs the
     * folder list and then updates the account's row, and it notifies EmailAccount observers once
     * after the loop. If Arrays.isEmpty reports the list empty, or a stop was already requested,
     * nothing is updated and no notification is sent.
     */
    private void syncEmailAccounts(final SyncResult syncResult) {
        LOG.info("syncEmailAccounts");

        RequestFuture<List<EmailAccount>> future = apiClient.fetchEmailAccounts();
        currentRequestFuture = future;

        final MailDatabase db = OpenHelperManager.getHelper(getContext(), MailDatabase.class);

            try {
                db.aquireDao(Folder.class);

                Dao<EmailAccount, ?> emailAccountDao = db.aquireDao(EmailAccount.class);

                final List<EmailAccount> emailAccounts = future.get();

                // isSyncStopped is checked only before the loop, so a cancel during the loop does
                // not skip the remaining accounts.
                if (!Arrays.isEmpty(emailAccounts) && !isSyncStopped) {
                    for (EmailAccount emailAccount : emailAccounts) {
                        syncFolderList(emailAccount.email, syncResult);
                        // Dao.update writes the fetched fields over the row with the same id; an
                        // account that has no row yet is not inserted.
                        emailAccountDao.update(emailAccount);
                        LOG.info("email account last failed connect {}", emailAccount.lastFailedConnectAttempt);
                    }
                    getContext().getContentResolver().notifyChange(ContentUris.contentUri(EmailAccount.class), null);
                }
            } catch (SQLException e) {
                // Database errors set the databaseError flag instead of a counter, and the helper
                // is still released in finally.
                syncResult.databaseError = true;
            } catch (InterruptedException e) {
                syncResult.stats.numSkippedEntries++;
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                handleExecutionException(e, syncResult);
            } finally {
                OpenHelperManager.releaseHelper();
            }
    }

    /**
     * Waits for the folder-list request of one address and discards the result; a 401 response is
     * counted as an auth error through handleExecutionException.
     */
    private void syncFolderList(String email, final SyncResult syncResult) {
        LOG.info("syncFolderList {}", email);

        RequestFuture<Folder.ApiResponse> future = RequestFuture.newFuture();
        currentRequestFuture = future;

        // Without an authorization the folder list is fetched with the stored session.
        apiClient.fetchFolderList(Optional.absent(), email, future, future);

        try {
            future.get();
        } catch (InterruptedException e) {
            syncResult.stats.numSkippedEntries++;
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            handleExecutionException(e, syncResult);
        }
    }

    private void syncPendingMailActions() {
        LOG.info("syncPendingMailActions");
        // This step does not set currentRequestFuture, so a cancel while it runs acts on whichever
        // future was recorded last.
        pendingMailActionHandler.syncPendingMailActions();
    }

    /**
     * Synchronized on the adapter, so calls from different threads run one at a time. All five
     * helpers share one "since" timestamp taken at the start. Trusted-dialog trackings are handled
     * for display, click and finished, and mail-ad trackings for display and delete, each through
     * performAndDeleteTracking.
     */
    public synchronized void sendTrackings() {
        Date since = new Date();
        LOG.info("======= sending all trackings to the apis =====");
        new TrustedDialogTrackingHelper(getContext(), mailDatabase, MailTracking.TrackingAction.DISPLAY, since, trustedDialogTracker).performAndDeleteTracking();
        new TrustedDialogTrackingHelper(getContext(), mailDatabase, MailTracking.TrackingAction.CLICK, since, trustedDialogTracker).performAndDeleteTracking();
        new TrustedDialogTrackingHelper(getContext(), mailDatabase, MailTracking.TrackingAction.FINISHED, since, trustedDialogTracker).performAndDeleteTracking();
        new MailAdTrackingHelper(mailDatabase, MailTracking.TrackingAction.DISPLAY, since, apiClient).performAndDeleteTracking();
        new MailAdTrackingHelper(mailDatabase, MailTracking.TrackingAction.DELETE, since, apiClient).performAndDeleteTracking();
        LOG.info("======= done sending all trackings to the apis =====");
    }

    /**
     * A VolleyError cause counts as an auth error only when the response status is HTTP 401. Other
     * Volley errors, including those with no network response, add nothing: a 500 response or a
     * timeout leaves the counters unchanged. Any cause that is not a VolleyError counts as an IO
     * exception.
     */
    private void handleExecutionException(ExecutionException e, SyncResult syncResult) {
        if (e.getCause() instanceof VolleyError) {
            NetworkResponse networkResponse = ((VolleyError) e.getCause()).networkResponse;
            if (networkResponse != null && networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                syncResult.stats.numAuthExceptions++;
            }
        } else {
            syncResult.stats.numIoExceptions++;
        }
    }

    /**
     * Copies the three counters rather than adding them, so the target ends up with the source's
     * values: target IO 2 and source IO 1 leaves 1. The target's other stats fields are untouched.
     */
    private void mergeSyncResults(SyncResult target, SyncResult source) {
        target.stats.numSkippedEntries = source.stats.numSkippedEntries;
        target.stats.numIoExceptions = source.stats.numIoExceptions;
        target.stats.numAuthExceptions = source.stats.numAuthExceptions;
    }

}
