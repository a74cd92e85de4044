/*
 * Dagger factory that builds the singleton ClearUserTrailTaskProvider through AccountModule. get()
 * resolves five providers (context, restart helper, account helper, push settings and push client)
 * and hands the values to the static method, which calls the module and rejects a null result. No
 * instance is cached here; the Singleton scope in the metadata is applied by whoever owns this
 * factory.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.tasks.ClearUserTrailTaskProvider;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.RestartPhoenix;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_ProvidesClearUserTrailTaskProviderFactory implements Factory<ClearUserTrailTaskProvider> {
  private final AccountModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RestartPhoenix> restartPhoenixProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  // Named without a Provider suffix because the provided type already ends in Provider. It is the
  // javax.inject.Provider that yields the PushSettingsProvider, not the settings provider itself.
  private final Provider<PushSettingsProvider> pushSettingsProvider;

  private final Provider<PushalotClient> pushalotClientProvider;

  public AccountModule_ProvidesClearUserTrailTaskProviderFactory(AccountModule module,
      Provider<Context> contextProvider, Provider<RestartPhoenix> restartPhoenixProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<PushSettingsProvider> pushSettingsProvider,
      Provider<PushalotClient> pushalotClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.restartPhoenixProvider = restartPhoenixProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.pushSettingsProvider = pushSettingsProvider;
    this.pushalotClientProvider = pushalotClientProvider;
  }

  @Override
  public ClearUserTrailTaskProvider get() {
    // Arguments follow the module method's parameter order, with restartPhoenix second. The module
    // then moves it to the last constructor slot, so edits must keep all three orders in step.
    return providesClearUserTrailTaskProvider(module, contextProvider.get(), restartPhoenixProvider.get(), accountHelperProvider.get(), pushSettingsProvider.get(), pushalotClientProvider.get());
  }

  public static AccountModule_ProvidesClearUserTrailTaskProviderFactory create(
      AccountModule module, Provider<Context> contextProvider,
      Provider<RestartPhoenix> restartPhoenixProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<PushSettingsProvider> pushSettingsProvider,
      Provider<PushalotClient> pushalotClientProvider) {
    // create only forwards to the constructor, with the providers in the same order.
    return new AccountModule_ProvidesClearUserTrailTaskProviderFactory(module, contextProvider, restartPhoenixProvider, accountHelperProvider, pushSettingsProvider, pushalotClientProvider);
  }

  public static ClearUserTrailTaskProvider providesClearUserTrailTaskProvider(AccountModule instance,
      Context context, RestartPhoenix restartPhoenix, AccountHelper accountHelper,
      PushSettingsProvider pushSettingsProvider, PushalotClient pushalotClient) {
    // As in the other factories, a null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesClearUserTrailTaskProvider(context, restartPhoenix, accountHelper, pushSettingsProvider, pushalotClient));
  }
}
