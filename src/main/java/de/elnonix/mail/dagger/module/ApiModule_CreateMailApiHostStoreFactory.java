/*
 * Dagger factory for the @HostMail Store<Host>, which its empty @ScopeMetadata marks as unscoped,
 * so every get() asks ApiModule.createMailApiHostStore for a new store. Of the two qualifiers
 * listed, HostMail tags the result and PreferencesShared tags the key-value store parameter.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.stores.KeyValueStore;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({
    "de.elnonix.mail.dagger.qualifiers.HostMail",
    "de.elnonix.mail.dagger.qualifiers.PreferencesShared"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_CreateMailApiHostStoreFactory implements Factory<Store<Host>> {
  private final ApiModule module;

  private final Provider<KeyValueStore<String>> sharedPreferencesProvider;

  public ApiModule_CreateMailApiHostStoreFactory(ApiModule module,
      Provider<KeyValueStore<String>> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Store<Host> get() {
    // The shared-preferences store is fetched on each call and passed to the module, which chooses
    // the host from ServerSetting at that moment.
    return createMailApiHostStore(module, sharedPreferencesProvider.get());
  }

  public static ApiModule_CreateMailApiHostStoreFactory create(ApiModule module,
      Provider<KeyValueStore<String>> sharedPreferencesProvider) {
    return new ApiModule_CreateMailApiHostStoreFactory(module, sharedPreferencesProvider);
  }

  public static Store<Host> createMailApiHostStore(ApiModule instance,
      KeyValueStore<String> sharedPreferences) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createMailApiHostStore(sharedPreferences));
  }
}
