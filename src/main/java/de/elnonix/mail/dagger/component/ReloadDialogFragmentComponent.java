/*
 * Subcomponent that injects a DialogFragment with the bindings of ReloadConfirmDialogModule and
 * its parent.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.ui.common.dialog.DialogFragment;
import de.elnonix.mail.ui.navigation.retrydialog.ReloadConfirmDialogModule;

@Subcomponent(
    modules = ReloadConfirmDialogModule.class
)
public interface ReloadDialogFragmentComponent {

  void inject(DialogFragment dialog);
}
