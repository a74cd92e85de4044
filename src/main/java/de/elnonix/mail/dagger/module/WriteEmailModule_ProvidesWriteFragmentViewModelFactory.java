/*
 * Exposes WriteEmailModule.providesWriteFragmentViewModel to the injection graph. get fetches a
 * MailDatabase from its provider and passes it, with the held module, to the static
 * providesWriteFragmentViewModel. That method delegates to the module and throws a
 * NullPointerException through checkNotNullFromProvides if the module returns null.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.ui.writeemail.WriteEmailViewModel;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class WriteEmailModule_ProvidesWriteFragmentViewModelFactory implements Factory<WriteEmailViewModel> {
  /**
   * The module supplies the draft Mail. So the draft the resulting view model edits depends on the
   * WriteEmailModule given at construction, not on anything passed to get.
   */
  private final WriteEmailModule module;

  private final Provider<MailDatabase> databaseProvider;

  public WriteEmailModule_ProvidesWriteFragmentViewModelFactory(WriteEmailModule module,
      Provider<MailDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WriteEmailViewModel get() {
    return providesWriteFragmentViewModel(module, databaseProvider.get());
  }

  public static WriteEmailModule_ProvidesWriteFragmentViewModelFactory create(
      WriteEmailModule module, Provider<MailDatabase> databaseProvider) {
    return new WriteEmailModule_ProvidesWriteFragmentViewModelFactory(module, databaseProvider);
  }

  public static WriteEmailViewModel providesWriteFragmentViewModel(WriteEmailModule instance,
      MailDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.providesWriteFragmentViewModel(database));
  }
}
