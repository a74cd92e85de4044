/*
 * Supplies the stream of delete-account dialog results from the activity module to the dependency
 * graph. The module is fixed when the factory is created through the constructor or create. Each
 * get call forwards to the static provider method, which calls the module's
 * provideDeleteAccountObservable and rejects a null result.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.ui.common.dialog.DialogData;

import io.reactivex.Observable;

@ScopeMetadata("de.elnonix.dagger2.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class EditEmailAccountsActivityModule_ProvideDeleteAccountObservableFactory implements Factory<Observable<DialogData<SelectedEmailAccountModel>>> {
  private final EditEmailAccountsActivityModule module;

  public EditEmailAccountsActivityModule_ProvideDeleteAccountObservableFactory(
      EditEmailAccountsActivityModule module) {
    this.module = module;
  }

  @Override
  public Observable<DialogData<SelectedEmailAccountModel>> get() {
    return provideDeleteAccountObservable(module);
  }

  public static EditEmailAccountsActivityModule_ProvideDeleteAccountObservableFactory create(
      EditEmailAccountsActivityModule module) {
    return new EditEmailAccountsActivityModule_ProvideDeleteAccountObservableFactory(module);
  }

  public static Observable<DialogData<SelectedEmailAccountModel>> provideDeleteAccountObservable(
      EditEmailAccountsActivityModule instance) {
    // If the module method returns null, this throws instead of passing null on, so consumers
    // never receive a null stream from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteAccountObservable());
  }
}
