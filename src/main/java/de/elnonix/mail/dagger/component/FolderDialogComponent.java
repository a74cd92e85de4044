/*
 * Subcomponent that injects an EditTextDialogFragment with bindings from FolderEditDialogModule
 * plus those of its parent.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.ui.common.dialog.EditTextDialogFragment;
import de.elnonix.mail.ui.editfolder.FolderEditDialogModule;

@Subcomponent(
    modules = FolderEditDialogModule.class
)
public interface FolderDialogComponent {

  void inject(EditTextDialogFragment dialog);
}
