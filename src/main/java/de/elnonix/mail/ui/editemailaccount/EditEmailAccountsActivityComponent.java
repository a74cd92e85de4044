/*
 * Declares the activity-scoped graph that depends on ApplicationComponent and uses
 * EditEmailAccountsActivityModule. It injects the activity and creates child graphs for the list
 * fragment and the delete dialog, which share its bindings.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.Component;

import de.elnonix.dagger2.scopes.ActivityScope;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DialogFragmentComponent;
import de.elnonix.mail.ui.editemailaccount.deleteConfirmDialog.DeleteAccountDialogModule;

@ActivityScope
@Component(dependencies = {ApplicationComponent.class},
        modules = {EditEmailAccountsActivityModule.class})
public interface EditEmailAccountsActivityComponent {

    void inject(EditEmailAccountsActivity editEmailAccountsActivity);

    EditEmailAccountsFragmentComponent plus(EditEmailAccountsModule editEmailAccountsModule);

    DialogFragmentComponent plus(DeleteAccountDialogModule dialogModule);
}
