/*
 * Supplies DebugTools by calling the module's getDebugTool, which takes no inputs, and rejects a
 * null result.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.utils.DebugTools;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_GetDebugToolFactory implements Factory<DebugTools> {
  private final ApplicationModule module;

  public ApplicationModule_GetDebugToolFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DebugTools get() {
    // Each get() calls the module again and so builds a new MailDebugTools. Keeping one instance
    // relies on the Singleton scope applied around this factory.
    return getDebugTool(module);
  }

  public static ApplicationModule_GetDebugToolFactory create(ApplicationModule module) {
    return new ApplicationModule_GetDebugToolFactory(module);
  }

  public static DebugTools getDebugTool(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getDebugTool());
  }
}
