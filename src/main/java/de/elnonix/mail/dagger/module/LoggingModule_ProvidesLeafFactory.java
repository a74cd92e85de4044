/*
 * Supplies the Twig Leaf by calling LoggingModule.providesLeaf on the held module, through a
 * static helper that throws NullPointerException if the module returns null.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.twig.Leaf;

/**
 * Unscoped, so every get() builds a new Leaf that holds its own reference to the twig logger.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggingModule_ProvidesLeafFactory implements Factory<Leaf> {
  private final LoggingModule module;

  public LoggingModule_ProvidesLeafFactory(LoggingModule module) {
    this.module = module;
  }

  @Override
  public Leaf get() {
    return providesLeaf(module);
  }

  public static LoggingModule_ProvidesLeafFactory create(LoggingModule module) {
    return new LoggingModule_ProvidesLeafFactory(module);
  }

  public static Leaf providesLeaf(LoggingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLeaf());
  }
}
