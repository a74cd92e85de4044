/*
 * Supplies the delete-confirmation mediator by forwarding each get call to the module's
 * providesConfirmMediator, which takes no other inputs. Because that method reads strings and the
 * fragment manager from the fragment, get must run while the fragment is attached.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class EditEmailAccountsModule_ProvidesConfirmMediatorFactory implements Factory<ConfirmMediator<DialogData<SelectedEmailAccountModel>>> {
  private final EditEmailAccountsModule module;

  public EditEmailAccountsModule_ProvidesConfirmMediatorFactory(EditEmailAccountsModule module) {
    this.module = module;
  }

  @Override
  public ConfirmMediator<DialogData<SelectedEmailAccountModel>> get() {
    return providesConfirmMediator(module);
  }

  public static EditEmailAccountsModule_ProvidesConfirmMediatorFactory create(
      EditEmailAccountsModule module) {
    return new EditEmailAccountsModule_ProvidesConfirmMediatorFactory(module);
  }

  public static ConfirmMediator<DialogData<SelectedEmailAccountModel>> providesConfirmMediator(
      EditEmailAccountsModule instance) {
    // A null mediator from the module is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.providesConfirmMediator());
  }
}
