/*
 * Supplies the TrackingCollector from InboxModule. get() calls the static
 * providesTrackingCollector, which asks the held module and throws NullPointerException on a null
 * result.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.TrackingCollector;

/**
 * FragmentScope is only recorded here: get() keeps no collector, so each call goes back to the
 * module.
 */
@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxModule_ProvidesTrackingCollectorFactory implements Factory<TrackingCollector> {
  private final InboxModule module;

  public InboxModule_ProvidesTrackingCollectorFactory(InboxModule module) {
    this.module = module;
  }

  @Override
  public TrackingCollector get() {
    return providesTrackingCollector(module);
  }

  // Takes only the module, as the module's provider method needs no dependencies.
  public static InboxModule_ProvidesTrackingCollectorFactory create(InboxModule module) {
    return new InboxModule_ProvidesTrackingCollectorFactory(module);
  }

  public static TrackingCollector providesTrackingCollector(InboxModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesTrackingCollector());
  }
}
