/*
 * Provides, for injection, the view model of the dialog shown when basic data could not be
 * reloaded. Its texts are resolved from resources with the injected Context. The positive button
 * is labelled retry and is routed to reloadObserver, the negative button is labelled logout and is
 * routed to logoutObserver, and no neutral text is set.
 */
package de.elnonix.mail.ui.navigation.retrydialog;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mail.R;
import de.elnonix.mail.ui.common.dialog.DialogModule;
import de.elnonix.mail.ui.common.dialog.DialogViewModel;

import io.reactivex.CompletableObserver;

@Module
public class ReloadConfirmDialogModule implements DialogModule {
    private transient final CompletableObserver reloadObserver;
    private transient final CompletableObserver logoutObserver;

    public ReloadConfirmDialogModule(CompletableObserver reloadObserver, CompletableObserver logoutObserver) {
        this.reloadObserver = reloadObserver;
        this.logoutObserver = logoutObserver;
    }

    @Provides
    public DialogViewModel providesDialogViewModel(Context context) {
        return new RetryBasicDataReloadDialogViewModel(
                context.getString(R.string.no_internet_connection),
                context.getString(R.string.error_during_update),
                context.getString(R.string.preferences_logout),
                null,
                context.getString(R.string.retry),
                reloadObserver,
                logoutObserver);

    }
}
