/*
 * Injects the two broadcast receivers from application bindings alone; it is unscoped and holds no
 * state of its own.
 */
package de.elnonix.mail.dagger.component;

import dagger.Component;

import de.elnonix.mail.content.DndPushReceiver;
import de.elnonix.mail.content.NotificationActionBroadcastReceiver;

@Component(dependencies = ApplicationComponent.class)
public interface BroadcastComponent {

    void inject(NotificationActionBroadcastReceiver notificationActionBroadcastReceiver);

    void inject(DndPushReceiver dndPushReceiver);
}
