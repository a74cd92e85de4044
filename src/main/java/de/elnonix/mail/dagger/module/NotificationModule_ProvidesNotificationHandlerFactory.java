/*
 * Builds a NotificationHandler for Dagger by resolving a Context and a RingtoneProvider and
 * passing them to NotificationModule. get() resolves both providers on each call and delegates to
 * the static helper, which rejects a null result. The binding is unscoped, so a new handler is
 * built per request.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.RingtoneProvider;
import de.elnonix.mail.sync.handlers.NotificationHandler;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationModule_ProvidesNotificationHandlerFactory implements Factory<NotificationHandler> {
  // Module whose provider method receives both resolved dependencies.
  private final NotificationModule module;

  // Resolved on each get() call.
  private final Provider<Context> contextProvider;

  // Provider of the RingtoneProvider, resolved per get().
  private final Provider<RingtoneProvider> ringtoneProvider;

  public NotificationModule_ProvidesNotificationHandlerFactory(NotificationModule module,
      Provider<Context> contextProvider, Provider<RingtoneProvider> ringtoneProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ringtoneProvider = ringtoneProvider;
  }

  // Resolves the Context before the ringtone provider, then delegates.
  @Override
  public NotificationHandler get() {
    return providesNotificationHandler(module, contextProvider.get(), ringtoneProvider.get());
  }

  // Static entry point equivalent to the public constructor.
  public static NotificationModule_ProvidesNotificationHandlerFactory create(
      NotificationModule module, Provider<Context> contextProvider,
      Provider<RingtoneProvider> ringtoneProvider) {
    return new NotificationModule_ProvidesNotificationHandlerFactory(module, contextProvider, ringtoneProvider);
  }

  // Throws NullPointerException when the module returns null.
  public static NotificationHandler providesNotificationHandler(NotificationModule instance,
      Context context, RingtoneProvider ringtoneProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationHandler(context, ringtoneProvider));
  }
}
