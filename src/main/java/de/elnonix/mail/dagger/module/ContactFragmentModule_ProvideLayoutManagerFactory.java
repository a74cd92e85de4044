/*
 * Supplies a LinearLayoutManager from ContactFragmentModule. It calls provideLayoutManager through
 * a static helper that rejects a null result.
 */
package de.elnonix.mail.dagger.module;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Only the FragmentScope annotation marks the scope: get() keeps no instance and asks the module
 * each time it runs.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactFragmentModule_ProvideLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final ContactFragmentModule module;

  public ContactFragmentModule_ProvideLayoutManagerFactory(ContactFragmentModule module) {
    this.module = module;
  }

  @Override
  public LinearLayoutManager get() {
    return provideLayoutManager(module);
  }

  public static ContactFragmentModule_ProvideLayoutManagerFactory create(ContactFragmentModule module) {
    return new ContactFragmentModule_ProvideLayoutManagerFactory(module);
  }

  // Throws NullPointerException when the module returns null, so a value obtained through this
  // method is never null.
  public static LinearLayoutManager provideLayoutManager(ContactFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLayoutManager());
  }
}
