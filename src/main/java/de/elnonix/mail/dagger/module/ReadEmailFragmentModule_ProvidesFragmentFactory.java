/*
 * Produces the Fragment binding from ReadEmailFragmentModule, which needs no other dependency.
 * get() calls the static providesFragment, which asks the module and rejects null. The
 * FragmentScope recorded in ScopeMetadata is not applied here: every get() returns a fresh call
 * result, so any reuse within the scope depends on how the component wraps this factory.
 */
package de.elnonix.mail.dagger.module;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReadEmailFragmentModule_ProvidesFragmentFactory implements Factory<Fragment> {
  private final ReadEmailFragmentModule module;

  public ReadEmailFragmentModule_ProvidesFragmentFactory(ReadEmailFragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return providesFragment(module);
  }

  public static ReadEmailFragmentModule_ProvidesFragmentFactory create(ReadEmailFragmentModule module) {
    return new ReadEmailFragmentModule_ProvidesFragmentFactory(module);
  }

  public static Fragment providesFragment(ReadEmailFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFragment());
  }
}
