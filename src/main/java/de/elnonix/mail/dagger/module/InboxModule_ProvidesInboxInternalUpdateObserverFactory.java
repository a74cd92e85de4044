/*
 * Supplies the InboxInternalUpdateObserver by calling
 * InboxModule.providesInboxInternalUpdateObserver, which takes no inputs, so the factory holds
 * only the module. Each get delegates again, and a null result throws NullPointerException. This
 * observer type is one of the inputs of InboxModule_ProvideMailDataRepositoryFactory.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.viewmodel.InboxInternalUpdateObserver;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class InboxModule_ProvidesInboxInternalUpdateObserverFactory implements Factory<InboxInternalUpdateObserver> {
  private final InboxModule module;

  public InboxModule_ProvidesInboxInternalUpdateObserverFactory(InboxModule module) {
    this.module = module;
  }

  @Override
  public InboxInternalUpdateObserver get() {
    return providesInboxInternalUpdateObserver(module);
  }

  public static InboxModule_ProvidesInboxInternalUpdateObserverFactory create(InboxModule module) {
    return new InboxModule_ProvidesInboxInternalUpdateObserverFactory(module);
  }

  public static InboxInternalUpdateObserver providesInboxInternalUpdateObserver(
      InboxModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesInboxInternalUpdateObserver());
  }
}
