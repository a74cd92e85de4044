/*
 * Supplies the MailListModeHandler from InboxModule. get() and the static
 * providesMailListModeHandler both end in one module call, and a null result from it throws
 * NullPointerException.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.provider.MailListModeHandler;

/**
 * FragmentScope is recorded but not kept by this class: each get() calls the module again and
 * stores nothing.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxModule_ProvidesMailListModeHandlerFactory implements Factory<MailListModeHandler> {
  // Set once in the constructor and never replaced, so every get() uses the same module.
  private final InboxModule module;

  public InboxModule_ProvidesMailListModeHandlerFactory(InboxModule module) {
    this.module = module;
  }

  @Override
  public MailListModeHandler get() {
    return providesMailListModeHandler(module);
  }

  public static InboxModule_ProvidesMailListModeHandlerFactory create(InboxModule module) {
    return new InboxModule_ProvidesMailListModeHandlerFactory(module);
  }

  public static MailListModeHandler providesMailListModeHandler(InboxModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMailListModeHandler());
  }
}
