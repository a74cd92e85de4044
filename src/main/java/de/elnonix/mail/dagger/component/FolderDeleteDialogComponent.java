/*
 * Subcomponent that injects a DialogFragment using the bindings of FolderDeleteDialogModule and of
 * its parent.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.ui.common.dialog.DialogFragment;
import de.elnonix.mail.ui.editfolder.FolderDeleteDialogModule;

@Subcomponent(
    modules = FolderDeleteDialogModule.class
)
public interface FolderDeleteDialogComponent {

  void inject(DialogFragment dialog);
}
