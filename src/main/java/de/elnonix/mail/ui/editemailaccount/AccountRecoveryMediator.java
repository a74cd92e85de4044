/*
 * Switches the stored account selection to the account with sort index 0 when the given address is
 * the one currently selected. The result is a Completable. It errors at once if the Context is
 * gone, completes at once if another account is selected, and otherwise runs a database query.
 * That query runs on the IO scheduler and delivers its outcome on the Android main thread.
 */
package de.elnonix.mail.ui.editemailaccount;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.entities.EmailAccount;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks, if the currently selected account has to be recovered and switches the selection back to the
 * main account (the account with sort index 0).
 */
public class AccountRecoveryMediator {

    private static final Logger LOG = LoggerFactory.getLogger(AccountRecoveryMediator.class.getSimpleName());

    private final WeakReference<Context> contextRef;
    private final Store<SelectedEmailAddress> selectedEmailAddressStore;

    public AccountRecoveryMediator(Context context, Store<SelectedEmailAddress> selectedEmailAddressStore) {
        this.selectedEmailAddressStore = selectedEmailAddressStore;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Nothing happens until the returned Completable is subscribed. For example, if the given
     * address and the stored selection are both "a", the main account is looked up and stored; if
     * the selection is "b", the Completable completes immediately.
     */
    public Completable recoverMainAccountIfNeccessary(String augedAddress) {
        Context context = contextRef.get();
        if (context == null) {
            return errorCompletable(new IllegalStateException("Account could not be recovered."));
        }

        // Comparing against the stored value decides whether the given address is still active; an
        // empty or null argument never triggers recovery.
        SelectedEmailAddress currentlySelectedAddress = selectedEmailAddressStore.getOrDefault();

        if (TextUtils.isEmpty(augedAddress) || !augedAddress.equals(currentlySelectedAddress.value)) {
            //A different email account is currently active, no action required
            return new Completable() {
                @Override
                protected void subscribeActual(CompletableObserver observer) {
                    observer.onComplete();
                }
            };
        }

        return Completable.fromCallable(() -> {
            // Each acquisition of the ORMLite helper is paired with releaseHelper in the finally
            // block, so the helper is released on success and on every error path.
            MailDatabase mailDatabase = OpenHelperManager.getHelper(context, MailDatabase.class);
            try {
                Dao accountDAO = mailDatabase.aquireDao(EmailAccount.class);
                QueryBuilder accountQueryBuilder = accountDAO.queryBuilder();
                accountQueryBuilder.where().eq("sort_index", 0);
                PreparedQuery preparedQuery = accountQueryBuilder.prepare();

                List accountList = accountDAO.query(preparedQuery);

                // An empty result makes get(0) throw IndexOutOfBoundsException, which the catch
                // block logs and rethrows; fromCallable then delivers it as onError.
                EmailAccount emailAccount = (EmailAccount) accountList.get(0);

                if (emailAccount != null) {
                    selectedEmailAddressStore.store(new SelectedEmailAddress(emailAccount.email));
                    LOG.info("Recovered to main Account {}", emailAccount.email);
                    // fromCallable ignores the returned value; returning normally is what makes
                    // the Completable complete.
                    return Boolean.TRUE;
                } else {
                    throw new IllegalStateException("Account could not be recovered.");
                }

            } catch (Exception e) {
                LOG.error(e.getClass().getSimpleName(), e);
                // Rethrowing after logging lets subscribers see the original exception through
                // onError.
                throw e;
            } finally {
                OpenHelperManager.releaseHelper();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a Completable that signals the given throwable to each subscriber without doing any
     * work.
     */
    private Completable errorCompletable(Throwable e) {
        return new Completable() {
            @Override
            protected void subscribeActual(CompletableObserver observer) {
                observer.onError(e);
            }
        };
    }
}
