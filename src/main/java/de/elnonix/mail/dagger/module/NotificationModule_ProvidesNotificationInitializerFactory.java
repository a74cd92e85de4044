/*
 * Builds a NotificationInitializer for Dagger from a NotificationModule and providers of Context,
 * PushalotClient and PushSettingsProvider. get() resolves all three and delegates to the static
 * helper, which calls the module and rejects null. The module picks the implementation by SDK
 * level, but this factory resolves every dependency either way. Because the constructor is
 * private, create() is the only route in, and the factory keeps no built instance.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.utils.NotificationInitializer;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationModule_ProvidesNotificationInitializerFactory implements Factory<NotificationInitializer> {
  // All three dependencies are resolved before the module decides which initializer to build, even
  // on SDK levels where they go unused.
  @Override
  public NotificationInitializer get() {
    return providesNotificationInitializer(module, contextProvider.get(), pushalotClientProvider.get(), pushSettingsProvider.get());
  }

  // Sole public way to build the factory.
  public static NotificationModule_ProvidesNotificationInitializerFactory create(
      NotificationModule module, Provider<Context> contextProvider,
      Provider<PushalotClient> pushalotClientProvider,
      Provider<PushSettingsProvider> pushSettingsProvider) {
    return new NotificationModule_ProvidesNotificationInitializerFactory(module, contextProvider, pushalotClientProvider, pushSettingsProvider);
  }

  // Static so a module can be used directly; null from the module throws NullPointerException.
  public static NotificationInitializer providesNotificationInitializer(NotificationModule instance,
      Context context, PushalotClient pushalotClient,
      PushSettingsProvider pushSettingsProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationInitializer(context, pushalotClient, pushSettingsProvider));
  }

  // Receives every providesNotificationInitializer call.
  private final NotificationModule module;

  // Resolved on each get().
  private final Provider<Context> contextProvider;

  // Resolved on each get(), even when the module ignores it.
  private final Provider<PushalotClient> pushalotClientProvider;

  // Provider of the push settings, resolved per get().
  private final Provider<PushSettingsProvider> pushSettingsProvider;

  // Private, so outside code must go through create().
  private NotificationModule_ProvidesNotificationInitializerFactory(NotificationModule module,
      Provider<Context> contextProvider, Provider<PushalotClient> pushalotClientProvider,
      Provider<PushSettingsProvider> pushSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pushalotClientProvider = pushalotClientProvider;
    this.pushSettingsProvider = pushSettingsProvider;
  }
}
