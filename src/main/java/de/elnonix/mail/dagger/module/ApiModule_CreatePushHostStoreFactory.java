/*
 * Obtains the HostPushALot Store<Host> from ApiModule.createPushHostStore with no input but the
 * module itself, so it has no dependencies to resolve.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.Store;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.HostPushALot")
public final class ApiModule_CreatePushHostStoreFactory implements Factory<Store<Host>> {
  private final ApiModule module;

  public ApiModule_CreatePushHostStoreFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Store<Host> get() {
    // No scope is recorded, so the module method runs on every call; whether repeated calls return
    // the same store depends on that method.
    return createPushHostStore(module);
  }

  public static ApiModule_CreatePushHostStoreFactory create(ApiModule module) {
    return new ApiModule_CreatePushHostStoreFactory(module);
  }

  public static Store<Host> createPushHostStore(ApiModule instance) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createPushHostStore());
  }
}
