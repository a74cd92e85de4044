/*
 * Sets the receiver's synchronizer field from a Syncronizer provider kept since construction.
 * injectMembers asks the provider for one instance per call and assigns it through the static
 * injectSynchronizer, which callers may also use directly.
 */
package de.elnonix.mail.content;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.sync.Syncronizer;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationActionBroadcastReceiver_MembersInjector implements MembersInjector<NotificationActionBroadcastReceiver> {
  private final javax.inject.Provider<Syncronizer> synchronizerProvider;

  public NotificationActionBroadcastReceiver_MembersInjector(
      javax.inject.Provider<Syncronizer> synchronizerProvider) {
    this.synchronizerProvider = synchronizerProvider;
  }

  public static MembersInjector<NotificationActionBroadcastReceiver> create(
      javax.inject.Provider<Syncronizer> synchronizerProvider) {
    return new NotificationActionBroadcastReceiver_MembersInjector(synchronizerProvider);
  }

  @Override
  public void injectMembers(NotificationActionBroadcastReceiver instance) {
    // The provider is asked on every injection, so whether receivers share one instance depends on
    // its binding.
    injectSynchronizer(instance, synchronizerProvider.get());
  }

  // The annotation names the field written here. That field must stay package-visible for this
  // direct assignment.
  @InjectedFieldSignature("de.elnonix.mail.content.NotificationActionBroadcastReceiver.synchronizer")
  public static void injectSynchronizer(NotificationActionBroadcastReceiver instance,
      Syncronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }
}
