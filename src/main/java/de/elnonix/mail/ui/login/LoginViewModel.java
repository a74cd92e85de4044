/*
 * Drives the login screen. It logs in against the API, stores the resulting account and cid, then
 * loads the user's basic data, while exposing the child view to display and the current progress
 * text as bindable fields. Nothing runs until the Observable returned by loginAndSaveCredentials
 * is subscribed. Subscribing switches to the progress child, and an error anywhere in the chain
 * switches to the error child. During the basic-data phase, messages pushed on the feedback relay
 * are copied into progressText until that phase terminates.
 */
package de.elnonix.mail.ui.login;

import android.accounts.Account;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.common.base.Optional;
import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.ObservableBasicInformationApiCall;
import de.elnonix.mail.client.models.LoginObject;
import de.elnonix.mail.client.models.MailAuthorization;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.oauth.OAuthLoginResponseListener;
import de.elnonix.mail.services.network.model.LoginPayload;
import de.elnonix.mail.ui.common.ChildView;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.MailAuthentication;
import de.elnonix.twig.Twig;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class LoginViewModel extends BaseObservable {
    private final AccountHelper accountHelper;
    private final Store<Cid> cidStore;
    private final Store<SelectedEmailAddress> selectedEmailAddressStore;
    private final ApiClient apiClient;
    @NonNull
    public final ObservableInt displayChild;
    @NonNull
    public final ObservableField<String> progressText;
    @NonNull
    private final ChildView childView;
    @NonNull
    private final LoginProgressTextResource loginProgressTextResource;
    @NonNull
    private final PublishRelay<String> feedbackRelay;


    public LoginViewModel(AccountHelper accountHelper, Store<Cid> cidStore, Store<SelectedEmailAddress> selectedEmailAddressStore, ApiClient apiClient, @NonNull ChildView childView, @NonNull LoginProgressTextResource loginProgressTextResource, @NonNull PublishRelay<String> feedbackRelay) {
        this.accountHelper = accountHelper;
        this.cidStore = cidStore;
        this.selectedEmailAddressStore = selectedEmailAddressStore;
        this.apiClient = apiClient;
        // Starts on the regular child, so the login form is visible before any login attempt.
        displayChild = new ObservableInt(childView.regularChildResId());
        this.childView = childView;
        this.loginProgressTextResource = loginProgressTextResource;
        this.feedbackRelay = feedbackRelay;

        // Starts as an empty string rather than null, so bound views have a value before the first
        // update.
        progressText = new ObservableField<>("");

    }

    private void showLoadingState() {
        displayChild.set(childView.progressChildResId());
    }


    /**
     * The throwable is not inspected: every failure leads to the same error child, and doOnError
     * still passes the error on to the subscriber.
     */
    private void showErrorState(Throwable e) {
        displayChild.set(childView.errorChildResId());
    }

    private void updateProgressText(String newProgressText) {
        progressText.set(newProgressText);
    }


    /**
     * 1. Login against the API server
     * 2. Store the account data and the cid
     * 3. Load the basic user data into the app
     * 4. Calling the feedbackRelay updates the progressText while the basic data observable is active
     */
    public Observable<MailAuthentication> loginAndSaveCredentials(final LoginPayload loginPayload) {
        // Order matters here: storeAccountData runs in doOnNext before switchMap starts the
        // basic-data load. The login source emits at most once, so switchMap starts exactly one
        // load per successful login.
        return createLoginObservable(loginPayload)
                .doOnSubscribe((dis) -> {
                    showLoadingState();
                    updateProgressText(loginProgressTextResource.loggingIn);
                })
                .doOnNext(this::storeAccountData)
                .switchMap(this::populateAppWithBasicDataForAuthObservable)
                .doOnError(this::showErrorState);
    }


    private void storeAccountData(final MailAuthentication auth) {
        // Combines the entered user name and password with the authorization returned by the
        // server.
        LoginObject loginObject = new LoginObject(auth.loginPayload.userName,
                auth.loginPayload.password, auth.mailAuthorization, null);
        final Optional<Account> account = accountHelper.addAccount(loginObject);


        // If addAccount returns an absent Optional, no cid is stored and sync is not enabled; the
        // chain still goes on to the basic-data load.
        if (account.isPresent()) {
            Twig.info("Account has been successfully added/updated.");
            cidStore.store(new Cid(auth.mailAuthorization.cid));
            final Account addedAccount = account.get();
            accountHelper.enableSyncForAccount(addedAccount);
        }
    }


    /**
     * Observable for logging in with a cancellable call to the API server.
     */
    private Observable<MailAuthentication> createLoginObservable(final LoginPayload credentials) {
        // Wraps the callback-based login call. apiClient.login returns a handle whose cancel
        // method is registered with the emitter, so disposing the subscription cancels the
        // request. Success emits one MailAuthentication and completes; failure signals the
        // throwable as an error.
        return Observable.create(emitter -> emitter.setCancellable(apiClient.login(credentials.userName, credentials.password, new OAuthLoginResponseListener() {
            @Override
            public void onSuccess(MailAuthorization mailAuthorization) {
                final MailAuthentication auth = new MailAuthentication(credentials, mailAuthorization);
                emitter.onNext(auth);
                emitter.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                emitter.onError(throwable);
            }
        })::cancel));
    }

    /**
     * Updating the progress text updates also the UI while this observable is active
     * thanks to the binding between the VM and the relevant views.
     *
     * @return Observable capable to populate the basic data of the app
     */
    private Observable<MailAuthentication> populateAppWithBasicDataForAuthObservable(final MailAuthentication authentication) {
        // Subscribes to the relay as soon as switchMap calls this method, not when the returned
        // Observable is subscribed. doOnTerminate below releases it after completion or error.
        Disposable uiTextUpdateDisposable = feedbackRelay.subscribe(this::updateProgressText);

        // The basic-information call receives the same relay and text resource, so the phase
        // messages it publishes reach progressText through the subscription above.
        Observable<MailAuthentication> chainedObs =
                new ObservableBasicInformationApiCall(authentication.mailAuthorization, apiClient, loginProgressTextResource, feedbackRelay)
                        .doOnSubscribe((dis) -> {
                            showLoadingState();
                        })
                        .doOnError(this::showErrorState)
                        .doOnNext((accountModel) -> {
                            selectedEmailAddressStore.store(new SelectedEmailAddress(accountModel.email));

                        })
                        .doOnTerminate(uiTextUpdateDisposable::dispose)
                        .map((intermediate) -> authentication);
        return chainedObs;
    }

}
