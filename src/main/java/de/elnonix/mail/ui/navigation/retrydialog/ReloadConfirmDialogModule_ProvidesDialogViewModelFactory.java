/*
 * Supplies DialogViewModel instances to the injector by delegating to
 * ReloadConfirmDialogModule.providesDialogViewModel, with a Context taken from the context
 * provider. The static providesDialogViewModel turns a null result from the module method into an
 * exception through Preconditions. The static create method builds the factory from a module and a
 * provider.
 */
package de.elnonix.mail.ui.navigation.retrydialog;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.common.dialog.DialogViewModel;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReloadConfirmDialogModule_ProvidesDialogViewModelFactory implements Factory<DialogViewModel> {
  private final ReloadConfirmDialogModule module;

  private final Provider<Context> contextProvider;

  public ReloadConfirmDialogModule_ProvidesDialogViewModelFactory(ReloadConfirmDialogModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DialogViewModel get() {
    // Each call asks the provider for a Context and builds a new view model, because this factory
    // keeps no instance between calls.
    return providesDialogViewModel(module, contextProvider.get());
  }

  public static ReloadConfirmDialogModule_ProvidesDialogViewModelFactory create(
      ReloadConfirmDialogModule module, Provider<Context> contextProvider) {
    return new ReloadConfirmDialogModule_ProvidesDialogViewModelFactory(module, contextProvider);
  }

  public static DialogViewModel providesDialogViewModel(ReloadConfirmDialogModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.providesDialogViewModel(context));
  }
}
