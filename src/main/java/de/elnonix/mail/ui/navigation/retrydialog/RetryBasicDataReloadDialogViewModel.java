/*
 * Backs a non-cancelable dialog with fixed texts and routes its button actions to two completable
 * observers. confirm completes the reload observer, dismiss completes the logout observer, and
 * neutral does nothing. The getters return the constructor values unchanged, and the neutral text
 * may be null, as ReloadConfirmDialogModule passes it.
 */
package de.elnonix.mail.ui.navigation.retrydialog;

import androidx.databinding.BaseObservable;

import de.elnonix.mail.ui.common.dialog.DialogViewModel;

import io.reactivex.CompletableObserver;

public class RetryBasicDataReloadDialogViewModel extends BaseObservable implements DialogViewModel {
    private final String title;
    private final String text;
    private final String noButtonText;
    private final String neutralButtonText;
    private final String positiveButtonText;
    private final CompletableObserver reloadObserver;
    private final CompletableObserver logoutObserver;

    public RetryBasicDataReloadDialogViewModel(String title,
                                               String text,
                                               String noButtonText,
                                               String neutralButtonText,
                                               String positiveButtonText, CompletableObserver reloadObserver, CompletableObserver logoutObserver) {
        this.title = title;
        this.text = text;
        this.noButtonText = noButtonText;
        this.neutralButtonText = neutralButtonText;
        this.positiveButtonText = positiveButtonText;
        this.reloadObserver = reloadObserver;
        this.logoutObserver = logoutObserver;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getNegativeButtonText() {
        return noButtonText;
    }

    @Override
    public String getNeutralButtonText() {
        return neutralButtonText;
    }

    @Override
    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void confirm() {
        reloadObserver.onComplete();
    }

    @Override
    public void dismiss() {
        logoutObserver.onComplete();
    }

    @Override
    public void neutral() {

    }
}
