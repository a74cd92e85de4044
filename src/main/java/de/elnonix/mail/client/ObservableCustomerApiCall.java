/*
 * Wraps the callback-based customer fetch in a Single of the customer response, calling cancel on
 * the request handle when the Single is disposed.
 */
package de.elnonix.mail.client;

import de.elnonix.mail.content.entities.Customer;

import io.reactivex.Single;

public class ObservableCustomerApiCall {

    private final ApiClient apiClient;

    public ObservableCustomerApiCall(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public Single<Customer.ApiResponse> fetchRemote() {
        return Single.create(emitter -> emitter.setCancellable(apiClient.fetchCustomer(customer ->
                emitter.onSuccess(customer), error -> emitter.onError(error)
        )::cancel));
    }

}
