/*
 * Builds a ViewHelper for the read-mail screen. It passes a fragment, the mail being read, the
 * user's own accounts and a selected-address source to the matching method of
 * ReadFragmentViewModelModule. get() resolves the four providers again on every call and routes
 * them through the static providesViewHelper, which rejects a null result.
 */
package de.elnonix.mail.dagger.module;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.commands.ViewHelper;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.ImmutableMail;

import java.util.List;

import javax.inject.Provider;

/**
 * These annotations only carry name strings that Dagger reads: the fragment scope and a qualifier
 * tied to the bindings this factory uses.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.OwnAccounts")
@DaggerGenerated
public final class ReadFragmentViewModelModule_ProvidesViewHelperFactory implements Factory<ViewHelper> {
  private final ReadFragmentViewModelModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<ImmutableMail> mailProvider;

  private final Provider<List<EmailAccount>> ownAccountsProvider;

  /**
   * The outer type is javax.inject.Provider and the inner one is the app's own content Provider.
   * get() on this field therefore yields the app-level Provider object itself, not a resolved
   * SelectedEmailAddress.
   */
  private final Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider;

  public ReadFragmentViewModelModule_ProvidesViewHelperFactory(ReadFragmentViewModelModule module,
      Provider<Fragment> fragmentProvider, Provider<ImmutableMail> mailProvider,
      Provider<List<EmailAccount>> ownAccountsProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.mailProvider = mailProvider;
    this.ownAccountsProvider = ownAccountsProvider;
    this.selectedEmailAddressProvider = selectedEmailAddressProvider;
  }

  @Override
  public ViewHelper get() {
    // Java evaluates the arguments left to right, so the fragment is resolved first and the
    // selected-address source last; nothing is cached between calls.
    return providesViewHelper(module, fragmentProvider.get(), mailProvider.get(), ownAccountsProvider.get(), selectedEmailAddressProvider.get());
  }

  public static ReadFragmentViewModelModule_ProvidesViewHelperFactory create(
      ReadFragmentViewModelModule module, Provider<Fragment> fragmentProvider,
      Provider<ImmutableMail> mailProvider, Provider<List<EmailAccount>> ownAccountsProvider,
      Provider<de.elnonix.mail.content.Provider<SelectedEmailAddress>> selectedEmailAddressProvider) {
    return new ReadFragmentViewModelModule_ProvidesViewHelperFactory(module, fragmentProvider, mailProvider, ownAccountsProvider, selectedEmailAddressProvider);
  }

  public static ViewHelper providesViewHelper(ReadFragmentViewModelModule instance,
      Fragment fragment, ImmutableMail mail, List<EmailAccount> ownAccounts,
      de.elnonix.mail.content.Provider<SelectedEmailAddress> selectedEmailAddress) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null ViewHelper never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesViewHelper(fragment, mail, ownAccounts, selectedEmailAddress));
  }
}
