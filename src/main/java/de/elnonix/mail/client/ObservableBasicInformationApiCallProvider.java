/*
 * Builds ObservableBasicInformationApiCall instances that share one ApiClient, progress text
 * resource and progress relay.
 */
package de.elnonix.mail.client;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.ui.login.LoginProgressTextResource;

public class ObservableBasicInformationApiCallProvider {

    private final ApiClient apiClient;
    private final LoginProgressTextResource loginProgressTextResource;
    private final PublishRelay<String> progressUpdateRelay;

    public ObservableBasicInformationApiCallProvider(ApiClient apiClient, LoginProgressTextResource loginProgressTextResource, PublishRelay<String> progressUpdateRelay) {
        this.apiClient = apiClient;
        this.loginProgressTextResource = loginProgressTextResource;
        this.progressUpdateRelay = progressUpdateRelay;
    }

    public ObservableBasicInformationApiCall provideApiCall() {
        // Passes a null authorization, which each inner call wraps as an absent Optional; callers
        // need a new instance per login because each one is disposed after emitting.
        return new ObservableBasicInformationApiCall(null,  apiClient, loginProgressTextResource, progressUpdateRelay);
    }
}
