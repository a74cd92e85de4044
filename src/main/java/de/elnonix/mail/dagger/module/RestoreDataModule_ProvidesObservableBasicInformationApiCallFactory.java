/*
 * Supplies the ObservableBasicInformationApiCallProvider that RestoreDataModule builds from an
 * Android Context, an ApiClient and a string relay; the metadata records
 * UpdateDatabaseFeedbackRelay as the relay's qualifier. Each dependency sits behind its own
 * javax.inject.Provider and is resolved only when get() runs. get() passes the three resolved
 * values to the static method, which forwards them to the module and rejects a null result.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.ObservableBasicInformationApiCallProvider;

import javax.inject.Provider;

@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.UpdateDatabaseFeedbackRelay")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
public final class RestoreDataModule_ProvidesObservableBasicInformationApiCallFactory implements Factory<ObservableBasicInformationApiCallProvider> {
  private final RestoreDataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<PublishRelay<String>> relayProvider;

  public RestoreDataModule_ProvidesObservableBasicInformationApiCallFactory(
      RestoreDataModule module, Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider, Provider<PublishRelay<String>> relayProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.relayProvider = relayProvider;
  }

  @Override
  public ObservableBasicInformationApiCallProvider get() {
    // Java evaluates these arguments left to right, so the context, API client and relay providers
    // are asked in that order before the module runs. An exception from any of them ends the call
    // before the module is touched.
    return providesObservableBasicInformationApiCall(module, contextProvider.get(), apiClientProvider.get(), relayProvider.get());
  }

  public static RestoreDataModule_ProvidesObservableBasicInformationApiCallFactory create(
      RestoreDataModule module, Provider<Context> contextProvider,
      Provider<ApiClient> apiClientProvider, Provider<PublishRelay<String>> relayProvider) {
    return new RestoreDataModule_ProvidesObservableBasicInformationApiCallFactory(module, contextProvider, apiClientProvider, relayProvider);
  }

  public static ObservableBasicInformationApiCallProvider providesObservableBasicInformationApiCall(
      RestoreDataModule instance, Context context, ApiClient apiClient,
      PublishRelay<String> relay) {
    // Arguments reach the module in the same order as the parameters: context, apiClient, relay.
    return Preconditions.checkNotNullFromProvides(instance.providesObservableBasicInformationApiCall(context, apiClient, relay));
  }
}
