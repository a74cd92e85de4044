/*
 * Runs the login chain of remote calls as a one-shot Observable that emits at most one
 * EmailAccount. It fetches all accounts and then each account's folder list. It keeps the account
 * whose sortIndex is 0 and fetches that account's quota, then the mail features, then the customer
 * object, passing the account through each step unchanged. Each fetch pushes a progress text to
 * the shared relay when subscribed, and the chain's subscription sits in a CompositeDisposable
 * that is disposed right after the account is delivered.
 */
package de.elnonix.mail.client;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.client.models.MailAuthorization;
import de.elnonix.mail.client.models.Quota;
import de.elnonix.mail.content.entities.Customer;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.RemoteMailFeatures;
import de.elnonix.mail.ui.login.LoginProgressTextResource;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ObservableBasicInformationApiCall extends Observable<EmailAccount> implements Disposable {
    /**
     * May be null, since the provider passes null; every call below wraps it with
     * Optional.fromNullable.
     */
    private final MailAuthorization authorization;
    private final ApiClient apiClient;
    private final LoginProgressTextResource loginProgressTextResource;
    private final CompositeDisposable disposables;
    private final PublishRelay<String> progressUpdateRelay;

    public ObservableBasicInformationApiCall(MailAuthorization authorization, ApiClient apiClient, LoginProgressTextResource loginProgressTextResource, PublishRelay<String> progressUpdateRelay) {
        this.authorization = authorization;
        this.apiClient = apiClient;
        this.loginProgressTextResource = loginProgressTextResource;
        this.disposables = new CompositeDisposable();
        this.progressUpdateRelay = progressUpdateRelay;
    }

    @Override
    protected void subscribeActual(Observer<? super EmailAccount> observer) {
        final Single<List<EmailAccount>> basicServerInformation = fetchEmailAccountsForAuth(authorization);

        // An empty account list just completes. flatMap starts every account's folder request at
        // once, and a folder failure falls back to the account, so it never ends the chain. If no
        // account has sortIndex 0, the observer completes with nothing. The later steps run in
        // order, each after the previous succeeds, and a quota, features or customer error reaches
        // the observer. A second sortIndex 0 account would cancel steps still running for the
        // first.
        basicServerInformation
                //We need to process each email account
                .toObservable().flatMapIterable(accounts -> accounts)
                //Optional: Fetch the folderlist for each email account
                .flatMap(account -> fetchFolderListForAccount(account)
                        //we do not actually need the result value
                        .map(apiResponse -> account)
                        .toObservable()
                        //Sometimes, fetching the folderlist for one account fails
                        .onErrorReturnItem(account))
                //We only need to emit the first account
                .filter(emailAccount -> emailAccount.sortIndex == 0)
                .//Fetch the quota for the email address
                switchMapSingle(emailAccount -> fetchQuotaForAccount(emailAccount.email)
                        //We use the EmailAccount object here for providing it to the callback users later on.
                        .map(quota -> emailAccount))
                .//Fetch the mail features
                switchMapSingle(emailAccount -> fetchMailFeatures()
                        .map(features -> emailAccount)
                )
                .//Fetch the customer object
                switchMapSingle(emailAccount -> fetchCustomerObject()
                        .map(customerApiResponse -> emailAccount)
                )
                .take(1)
                .doAfterNext(data -> {
                    // Cancels the upstream once take(1) has delivered; the disposed
                    // CompositeDisposable disposes anything added later, so one instance serves
                    // one subscription.
                    dispose();
                })
                .doOnSubscribe(disposables::add)
                .subscribe(observer);
    }

    private Single<List<EmailAccount>> fetchEmailAccountsForAuth(MailAuthorization authorization) {
        return new ObservableEmailAccountsApiCall(apiClient, authorization).fetchRemote()
                .doOnSubscribe(disposable -> progressUpdateRelay.accept(loginProgressTextResource.loadingAccounts));
    }

    /**
     * All account-data steps push the same loading text, so the relay can receive it several
     * times.
     */
    private Single<Quota> fetchQuotaForAccount(String email) {
        return new ObservableQuotaApiCall(apiClient, authorization, email).fetchRemote()
                .doOnSubscribe(disposable -> progressUpdateRelay.accept(loginProgressTextResource.loadingAccountData));
    }

    private Single<Folder.ApiResponse> fetchFolderListForAccount(EmailAccount account) {
        return new ObservableFolderListApiCall(apiClient, authorization, account.email).fetchRemote()
                .doOnSubscribe(disposable -> progressUpdateRelay.accept(loginProgressTextResource.loadingAccountData));
    }

    private Single<Customer.ApiResponse> fetchCustomerObject() {
        return new ObservableCustomerApiCall(apiClient).fetchRemote()
                .doOnSubscribe(disposable -> progressUpdateRelay.accept(loginProgressTextResource.loadingAccountData));
    }

    /**
     * Bridges the callback-style fetchMailFeatures into a Single, mapping its success and error
     * callbacks to onSuccess and onError.
     */
    private Single<RemoteMailFeatures> fetchMailFeatures() {
        return Single
                //Wrap old fetch method
                .<RemoteMailFeatures>create(emitter ->
                        apiClient.fetchMailFeatures(features -> emitter.onSuccess(features), error -> emitter.onError(error))
                )
                .doOnSubscribe(disposable -> progressUpdateRelay.accept(loginProgressTextResource.loadingAccountData));
    }


    @Override
    public void dispose() {
        // isDisposed reads the same CompositeDisposable, so a second dispose does nothing.
        if (!isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

}
