/*
 * Wraps the callback-based folder-list fetch for one email address in a Single that starts the
 * request on the io scheduler and delivers its result on the Android main thread.
 */
package de.elnonix.mail.client;

import com.google.common.base.Optional;

import de.elnonix.mail.client.models.MailAuthorization;
import de.elnonix.mail.content.entities.Folder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ObservableFolderListApiCall {
    private final ApiClient apiClient;
    private final MailAuthorization mailAuthorization;
    private final String email;

    public ObservableFolderListApiCall(ApiClient apiClient, MailAuthorization mailAuthorization, String email) {
        this.apiClient = apiClient;
        this.mailAuthorization = mailAuthorization;
        this.email = email;
    }

    public ObservableFolderListApiCall(ApiClient apiClient, String email) {
        this.apiClient = apiClient;
        // With this constructor the authorization is always absent, because fromNullable turns the
        // null into Optional.absent.
        this.mailAuthorization = null;
        this.email = email;
    }

    public Single<Folder.ApiResponse> fetchRemote() {
        // Disposing cancels the request through the returned handle. subscribeOn makes the fetch
        // call itself start on an io thread, and observeOn moves both success and error to the
        // main thread, where the login chain's later steps then run.
        return Single
                //Wrap old fetch method
                .<Folder.ApiResponse>create(emitter -> emitter.setCancellable(apiClient.fetchFolderList(
                Optional.fromNullable(mailAuthorization),
                email,
                response -> emitter.onSuccess(response),
                error -> emitter.onError(error)
        )::cancel))
                //set scheduler for io operations and switch consumer/observe events to ui thread
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
