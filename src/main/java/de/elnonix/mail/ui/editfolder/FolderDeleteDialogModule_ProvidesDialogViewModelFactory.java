/*
 * Dagger factory that yields the folder deletion view model. get() and the static
 * providesDialogViewModel both hand the work to the module's @Provides method, which takes no
 * arguments, and a null result is rejected. The binding is recorded as FragmentScope.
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
public final class FolderDeleteDialogModule_ProvidesDialogViewModelFactory implements Factory<DialogViewModel> {
  private final FolderDeleteDialogModule module;

  public FolderDeleteDialogModule_ProvidesDialogViewModelFactory(FolderDeleteDialogModule module) {
    this.module = module;
  }

  /**
   * Each call creates a new view model through the module.
   */
  @Override
  public DialogViewModel get() {
    return providesDialogViewModel(module);
  }

  public static FolderDeleteDialogModule_ProvidesDialogViewModelFactory create(FolderDeleteDialogModule module) {
    return new FolderDeleteDialogModule_ProvidesDialogViewModelFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null; the module shown never does.
   */
  public static DialogViewModel providesDialogViewModel(FolderDeleteDialogModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDialogViewModel());
  }
}
