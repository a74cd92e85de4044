/*
 * Dagger factory that yields the deletion dialog's view model. get() fetches the current observer
 * and tracker from their providers, then passes them with the module to the static
 * providesDialogViewModel, which calls the module's @Provides method. The scope metadata records
 * that the binding belongs to FragmentScope.
 */
package de.elnonix.mail.ui.editemailaccount.deleteConfirmDialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.dialog.DialogViewModel;
import de.elnonix.mail.ui.editemailaccount.EditEmailAccountsTracking;
import de.elnonix.mail.ui.editemailaccount.SelectedEmailAccountModel;

import io.reactivex.Observer;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class DeleteAccountDialogModule_ProvidesDialogViewModelFactory implements Factory<DialogViewModel> {
  /**
   * The module instance whose texts and account data go into every view model this factory
   * creates.
   */
  private final DeleteAccountDialogModule module;

  private final Provider<Observer<DialogData<SelectedEmailAccountModel>>> deleteAccountObserverProvider;

  private final Provider<EditEmailAccountsTracking> trackingProvider;

  public DeleteAccountDialogModule_ProvidesDialogViewModelFactory(DeleteAccountDialogModule module,
      Provider<Observer<DialogData<SelectedEmailAccountModel>>> deleteAccountObserverProvider,
      Provider<EditEmailAccountsTracking> trackingProvider) {
    this.module = module;
    this.deleteAccountObserverProvider = deleteAccountObserverProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public DialogViewModel get() {
    // Both providers are asked on each call, so the view model gets whatever observer and tracker
    // they supply at that moment.
    return providesDialogViewModel(module, deleteAccountObserverProvider.get(), trackingProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same three arguments.
   */
  public static DeleteAccountDialogModule_ProvidesDialogViewModelFactory create(DeleteAccountDialogModule module,
      Provider<Observer<DialogData<SelectedEmailAccountModel>>> deleteAccountObserverProvider,
      Provider<EditEmailAccountsTracking> trackingProvider) {
    return new DeleteAccountDialogModule_ProvidesDialogViewModelFactory(module, deleteAccountObserverProvider, trackingProvider);
  }

  public static DialogViewModel providesDialogViewModel(DeleteAccountDialogModule instance,
      Observer<DialogData<SelectedEmailAccountModel>> observer,
      EditEmailAccountsTracking tracking) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null; the
    // module shown always returns a new object, so it passes.
    return Preconditions.checkNotNullFromProvides(instance.providesDialogViewModel(observer, tracking));
  }
}
