/*
 * Produces the singleton-scoped PushEndpoints from a Host content Provider under the HostPushALot
 * qualifier, via ApiModule.createPushEndpoints. Its input has the type made by the push host
 * provider factory in this package, and its output is one of the PushalotClient factory's inputs.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.client.PushEndpoints;
import de.elnonix.mail.content.Host;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.HostPushALot")
public final class ApiModule_CreatePushEndpointsFactory implements Factory<PushEndpoints> {
  private final ApiModule module;

  /**
   * Resolved on each get(); the factory holds only this javax.inject.Provider, never the content
   * Provider it yields.
   */
  private final Provider<de.elnonix.mail.content.Provider<Host>> pushHostProvider;

  public ApiModule_CreatePushEndpointsFactory(ApiModule module,
      Provider<de.elnonix.mail.content.Provider<Host>> pushHostProvider) {
    this.module = module;
    this.pushHostProvider = pushHostProvider;
  }

  @Override
  public PushEndpoints get() {
    // One dependency, so get() is a single lookup followed by the module call.
    return createPushEndpoints(module, pushHostProvider.get());
  }

  public static ApiModule_CreatePushEndpointsFactory create(ApiModule module,
      Provider<de.elnonix.mail.content.Provider<Host>> pushHostProvider) {
    return new ApiModule_CreatePushEndpointsFactory(module, pushHostProvider);
  }

  public static PushEndpoints createPushEndpoints(ApiModule instance,
      de.elnonix.mail.content.Provider<Host> pushHostProvider) {
    // NullPointerException here if the module returns null, instead of a null PushEndpoints
    // downstream.
    return Preconditions.checkNotNullFromProvides(instance.createPushEndpoints(pushHostProvider));
  }
}
