/*
 * Supplies the contact list view model on demand. get() asks the adapter and repository providers
 * for instances and hands them through the static helper to the module's
 * provideContactListViewModel. Construction only stores the module and the providers, so nothing
 * is built until get() runs. Each get() calls the module method again instead of reusing an
 * earlier result.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.adapters.ContactListAdapter;
import de.elnonix.mail.model.ContactRepositoryContent;
import de.elnonix.mail.provider.Repository;
import de.elnonix.mail.viewmodel.ContactListViewModel;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ContactFragmentModule_ProvideContactListViewModelFactory implements Factory<ContactListViewModel> {
  private final ContactFragmentModule module;

  private final Provider<ContactListAdapter> adapterProvider;

  private final Provider<Repository<Long, ContactRepositoryContent>> repositoryProvider;

  public ContactFragmentModule_ProvideContactListViewModelFactory(ContactFragmentModule module,
      Provider<ContactListAdapter> adapterProvider,
      Provider<Repository<Long, ContactRepositoryContent>> repositoryProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContactListViewModel get() {
    // Providers are read in the module method's argument order, adapter before repository, so any
    // work they do happens in that order on each call.
    return provideContactListViewModel(module, adapterProvider.get(), repositoryProvider.get());
  }

  public static ContactFragmentModule_ProvideContactListViewModelFactory create(
      ContactFragmentModule module, Provider<ContactListAdapter> adapterProvider,
      Provider<Repository<Long, ContactRepositoryContent>> repositoryProvider) {
    return new ContactFragmentModule_ProvideContactListViewModelFactory(module, adapterProvider, repositoryProvider);
  }

  /**
   * Callers that already hold an adapter and a repository can use this directly; if the module
   * returns null, checkNotNullFromProvides throws instead of returning it.
   */
  public static ContactListViewModel provideContactListViewModel(ContactFragmentModule module,
      ContactListAdapter adapter, Repository<Long, ContactRepositoryContent> repository) {
    return Preconditions.checkNotNullFromProvides(module.provideContactListViewModel(adapter, repository));
  }
}
