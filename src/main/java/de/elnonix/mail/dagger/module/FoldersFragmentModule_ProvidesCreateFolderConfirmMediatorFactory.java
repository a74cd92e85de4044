/*
 * Supplies the create-folder confirm mediator under the CreateFolder qualifier, which keeps it
 * apart from the rename and delete mediators of the same type. get() forwards straight to the
 * module. The module reads the dialog strings from its fragment and wires its create observer into
 * a new FolderNameConfirmMediator.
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

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.CreateFolder")
@DaggerGenerated
public final class FoldersFragmentModule_ProvidesCreateFolderConfirmMediatorFactory implements Factory<ConfirmMediator<DialogData<FolderModel>>> {
  private final FoldersFragmentModule module;

  public FoldersFragmentModule_ProvidesCreateFolderConfirmMediatorFactory(
      FoldersFragmentModule module) {
    this.module = module;
  }

  @Override
  public ConfirmMediator<DialogData<FolderModel>> get() {
    return providesCreateFolderConfirmMediator(module);
  }

  public static FoldersFragmentModule_ProvidesCreateFolderConfirmMediatorFactory create(
      FoldersFragmentModule module) {
    return new FoldersFragmentModule_ProvidesCreateFolderConfirmMediatorFactory(module);
  }

  /**
   * The fragment's strings and fragment manager are read at each call, not when the factory is
   * made; a null result throws.
   */
  public static ConfirmMediator<DialogData<FolderModel>> providesCreateFolderConfirmMediator(
      FoldersFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesCreateFolderConfirmMediator());
  }
}
