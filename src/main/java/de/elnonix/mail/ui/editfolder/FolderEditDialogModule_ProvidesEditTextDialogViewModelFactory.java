/*
 * Dagger factory that yields the folder edit view model. get() and the static method both call the
 * module's provider method and turn a null result into an exception. The scope metadata marks it
 * as FragmentScope.
 */
package de.elnonix.mail.ui.editfolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.common.dialog.DialogViewModel;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class FolderEditDialogModule_ProvidesEditTextDialogViewModelFactory implements Factory<DialogViewModel> {
  private final FolderEditDialogModule module;

  public FolderEditDialogModule_ProvidesEditTextDialogViewModelFactory(
      FolderEditDialogModule module) {
    this.module = module;
  }

  /**
   * Creates a new edit view model through the module on each call.
   */
  @Override
  public DialogViewModel get() {
    return providesEditTextDialogViewModel(module);
  }

  public static FolderEditDialogModule_ProvidesEditTextDialogViewModelFactory create(
      FolderEditDialogModule module) {
    return new FolderEditDialogModule_ProvidesEditTextDialogViewModelFactory(module);
  }

  public static DialogViewModel providesEditTextDialogViewModel(
      FolderEditDialogModule instance) {
    // Throws a NullPointerException if the module returns null; the module shown never does.
    return Preconditions.checkNotNullFromProvides(instance.providesEditTextDialogViewModel());
  }
}
