/*
 * Supplies the TrustedDialogResourceResolver from InboxModule. get() delegates to the static
 * providesTrustedDialogResourceResolver, which calls the module method and fails with
 * NullPointerException if it returns null.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.TrustedDialogResourceResolver;

/**
 * The FragmentScope annotation records the binding's scope only: this class caches nothing, so
 * each get() calls the module again.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxModule_ProvidesTrustedDialogResourceResolverFactory implements Factory<TrustedDialogResourceResolver> {
  private final InboxModule module;

  public InboxModule_ProvidesTrustedDialogResourceResolverFactory(InboxModule module) {
    this.module = module;
  }

  @Override
  public TrustedDialogResourceResolver get() {
    return providesTrustedDialogResourceResolver(module);
  }

  public static InboxModule_ProvidesTrustedDialogResourceResolverFactory create(InboxModule module) {
    return new InboxModule_ProvidesTrustedDialogResourceResolverFactory(module);
  }

  // Usable without a factory instance, as long as a module is at hand.
  public static TrustedDialogResourceResolver providesTrustedDialogResourceResolver(InboxModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesTrustedDialogResourceResolver());
  }
}
