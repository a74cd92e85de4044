/*
 * Logs the user out on a background thread. Each pass refreshes the account, emits a feedback
 * message, unregisters the push token and then either clears local account data, when no account
 * exists, or disables syncing, flags the account and removes it through the account manager. After
 * each removal attempt the task calls itself again, so a later pass finds no account and finishes
 * with the result of clearAccountData. If the context is collected or the pass limit is reached,
 * data is still cleared but the task reports false. Progress messages go out through a relay that
 * stepFeedbackObservable exposes.
 */
package de.elnonix.mail.content.tasks;

import android.accounts.Account;
import android.accounts.AccountManagerFuture;
import android.content.ContentResolver;
import android.content.Context;
import android.content.PeriodicSync;
import android.content.SyncInfo;
import android.os.AsyncTask;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.R;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An AsyncTask that will help the current user to log out of this app.
 */
public class ClearUserTrailTask extends AsyncTask<Void, Void, Boolean> {

    private final Logger LOG = LoggerFactory.getLogger("task_logout");

    private final WeakReference<Context> contextWeakReference;
    private final AccountHelper accountHelper;
    private final PublishRelay<String> feedbackRelay;
    /**
     * Passed to every clearAccountData call to choose whether the database is dropped as well.
     */
    private final boolean alsoDropDatabase;
    private final PushalotClient pushalotClient;
    private final PushSettingsProvider pushSettingsProvider;
    /**
     * User-data key set to "true" on the account just before its removal is requested.
     */
    public final static String ACC_DELETED_FLAG = "acc_to_be_deleted";
    /**
     * Passes 0 to 6 may try a removal; the pass numbered 7 only clears data and returns false.
     */
    public final static int MAX_RECURSION_ALLOWED = 7;

    public ClearUserTrailTask(
            Context context,
            AccountHelper accountHelper,
            PushSettingsProvider pushSettingsProvider,
            PushalotClient pushalotClient,
            boolean alsoDropDatabase
    ) {
        this.contextWeakReference = new WeakReference<>(context);
        this.accountHelper = accountHelper;
        this.alsoDropDatabase = alsoDropDatabase;
        this.pushalotClient = pushalotClient;
        this.pushSettingsProvider = pushSettingsProvider;
        this.feedbackRelay = PublishRelay.create();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return backgroundRecursion(0);
    }

    private boolean backgroundRecursion(int backgroundRecursion) {
        Optional<Context> contextOptional = Utils.extractWeakReference(contextWeakReference);
        if (!contextOptional.isPresent()) {
            // Even without a context, local data is cleared, but false reports that the logout did
            // not finish normally.
            accountHelper.clearAccountData(alsoDropDatabase);
            return false;
        }

        if (backgroundRecursion >= MAX_RECURSION_ALLOWED) {
            accountHelper.clearAccountData(alsoDropDatabase);
            return false;
        }

        Context context = contextOptional.get();

        // Re-reads the account on every pass, which is how a removal from the previous pass is
        // detected; only the first element of the pair is used.
        Pair<Optional<Account>, Integer> accountResult = accountHelper.forceRefreshOfAccount();

        // Subscribers receive only messages sent after they subscribed, so earlier steps are not
        // replayed.
        feedbackRelay.accept(context.getString(R.string.feedback_being_logged_out));
        // unregister current push token!
        pushalotClient.unregister(pushSettingsProvider.getFCMToken());

        // does the user has logged in before?

        if (!accountResult.first.isPresent()) {
            // user has not logged in before
            return accountHelper.clearAccountData(alsoDropDatabase);
        } else {
            Account acc = accountResult.first.get();
            // Sync is shut down before the account is flagged and removed, so no sync starts
            // against an account that is being deleted.
            shutDownSyncAdapter(acc);

            accountHelper.setAccountUserData(ACC_DELETED_FLAG, Boolean.toString(true));

            feedbackRelay.accept(context.getString(R.string.feedback_removing_account));
            // With no callback and no handler, the result is only available through the returned
            // future.
            AccountManagerFuture<Boolean> accountManagerFutureResult = accountHelper.getAccountManager().removeAccount(
                    acc,
                    null,
                    null
            );

            try {
                // Blocks this background thread for at most 12 seconds. A timeout or failure is
                // handled like success: the next pass checks whether the account is still there.
                accountManagerFutureResult.getResult(12L, TimeUnit.SECONDS);
                return backgroundRecursion(backgroundRecursion + 1);
            } catch (Exception e) {
                return backgroundRecursion(backgroundRecursion + 1);
            }
        }
    }

    /**
     * Marks the account as not syncable and turns off automatic sync first, so nothing new is
     * scheduled while the periodic and running syncs are removed.
     */
    private void shutDownSyncAdapter(@NonNull final Account acc) {
        // immediately set it asSyncable 0
        ContentResolver.setIsSyncable(
                acc,
                "de.elnonix.mail.provider",
                0
        );

        // disable any sync
        ContentResolver.setSyncAutomatically(
                acc,
                "de.elnonix.mail.provider",
                false
        );

        // unschedule any periodic sync
        removePeriodicSyncs(acc);

        // stop any ongoing sync
        stopCurrentlyRunningSync(acc, 0);
    }

    /**
     * Re-reads and removes again until the platform reports no periodic syncs for this account,
     * giving up after the same number of passes as stopCurrentlyRunningSync.
     */
    private void removePeriodicSyncs(@NonNull final Account acc) {
        removePeriodicSyncs(acc, 0);
    }

    /**
     * Each pass removes every periodic sync listed, then reads the list again. With runs starting
     * at 0 and recursion allowed while runs is at most 10, there are at most 12 reads that still
     * find syncs.
     */
    private void removePeriodicSyncs(@NonNull final Account acc, int runs) {
        List<PeriodicSync> syncs = ContentResolver.getPeriodicSyncs(acc, "de.elnonix.mail.provider");
        if (syncs != null && syncs.size() > 0) {
            for (PeriodicSync sync : syncs) {
                // remove it
                LOG.info("unschedule periodic sync {}", sync);
                ContentResolver.removePeriodicSync(
                        sync.account,
                        sync.authority,
                        sync.extras
                );
            }

            if (runs <= 10) {
                removePeriodicSyncs(acc, runs + 1);
            }
        } else {
            LOG.info("having no periodic Syncs to unschedule");
        }
    }

    /**
     * getCurrentSyncs covers all accounts, so the list is filtered to this account by equals
     * before cancelling. As with periodic syncs, a pass that still finds syncs for the account
     * repeats, up to 12 passes in total.
     */
    private void stopCurrentlyRunningSync(@NonNull final Account acc, int runs) {
        // unschedule any currently running sync
        // we need to ask if any sync is currently running and if so we will
        // affect/remove it
        List<SyncInfo> currentlyRunningSyncs = ContentResolver.getCurrentSyncs();
        if (currentlyRunningSyncs != null && currentlyRunningSyncs.size() > 0) {

            // filter for this account
            List<SyncInfo> syncsForThisAcc = Lists.newLinkedList();
            for (SyncInfo syncInfo : currentlyRunningSyncs) {
                if (acc.equals(syncInfo.account)) {
                    syncsForThisAcc.add(syncInfo);
                }
            }

            if (syncsForThisAcc.size() > 0) {
                for (SyncInfo syncInfo : syncsForThisAcc) {
                    // remove it
                    LOG.info("having currently running sync {}", new Gson().toJson(syncInfo));
                    LOG.info("   cancel this sync");
                    ContentResolver.cancelSync(
                            syncInfo.account,
                            syncInfo.authority
                    );
                }

                if (runs <= 10) {
                    stopCurrentlyRunningSync(acc, runs + 1);
                }
            } else {
                LOG.info("having no more currently running syncs");
            }
        } else {
            LOG.info("having no more currently running syncs");
        }
    }

    /**
     * Observables that will emit as feedback whenever the account thread moves forward
     *
     * @return feedback messages, delivered on the main thread
     */
    public Observable<String> stepFeedbackObservable() {
        // The relay never completes or errors, and each message is observed on the main thread.
        return this.feedbackRelay.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
