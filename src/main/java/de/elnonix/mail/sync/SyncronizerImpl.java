/*
 * Asks Android's ContentResolver for expedited manual syncs of the current account under the mail
 * provider authority, passing the requested work as one OR-combined int flag in the extras.
 * Nothing is requested while the account helper yields no account.
 */
package de.elnonix.mail.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import com.google.common.base.Optional;

import de.elnonix.mail.utils.AccountHelper;

/**
 * Orchestrate syncs
 */
public class SyncronizerImpl implements Syncronizer {

    private final AccountHelper accountHelper;

    public SyncronizerImpl(AccountHelper accountHelper) {
        this.accountHelper = accountHelper;
    }

    @Override
    public void syncPendingMails(){
        // Requested without checking isCurrentlySyncing, unlike requestContactSync.
        requestSync(32);
    }

    public boolean isCurrentlySyncing(){
        Optional<Account> account = accountHelper.getCachedOrRefreshedAccount();
        // False when no account is available, otherwise whatever the system reports as active for
        // this authority.
        return (account.isPresent() && ContentResolver.isSyncActive(account.get(), "de.elnonix.mail.provider"));
    }

    @Override
    public void requestContactSync(){
        // A contact sync is dropped, not queued, while any sync of the authority is active.
        if (isCurrentlySyncing()){
            return;
        }
        requestSync(64);
    }

    private void requestSync(Bundle settings, int... syncFlags) {
        Optional<Account> account = accountHelper.getCachedOrRefreshedAccount();
        if (account.isPresent()) {
            if (syncFlags == null || syncFlags.length == 0) {
                return;
            }
            // Flags are OR-combined, e.g. requestSync(32, 64) would put 96 in the extras.
            int syncFlag = 0;
            for (int flag : syncFlags) {
                syncFlag |= flag;
            }
            settings.putInt("de.elnonix.mail.sync.extras.SYNC_FLAG", syncFlag);
            settings.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            settings.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            ContentResolver.requestSync(account.get(), "de.elnonix.mail.provider", settings);
        }
    }

    private void requestSync(int... syncFlags) {
        requestSync(new Bundle(), syncFlags);
    }
}
