/*
 * Builds the account recovery mediator for the graph. It takes a Context and the selected-address
 * store from their providers and passes them to the module's providesAccountRecoveryMediator. The
 * module and both providers are fixed at construction. Each get call requests fresh values from
 * both providers in that order. A null result from the module is rejected with an exception.
 */
package de.elnonix.mail.ui.editemailaccount;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Store;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class EditEmailAccountsModule_ProvidesAccountRecoveryMediatorFactory implements Factory<AccountRecoveryMediator> {
  private final EditEmailAccountsModule module;

  /**
   * Queried on every get call, so each mediator is created with whatever Context the binding
   * returns at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider;

  public EditEmailAccountsModule_ProvidesAccountRecoveryMediatorFactory(
      EditEmailAccountsModule module, Provider<Context> contextProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.selectedEmailAddressStoreProvider = selectedEmailAddressStoreProvider;
  }

  @Override
  public AccountRecoveryMediator get() {
    return providesAccountRecoveryMediator(module, contextProvider.get(), selectedEmailAddressStoreProvider.get());
  }

  public static EditEmailAccountsModule_ProvidesAccountRecoveryMediatorFactory create(
      EditEmailAccountsModule module, Provider<Context> contextProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider) {
    return new EditEmailAccountsModule_ProvidesAccountRecoveryMediatorFactory(module, contextProvider, selectedEmailAddressStoreProvider);
  }

  /**
   * Entry point for callers that already hold the module and both dependencies, with no providers
   * involved.
   */
  public static AccountRecoveryMediator providesAccountRecoveryMediator(
      EditEmailAccountsModule instance, Context context,
      Store<SelectedEmailAddress> selectedEmailAddressStore) {
    return Preconditions.checkNotNullFromProvides(instance.providesAccountRecoveryMediator(context, selectedEmailAddressStore));
  }
}
