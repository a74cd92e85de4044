/*
 * Fills DialogFragment.dialogViewModel from a Provider. injectMembers asks the provider for a view
 * model on every call and passes it to the static injectDialogViewModel, which assigns the public
 * field directly.
 */
package de.elnonix.mail.ui.common.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DialogFragment_MembersInjector implements MembersInjector<DialogFragment> {
  private final Provider<DialogViewModel> dialogViewModelProvider;

  public DialogFragment_MembersInjector(Provider<DialogViewModel> dialogViewModelProvider) {
    this.dialogViewModelProvider = dialogViewModelProvider;
  }

  @Override
  public void injectMembers(DialogFragment instance) {
    injectDialogViewModel(instance, dialogViewModelProvider.get());
  }

  /**
   * A static method, so callers that already hold a view model can set the field without a
   * Provider; the direct assignment needs the field to be public.
   */
  @InjectedFieldSignature("de.elnonix.mail.ui.common.dialog.DialogFragment.dialogViewModel")
  public static void injectDialogViewModel(DialogFragment instance, DialogViewModel dialogViewModel) {
    instance.dialogViewModel = dialogViewModel;
  }
}
