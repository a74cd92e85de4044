/*
 * Injects a DialogFragment using DeleteAccountDialogModule; which dialog subcomponent is used
 * decides what the fragment receives.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.ui.common.dialog.DialogFragment;
import de.elnonix.mail.ui.editemailaccount.deleteConfirmDialog.DeleteAccountDialogModule;

@Subcomponent(
    modules = DeleteAccountDialogModule.class
)
public interface DialogFragmentComponent {

  void inject(DialogFragment dialog);
}
