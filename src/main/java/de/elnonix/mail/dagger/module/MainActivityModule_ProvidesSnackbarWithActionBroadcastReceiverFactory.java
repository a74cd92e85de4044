/*
 * Supplies a ShowSnackbarWithActionBroadcastReceiver through Dagger's Factory interface by
 * delegating to the MainActivityModule held by this factory. get() forwards to the static helper,
 * which calls the module method and rejects a null result. The empty scope and qualifier metadata
 * mark the binding as unscoped and unqualified.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.broadcast.ShowSnackbarWithActionBroadcastReceiver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityModule_ProvidesSnackbarWithActionBroadcastReceiverFactory implements Factory<ShowSnackbarWithActionBroadcastReceiver> {
  // Caches nothing: each call asks the module again, so repeated calls get whatever the module
  // method returns each time.
  @Override
  public ShowSnackbarWithActionBroadcastReceiver get() {
    return providesSnackbarWithActionBroadcastReceiver(instance);
  }

  // The only way to build this factory from outside, because the constructor is private.
  public static MainActivityModule_ProvidesSnackbarWithActionBroadcastReceiverFactory create(
      MainActivityModule instance) {
    return new MainActivityModule_ProvidesSnackbarWithActionBroadcastReceiverFactory(instance);
  }

  // Static so callers holding a module can get a receiver without a factory; a null from the
  // module throws NullPointerException.
  public static ShowSnackbarWithActionBroadcastReceiver providesSnackbarWithActionBroadcastReceiver(
      MainActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSnackbarWithActionBroadcastReceiver());
  }

  // The module whose provider method every get() call delegates to.
  private final MainActivityModule instance;

  private MainActivityModule_ProvidesSnackbarWithActionBroadcastReceiverFactory(
      MainActivityModule instance) {
    this.instance = instance;
  }
}
