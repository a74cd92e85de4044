/*
 * Drives the load-more footer of the inbox: each LoadMoreState sets the footer text and spinner.
 * Next-page requests go out through a relay, while the remoteFetching flag holds further requests
 * back. showRemoteState is the only state method that sets that flag, and it stays set until
 * setRemoteFetching(false) is called.
 */
package de.elnonix.mail.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.ui.inbox.LoadMoreState;
import de.elnonix.mail.ui.inbox.LoadingState;
import de.elnonix.mail.utils.StringResourceResolver;

import io.reactivex.Observable;

public class LoadMoreViewModel extends BaseObservable {

    private final StringResourceResolver stringResourceResolver;

    private final PublishRelay<Boolean> nextPageRequestRelay;
    private final PublishRelay<Throwable> throwablePublishRelay;

    public final ObservableField<String> text;
    public final ObservableBoolean showSpinner;

    private boolean remoteFetching = false;

    public LoadMoreViewModel(@NonNull final StringResourceResolver stringResourceResolver) {
        this.stringResourceResolver = stringResourceResolver;
        this.throwablePublishRelay = PublishRelay.create();
        this.nextPageRequestRelay = PublishRelay.create();
        this.showSpinner = new ObservableBoolean(false);
        // Starts with the DISPLAY_INIT text and the spinner off.
        this.text = new ObservableField<>(stringResourceResolver.getStringFromResId(LoadMoreState.DISPLAY_INIT.getTextResId()));
    }


    @UiThread
    public void showLoadingMails() {
        displayState(LoadMoreState.LOADING_INTERNAL);
    }

    @UiThread
    public void showDoneState() {
        displayState(LoadMoreState.DISPLAY_FINISHED);
    }

    @UiThread
    public void showWorkingOnDisplay() {
        displayState(LoadMoreState.WORKING);
    }

    /**
     * Sets the flag before showing the state, so notifyNextPageRequest is ignored from here on
     * until the flag is cleared.
     */
    @UiThread
    public void showRemoteState() {
        setRemoteFetching(true);
        displayState(LoadMoreState.LOADING_REMOTE);
    }

    @UiThread
    public void showNextPageExistsState() {
        displayState(LoadMoreState.DISPLAY_MORE_PAGES);
    }

    /**
     * The text comes from the state's resource id and the spinner follows the state's isLoading
     * value.
     */
    private void displayState(@NonNull final LoadingState loadingState) {
        text.set(stringResourceResolver.getStringFromResId(loadingState.getTextResId()));
        showSpinner.set(loadingState.isLoading());
    }



    /**
     * Internal loading does not set remoteFetching, so repeated calls during it each emit another
     * request.
     */
    public void notifyNextPageRequest() {
        if (!isLoading()) {
            showLoadingMails();
            nextPageRequestRelay.accept(Boolean.TRUE);
        }
    }

    /**
     * A PublishRelay does not replay, so subscribers see only requests made after they subscribe.
     */
    public Observable<Boolean> observeNextPageRequests() {
        return nextPageRequestRelay;
    }

    /**
     * Reflects only the remote fetch flag, not whether the footer currently shows a loading state.
     */
    public boolean isLoading() {
        return remoteFetching;
    }

    public void workingOnDisplay() {
        showWorkingOnDisplay();
    }

    public void setRemoteFetching(final boolean remoteFetching) {
        this.remoteFetching = remoteFetching;
    }

    public Observable<Throwable> observeSyncError() {
        return throwablePublishRelay;
    }

    /**
     * Sets the text and spinner directly, bypassing LoadMoreState.
     */
    public void setText(String text, boolean value) {
        this.text.set(text);
        this.showSpinner.set(value);
    }
}
