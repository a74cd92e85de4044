/*
 * Factory behind SyncModule.providesDeleteMailHandler, with singleton scope metadata and no
 * dependencies beyond the module. Each get() calls the module, which constructs a new
 * DeleteMailHandler every time, so sharing one instance relies on caching outside this factory.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.sync.handlers.DeleteMailHandler;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@ScopeMetadata("javax.inject.Singleton")
public final class SyncModule_ProvidesDeleteMailHandlerFactory implements Factory<DeleteMailHandler> {
  private final SyncModule module;

  public SyncModule_ProvidesDeleteMailHandlerFactory(SyncModule module) {
    this.module = module;
  }

  @Override
  public DeleteMailHandler get() {
    return providesDeleteMailHandler(module);
  }

  public static SyncModule_ProvidesDeleteMailHandlerFactory create(SyncModule module) {
    return new SyncModule_ProvidesDeleteMailHandlerFactory(module);
  }

  public static DeleteMailHandler providesDeleteMailHandler(SyncModule instance) {
    // The module always returns a new object, so this null check never trips for that method.
    return Preconditions.checkNotNullFromProvides(instance.providesDeleteMailHandler());
  }
}
