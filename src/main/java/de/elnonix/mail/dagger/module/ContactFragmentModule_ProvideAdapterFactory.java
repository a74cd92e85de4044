/*
 * Supplies the ContactListAdapter from ContactFragmentModule. get() delegates to the static
 * provideAdapter, which calls the held module and throws NullPointerException if it returns null.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.adapters.ContactListAdapter;

/**
 * FragmentScope is only recorded here: this class caches nothing, and each get() asks the module
 * for an adapter again.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactFragmentModule_ProvideAdapterFactory implements Factory<ContactListAdapter> {
  private final ContactFragmentModule module;

  public ContactFragmentModule_ProvideAdapterFactory(ContactFragmentModule module) {
    this.module = module;
  }

  @Override
  public ContactListAdapter get() {
    return provideAdapter(module);
  }

  public static ContactFragmentModule_ProvideAdapterFactory create(ContactFragmentModule module) {
    return new ContactFragmentModule_ProvideAdapterFactory(module);
  }

  // Static, so a caller holding a module instance can obtain the adapter without a factory, with
  // the same null check.
  public static ContactListAdapter provideAdapter(ContactFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter());
  }
}
