/*
 * Provides the ChipsComponent for reading a mail: get() takes a Context from its provider and
 * passes it to the module, which wraps it in a ReadFragmentChipsComponent. The static
 * providesChipComponent performs the module call and the null check, so it can be used without a
 * factory instance.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.databinding.ChipsComponent;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ReadEmailFragmentModule_ProvidesChipComponentFactory implements Factory<ChipsComponent> {
  @Override
  public ChipsComponent get() {
    // The Context is fetched anew on each call rather than captured at construction.
    return providesChipComponent(module, contextProvider.get());
  }

  public static ReadEmailFragmentModule_ProvidesChipComponentFactory create(
      ReadEmailFragmentModule module, Provider<Context> contextProvider) {
    return new ReadEmailFragmentModule_ProvidesChipComponentFactory(module, contextProvider);
  }

  public static ChipsComponent providesChipComponent(
      ReadEmailFragmentModule instance, Context context) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesChipComponent(context));
  }

  private final ReadEmailFragmentModule module;

  private final Provider<Context> contextProvider;

  public ReadEmailFragmentModule_ProvidesChipComponentFactory(
      ReadEmailFragmentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
