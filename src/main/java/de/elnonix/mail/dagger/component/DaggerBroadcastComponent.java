/*
 * Implements the broadcast-receiver injector by pulling each dependency straight from an
 * ApplicationComponent held in a field. Nothing is cached here, so every injection asks the
 * application component again. Callers use the Builder: they set the application component, call
 * build, then call inject with a receiver whose fields are written in place.
 */
package de.elnonix.mail.dagger.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import de.elnonix.mail.content.DndPushReceiver;
import de.elnonix.mail.content.DndPushReceiver_MembersInjector;
import de.elnonix.mail.content.NotificationActionBroadcastReceiver;
import de.elnonix.mail.content.NotificationActionBroadcastReceiver_MembersInjector;

@DaggerGenerated
public final class DaggerBroadcastComponent implements BroadcastComponent {
  private final DaggerBroadcastComponent broadcastComponent = this;

  private final ApplicationComponent applicationComponent;

  private DaggerBroadcastComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(NotificationActionBroadcastReceiver notificationActionBroadcastReceiver) {
    injectNotificationActionBroadcastReceiver(notificationActionBroadcastReceiver);
  }

  @Override
  public void inject(DndPushReceiver dndPushReceiver) {
    injectDndPushReceiver(dndPushReceiver);
  }

  /**
   * Writes only the synchronizer field. checkNotNullFromComponent throws NullPointerException if
   * the application component returns null, so a missing binding fails at injection rather than
   * later inside the receiver.
   */
  private NotificationActionBroadcastReceiver injectNotificationActionBroadcastReceiver(
      NotificationActionBroadcastReceiver instance) {
    NotificationActionBroadcastReceiver_MembersInjector.injectSynchronizer(
        instance,
        Preconditions.checkNotNullFromComponent(
            applicationComponent.providesSynchronizer()));
    return instance;
  }

  /**
   * Sets four fields in a fixed order: database, ringtone provider, push handler, then address
   * provider. If one lookup returns null, the exception leaves the earlier fields already set.
   */
  private DndPushReceiver injectDndPushReceiver(DndPushReceiver instance) {
    DndPushReceiver_MembersInjector.injectDb(
        instance,
        Preconditions.checkNotNullFromComponent(
            applicationComponent.provideMailDatabase()));
    DndPushReceiver_MembersInjector.injectRingtoneProvider(
        instance,
        Preconditions.checkNotNullFromComponent(
            applicationComponent.getRingtoneProvider()));
    DndPushReceiver_MembersInjector.injectDndPushHandler(
        instance,
        Preconditions.checkNotNullFromComponent(
            applicationComponent.providesDnDPushHandler()));
    DndPushReceiver_MembersInjector.injectEmailAddressProvider(
        instance,
        Preconditions.checkNotNullFromComponent(
            applicationComponent.getSelectedEmailAddressProvider()));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public BroadcastComponent build() {
      // build throws IllegalStateException when the applicationComponent setter was never called.
      // The setter itself rejects null with NullPointerException, so a built instance holds a
      // non-null dependency.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerBroadcastComponent(applicationComponent);
    }
  }
}
