/*
 * Supplies a MailCellTextResourceResolver by resolving a Context and passing it to
 * InboxModule.providesMailCellTextRessourceResolver. The factory and module method use the
 * spelling Ressource while the returned type uses Resource, so searches for this binding need both
 * forms. Each get resolves and calls again, and a null result throws NullPointerException.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.MailCellTextResourceResolver;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class InboxModule_ProvidesMailCellTextRessourceResolverFactory implements Factory<MailCellTextResourceResolver> {
  private final InboxModule module;

  /**
   * Which kind of Context this yields is decided by its binding, not here; get passes it through
   * unchanged.
   */
  private final Provider<Context> contextProvider;

  public InboxModule_ProvidesMailCellTextRessourceResolverFactory(InboxModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailCellTextResourceResolver get() {
    return providesMailCellTextRessourceResolver(module, contextProvider.get());
  }

  public static InboxModule_ProvidesMailCellTextRessourceResolverFactory create(InboxModule module,
      Provider<Context> contextProvider) {
    return new InboxModule_ProvidesMailCellTextRessourceResolverFactory(module, contextProvider);
  }

  public static MailCellTextResourceResolver providesMailCellTextRessourceResolver(
      InboxModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesMailCellTextRessourceResolver(context));
  }
}
