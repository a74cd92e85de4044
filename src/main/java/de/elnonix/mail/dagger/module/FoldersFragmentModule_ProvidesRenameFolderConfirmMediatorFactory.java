/*
 * Supplies the rename-folder confirm mediator, typed over dialog data that carries a FolderModel.
 * get() delegates to the static method, which asks the held module for the mediator and rejects a
 * null result.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.editfolder.FolderModel;

@DaggerGenerated
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.RenameFolder")
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
public final class FoldersFragmentModule_ProvidesRenameFolderConfirmMediatorFactory implements Factory<ConfirmMediator<DialogData<FolderModel>>> {
  /**
   * Module instance whose method creates each mediator. It is fixed at construction and read on
   * every get().
   */
  private final FoldersFragmentModule module;

  public FoldersFragmentModule_ProvidesRenameFolderConfirmMediatorFactory(
      FoldersFragmentModule module) {
    this.module = module;
  }

  @Override
  public ConfirmMediator<DialogData<FolderModel>> get() {
    return providesRenameFolderConfirmMediator(module);
  }

  public static FoldersFragmentModule_ProvidesRenameFolderConfirmMediatorFactory create(
      FoldersFragmentModule module) {
    return new FoldersFragmentModule_ProvidesRenameFolderConfirmMediatorFactory(module);
  }

  public static ConfirmMediator<DialogData<FolderModel>> providesRenameFolderConfirmMediator(
      FoldersFragmentModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing mediator fails at injection rather than where it is later used.
    return Preconditions.checkNotNullFromProvides(module.providesRenameFolderConfirmMediator());
  }
}
