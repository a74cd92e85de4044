/*
 * Supplies DataRestoreProcess objects by resolving seven dependencies and passing them to
 * RestoreDataModule.providesDataRestoreProcess, which builds a MailDataRestoreProcess.
 * Construction or create only stores the module and the seven providers. get() calls each provider
 * in field order and forwards the values through the static providesDataRestoreProcess, which
 * throws if the module returns null. Two inputs, the ObservableBasicInformationApiCallProvider and
 * the ConfirmMediator<DialogModule>, have the types that RestoreDataModule's own provider methods
 * return.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.ObservableBasicInformationApiCallProvider;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogModule;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.DataRestoreProcess;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestoreDataModule_ProvidesDataRestoreProcessFactory implements Factory<DataRestoreProcess> {
  // The module's providesDataRestoreProcess does the construction, and it reads no module state,
  // only its arguments.
  private final RestoreDataModule module;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider;

  // Despite its name, this field wraps the ObservableBasicInformationApiCallProvider in a
  // javax.inject.Provider, and get() unwraps it.
  private final Provider<ObservableBasicInformationApiCallProvider> observableBasicInformationApiCallProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  // Its type is ConfirmMediator<DialogModule>, the same type
  // RestoreDataModule.providesConfirmMediator returns. The generic argument is part of the
  // dependency's type, so a mediator for another type would not satisfy it.
  private final Provider<ConfirmMediator<DialogModule>> confirmBaseDataReloadMediatorProvider;

  private final Provider<ObservableClearUserTrailTask> observableClearUserTrailTaskProvider;

  // The parameter order here is the order in which get() resolves the dependencies and the order
  // the module method takes them. It differs from the argument order of the MailDataRestoreProcess
  // constructor that the module calls.
  public RestoreDataModule_ProvidesDataRestoreProcessFactory(RestoreDataModule module,
      Provider<AccountHelper> accountHelperProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<ObservableBasicInformationApiCallProvider> observableBasicInformationApiCallProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<ConfirmMediator<DialogModule>> confirmBaseDataReloadMediatorProvider,
      Provider<ObservableClearUserTrailTask> observableClearUserTrailTaskProvider) {
    this.module = module;
    this.accountHelperProvider = accountHelperProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.selectedEmailAddressStoreProvider = selectedEmailAddressStoreProvider;
    this.observableBasicInformationApiCallProvider = observableBasicInformationApiCallProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.confirmBaseDataReloadMediatorProvider = confirmBaseDataReloadMediatorProvider;
    this.observableClearUserTrailTaskProvider = observableClearUserTrailTaskProvider;
  }

  @Override
  public DataRestoreProcess get() {
    // Java evaluates these seven get() calls left to right. If any provider throws, the module
    // method is never reached.
    return providesDataRestoreProcess(module, accountHelperProvider.get(), mailPreferencesProvider.get(), selectedEmailAddressStoreProvider.get(), observableBasicInformationApiCallProvider.get(), mailRepositoryProvider.get(), confirmBaseDataReloadMediatorProvider.get(), observableClearUserTrailTaskProvider.get());
  }

  // Same parameters and order as the constructor; it adds only the allocation.
  public static RestoreDataModule_ProvidesDataRestoreProcessFactory create(
      RestoreDataModule module, Provider<AccountHelper> accountHelperProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<ObservableBasicInformationApiCallProvider> observableBasicInformationApiCallProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<ConfirmMediator<DialogModule>> confirmBaseDataReloadMediatorProvider,
      Provider<ObservableClearUserTrailTask> observableClearUserTrailTaskProvider) {
    return new RestoreDataModule_ProvidesDataRestoreProcessFactory(module, accountHelperProvider, mailPreferencesProvider, selectedEmailAddressStoreProvider, observableBasicInformationApiCallProvider, mailRepositoryProvider, confirmBaseDataReloadMediatorProvider, observableClearUserTrailTaskProvider);
  }

  // Can be called directly with values already resolved. Nothing is checked on the way in; only
  // the result is checked for null.
  public static DataRestoreProcess providesDataRestoreProcess(RestoreDataModule instance,
      AccountHelper accountHelper, MailPreferences mailPreferences,
      Store<SelectedEmailAddress> selectedEmailAddressStore,
      ObservableBasicInformationApiCallProvider observableBasicInformationApiCallProvider,
      MailRepository mailRepository,
      ConfirmMediator<DialogModule> confirmBaseDataReloadMediator,
      ObservableClearUserTrailTask observableClearUserTrailTask) {
    return Preconditions.checkNotNullFromProvides(instance.providesDataRestoreProcess(accountHelper, mailPreferences, selectedEmailAddressStore, observableBasicInformationApiCallProvider, mailRepository, confirmBaseDataReloadMediator, observableClearUserTrailTask));
  }
}
