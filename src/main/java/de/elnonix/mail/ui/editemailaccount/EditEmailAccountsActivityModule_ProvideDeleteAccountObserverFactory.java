/*
 * Supplies the observer that receives delete-account dialog results, taken from the activity
 * module. Each get call forwards to the static provider method. Callers that already hold a module
 * can also use that method directly, without a factory instance.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.common.dialog.DialogData;

import io.reactivex.Observer;

@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class EditEmailAccountsActivityModule_ProvideDeleteAccountObserverFactory implements Factory<Observer<DialogData<SelectedEmailAccountModel>>> {
  private final EditEmailAccountsActivityModule module;

  public EditEmailAccountsActivityModule_ProvideDeleteAccountObserverFactory(
      EditEmailAccountsActivityModule module) {
    this.module = module;
  }

  @Override
  public Observer<DialogData<SelectedEmailAccountModel>> get() {
    return provideDeleteAccountObserver(module);
  }

  public static EditEmailAccountsActivityModule_ProvideDeleteAccountObserverFactory create(
      EditEmailAccountsActivityModule module) {
    return new EditEmailAccountsActivityModule_ProvideDeleteAccountObserverFactory(module);
  }

  public static Observer<DialogData<SelectedEmailAccountModel>> provideDeleteAccountObserver(
      EditEmailAccountsActivityModule instance) {
    // A null observer from the module fails here with an exception rather than being injected into
    // the activity.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteAccountObserver());
  }
}
