/*
 * Fills EditTextDialogFragment.dialogViewModel from a Provider. injectMembers takes a fresh value
 * from the provider on every call and passes it to the static injectDialogViewModel, which assigns
 * the field that hides the parent's field of the same name.
 */
package de.elnonix.mail.ui.common.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EditTextDialogFragment_MembersInjector implements MembersInjector<EditTextDialogFragment> {
  private final Provider<DialogViewModel> dialogViewModelProvider;

  public EditTextDialogFragment_MembersInjector(Provider<DialogViewModel> dialogViewModelProvider) {
    this.dialogViewModelProvider = dialogViewModelProvider;
  }

  @Override
  public void injectMembers(EditTextDialogFragment instance) {
    injectDialogViewModel(instance, dialogViewModelProvider.get());
  }

  /**
   * A static method, so callers that already hold a view model can set the field without a
   * Provider; the direct write needs the field to be public.
   */
  @InjectedFieldSignature("de.elnonix.mail.ui.common.dialog.EditTextDialogFragment.dialogViewModel")
  public static void injectDialogViewModel(EditTextDialogFragment instance,
      DialogViewModel dialogViewModel) {
    instance.dialogViewModel = dialogViewModel;
  }
}
