/*
 * Fills the deleteAccountObserver field of EditEmailAccountsActivity. injectMembers takes one
 * value from the provider on each call and writes it through the static setter, which callers can
 * also use directly with an observer they already have.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.ui.common.dialog.DialogData;

import io.reactivex.Observer;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EditEmailAccountsActivity_MembersInjector implements MembersInjector<EditEmailAccountsActivity> {
  /**
   * Queried once per injectMembers call, so the activity gets whatever instance the binding
   * returns at that moment.
   */
  private final Provider<Observer<DialogData<SelectedEmailAccountModel>>> deleteAccountObserverProvider;

  public EditEmailAccountsActivity_MembersInjector(
      Provider<Observer<DialogData<SelectedEmailAccountModel>>> deleteAccountObserverProvider) {
    this.deleteAccountObserverProvider = deleteAccountObserverProvider;
  }

  @Override
  public void injectMembers(EditEmailAccountsActivity instance) {
    injectDeleteAccountObserver(instance, deleteAccountObserverProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.ui.editemailaccount.EditEmailAccountsActivity.deleteAccountObserver")
  public static void injectDeleteAccountObserver(EditEmailAccountsActivity instance,
      Observer<DialogData<SelectedEmailAccountModel>> deleteAccountObserver) {
    // Writes the field directly, so the activity's field must not be private.
    instance.deleteAccountObserver = deleteAccountObserver;
  }
}
