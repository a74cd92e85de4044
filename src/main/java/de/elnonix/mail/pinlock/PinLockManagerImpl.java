/*
 * Configures the PIN lock for the mail app on top of PinLockManagerWithProviders, which receives
 * the code and attempts providers. It sets the lock delays, allows the lock only while an account
 * can be obtained, names the lock activity and handles logout. Logout runs the clear-user-trail
 * task on an I/O thread and delivers the result on the main thread to a LogOutObserver. It starts
 * directly when forced, otherwise only after the user confirms in a dialog.
 */
package de.elnonix.mail.pinlock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.R;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.pinlock.ui.MailPinLockActivity;
import de.elnonix.mail.services.LogOutObserver;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.pinlock.AttemptsProvider;
import de.elnonix.pinlock.CodeProvider;
import de.elnonix.pinlock.PinLockManagerWithProviders;
import de.elnonix.pinlock.ui.PinLockActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PinLockManagerImpl extends PinLockManagerWithProviders {

    private final AccountHelper accountHelper;
    private final ObservableClearUserTrailTask observableClearUserTrailTask;
    private final PublishRelay<String> feedbackRelay;

    public PinLockManagerImpl(AccountHelper accountHelper, CodeProvider codeProvider, AttemptsProvider attemptsProvider, ObservableClearUserTrailTask observableClearUserTrailTask, PublishRelay<String> feedbackRelay) {
        super(codeProvider, attemptsProvider);
        this.accountHelper = accountHelper;
        this.observableClearUserTrailTask = observableClearUserTrailTask;
        this.feedbackRelay = feedbackRelay;
    }

    @Override
    public long getActivationAfterMillis() {
        // TimeUnit gives 3000 ms here and 120000 ms for the external-activity delay below.
        return TimeUnit.SECONDS.toMillis(3);
    }

    @Override
    public long getActivationExternalActivityAfterMillis() {
        return TimeUnit.MINUTES.toMillis(2);
    }

    @Override
    public boolean isEligibleForPinLock(Context context) {
        // Returns false when no account is cached and none can be refreshed.
        return accountHelper.getCachedOrRefreshedAccount().isPresent();
    }

    @Override
    public void logout(final Context context, boolean forceLogout) {
        // A forced logout skips the confirmation and passes showToast true, which only selects the
        // toast message as the observer's text.
        if (forceLogout) {
            startLogoutTaskAndShowProgressDialog(context, true);
        } else {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Both buttons share this listener; only the positive one starts logout, and
                    // the negative one just closes the dialog.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            startLogoutTaskAndShowProgressDialog(context, false);
                            break;
                    }
                }
            };

            new AlertDialog.Builder(context).setTitle(R.string.preferences_logout).setMessage(R.string.pinlock_logout_dialog)
                    .setPositiveButton(R.string.yes, dialogClickListener).setNegativeButton(R.string.no, dialogClickListener).show();
        }
    }

    @Override
    public Class<? extends PinLockActivity> getPinLockActivityClass() {
        return MailPinLockActivity.class;
    }

    private void startLogoutTaskAndShowProgressDialog(Context context, boolean showToast) {
        String text = showToast ? context.getString(R.string.pinlock_forces_logout_toast) : context.getString(R.string.pinlock_forces_logout_dialog);
        // The context must be an AppCompatActivity or the cast throws ClassCastException; its
        // fragment manager, the feedback relay and the chosen text go to the observer.
        LogOutObserver logOutObserverImpl = new LogOutObserver(AppCompatActivity.class.cast(context).getSupportFragmentManager(), feedbackRelay, text);
        // The task runs on the I/O scheduler and the observer is called on the main thread, so the
        // observer can update the UI.
        observableClearUserTrailTask.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(logOutObserverImpl);
    }
}
