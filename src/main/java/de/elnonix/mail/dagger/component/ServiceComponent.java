/*
 * Unscoped component for four Android service types, built over ApplicationComponent and
 * NotificationModule and implemented by DaggerServiceComponent, which holds no cached objects.
 */
package de.elnonix.mail.dagger.component;

import dagger.Component;

import de.elnonix.mail.authenticator.AccountAuthenticatorService;
import de.elnonix.mail.dagger.module.NotificationModule;
import de.elnonix.mail.push.MailFirebaseMessagingService;
import de.elnonix.mail.services.AbstractMoveMailToFolderService;
import de.elnonix.mail.sync.SyncService;

@Component(
    dependencies = {ApplicationComponent.class},
    modules = {NotificationModule.class}
)
public interface ServiceComponent {

  // Each service type has its own overload; a subclass is injected through the overload of its
  // declared type.
  void inject(AccountAuthenticatorService accountAuthenticatorService);

  void inject(MailFirebaseMessagingService mailFirebaseMessagingService);

  void inject(AbstractMoveMailToFolderService abstractMoveMailToFolderService);

  void inject(SyncService syncService);
}
