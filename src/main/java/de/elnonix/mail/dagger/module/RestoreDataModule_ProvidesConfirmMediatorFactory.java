/*
 * Supplies ConfirmMediator<DialogModule> by calling RestoreDataModule.providesConfirmMediator.
 * That method needs nothing beyond the module's activity, so this factory holds only the module.
 * The static providesConfirmMediator rejects a null result.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogModule;

@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestoreDataModule_ProvidesConfirmMediatorFactory implements Factory<ConfirmMediator<DialogModule>> {
  private final RestoreDataModule module;

  public RestoreDataModule_ProvidesConfirmMediatorFactory(RestoreDataModule module) {
    this.module = module;
  }

  @Override
  public ConfirmMediator<DialogModule> get() {
    // Each call yields a new ReloadConfirmMediator from the module, and the factory stores none.
    return providesConfirmMediator(module);
  }

  public static RestoreDataModule_ProvidesConfirmMediatorFactory create(RestoreDataModule module) {
    return new RestoreDataModule_ProvidesConfirmMediatorFactory(module);
  }

  public static ConfirmMediator<DialogModule> providesConfirmMediator(RestoreDataModule instance) {
    // A null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesConfirmMediator());
  }
}
