/*
 * Produces a TrustedDialogViewModel from the hosting androidx Fragment and the ImmutableMail being
 * read. get() resolves both providers and passes them through the static helper to
 * ReadFragmentViewModelModule.providesTrustedDialogViewModel, and the helper rejects a null view
 * model. Nothing is cached here, so each get() asks the module again.
 */
package de.elnonix.mail.dagger.module;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.entities.ImmutableMail;
import de.elnonix.mail.viewmodel.TrustedDialogViewModel;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadFragmentViewModelModule_ProvidesTrustedDialogViewModelFactory implements Factory<TrustedDialogViewModel> {
  private final ReadFragmentViewModelModule module;

  /**
   * Supplies the androidx Fragment, not the framework android.app.Fragment; the import fixes which
   * binding is matched.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<ImmutableMail> mailProvider;

  public ReadFragmentViewModelModule_ProvidesTrustedDialogViewModelFactory(
      ReadFragmentViewModelModule module, Provider<Fragment> fragmentProvider,
      Provider<ImmutableMail> mailProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.mailProvider = mailProvider;
  }

  @Override
  public TrustedDialogViewModel get() {
    // Fragment first, then mail, matching the module method's parameter order.
    return providesTrustedDialogViewModel(module, fragmentProvider.get(), mailProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesTrustedDialogViewModelFactory create(
      ReadFragmentViewModelModule module, Provider<Fragment> fragmentProvider,
      Provider<ImmutableMail> mailProvider) {
    return new ReadFragmentViewModelModule_ProvidesTrustedDialogViewModelFactory(module, fragmentProvider, mailProvider);
  }

  public static TrustedDialogViewModel providesTrustedDialogViewModel(
      ReadFragmentViewModelModule instance, Fragment fragment, ImmutableMail mail) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesTrustedDialogViewModel(fragment, mail));
  }
}
