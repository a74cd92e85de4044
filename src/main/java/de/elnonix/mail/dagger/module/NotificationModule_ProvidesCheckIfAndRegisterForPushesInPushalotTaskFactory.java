/*
 * Builds a CheckIfAndRegisterForPushesInPushalotTask for Dagger from a NotificationModule plus
 * providers of PushalotClient and PushSettingsProvider. get() resolves both providers and hands
 * the results to the static helper, which calls the module method and throws if it returns null.
 * The binding is unscoped and unqualified, and the factory holds no built task.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.push.CheckIfAndRegisterForPushesInPushalotTask;
import de.elnonix.mail.push.PushalotClient;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationModule_ProvidesCheckIfAndRegisterForPushesInPushalotTaskFactory implements Factory<CheckIfAndRegisterForPushesInPushalotTask> {
  // Target of every delegated provider call.
  private final NotificationModule module;

  // Queried once per get() for the client passed to the task.
  private final Provider<PushalotClient> pushalotClientProvider;

  // Provider of the push settings, not itself a settings provider; it is resolved on each get().
  private final Provider<PushSettingsProvider> pushSettingsProvider;

  // Public alongside create(); both only store the arguments and resolve nothing.
  public NotificationModule_ProvidesCheckIfAndRegisterForPushesInPushalotTaskFactory(
      NotificationModule module, Provider<PushalotClient> pushalotClientProvider,
      Provider<PushSettingsProvider> pushSettingsProvider) {
    this.module = module;
    this.pushalotClientProvider = pushalotClientProvider;
    this.pushSettingsProvider = pushSettingsProvider;
  }

  // Resolves the client before the settings, then builds a new task each call.
  @Override
  public CheckIfAndRegisterForPushesInPushalotTask get() {
    return providesCheckIfAndRegisterForPushesInPushalotTask(module, pushalotClientProvider.get(), pushSettingsProvider.get());
  }

  // Mirrors the constructor so Dagger code can build the factory statically.
  public static NotificationModule_ProvidesCheckIfAndRegisterForPushesInPushalotTaskFactory create(
      NotificationModule module, Provider<PushalotClient> pushalotClientProvider,
      Provider<PushSettingsProvider> pushSettingsProvider) {
    return new NotificationModule_ProvidesCheckIfAndRegisterForPushesInPushalotTaskFactory(module, pushalotClientProvider, pushSettingsProvider);
  }

  // Usable without a factory instance; a null from the module surfaces as NullPointerException.
  public static CheckIfAndRegisterForPushesInPushalotTask providesCheckIfAndRegisterForPushesInPushalotTask(
      NotificationModule instance, PushalotClient pushalotClient,
      PushSettingsProvider pushSettingsProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesCheckIfAndRegisterForPushesInPushalotTask(pushalotClient, pushSettingsProvider));
  }
}
