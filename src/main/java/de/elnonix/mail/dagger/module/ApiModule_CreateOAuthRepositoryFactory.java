/*
 * Produces the singleton-scoped OAuthRepository by giving a String-valued KeyValueStore to
 * ApiModule.createOAuthRepository, with PreferencesShared recorded as the qualifier. get() and the
 * static createOAuthRepository follow one path: resolve the store, call the module, reject a null
 * result.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.oauth.OAuthRepository;
import de.elnonix.mail.stores.KeyValueStore;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.PreferencesShared")
public final class ApiModule_CreateOAuthRepositoryFactory implements Factory<OAuthRepository> {
  private final ApiModule module;

  /**
   * The factory holds only the provider; the store itself is fetched again on each get().
   */
  private final Provider<KeyValueStore<String>> sharedPreferencesProvider;

  public ApiModule_CreateOAuthRepositoryFactory(ApiModule module,
      Provider<KeyValueStore<String>> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OAuthRepository get() {
    return createOAuthRepository(module, sharedPreferencesProvider.get());
  }

  public static ApiModule_CreateOAuthRepositoryFactory create(ApiModule module,
      Provider<KeyValueStore<String>> sharedPreferencesProvider) {
    return new ApiModule_CreateOAuthRepositoryFactory(module, sharedPreferencesProvider);
  }

  public static OAuthRepository createOAuthRepository(ApiModule instance,
      KeyValueStore<String> sharedPreferences) {
    // A null from the module method fails here with NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.createOAuthRepository(sharedPreferences));
  }
}
