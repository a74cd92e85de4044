/*
 * Fills four Android services with their members from an ApplicationComponent and a
 * NotificationModule. Each public inject delegates to a private helper that passes values into the
 * matching MembersInjector. Nothing is cached here, so every injection asks the application
 * component again for each dependency. The push registration task is the only object built
 * locally, by calling the NotificationModule factory with the Pushalot client and the push
 * settings provider. The Builder takes only the application component and always supplies a new
 * NotificationModule.
 */
package de.elnonix.mail.dagger.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import de.elnonix.mail.authenticator.AccountAuthenticatorService;
import de.elnonix.mail.authenticator.AccountAuthenticatorService_MembersInjector;
import de.elnonix.mail.dagger.module.NotificationModule;
import de.elnonix.mail.dagger.module.NotificationModule_ProvidesCheckIfAndRegisterForPushesInPushalotTaskFactory;
import de.elnonix.mail.push.CheckIfAndRegisterForPushesInPushalotTask;
import de.elnonix.mail.push.MailFirebaseMessagingService;
import de.elnonix.mail.push.MailFirebaseMessagingService_MembersInjector;
import de.elnonix.mail.services.AbstractMoveMailToFolderService;
import de.elnonix.mail.services.AbstractMoveMailToFolderService_MembersInjector;
import de.elnonix.mail.sync.SyncService;
import de.elnonix.mail.sync.SyncService_MembersInjector;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerServiceComponent implements ServiceComponent {
  private final DaggerServiceComponent serviceComponent = this;

  private final ApplicationComponent applicationComponent;

  // Only used by checkIfAndRegisterForPushesInPushalotTask; set once in the constructor from the
  // builder's default module.
  private final NotificationModule notificationModule;

  private DaggerServiceComponent(NotificationModule notificationModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.notificationModule = notificationModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Builds a fresh task on every call, so each MailFirebaseMessagingService injection gets its
  // own. A null Pushalot client or push settings provider throws NullPointerException before the
  // module method runs.
  private CheckIfAndRegisterForPushesInPushalotTask checkIfAndRegisterForPushesInPushalotTask(
      ) {
    return NotificationModule_ProvidesCheckIfAndRegisterForPushesInPushalotTaskFactory.providesCheckIfAndRegisterForPushesInPushalotTask(notificationModule, Preconditions.checkNotNullFromComponent(applicationComponent.getPushalotClient()), Preconditions.checkNotNullFromComponent(applicationComponent.getPushSettingsProvider()));
  }

  // Java picks among the four inject overloads by the static type of the argument, and each
  // overload routes to its own helper.
  @Override
  public void inject(SyncService syncService) {
    injectSyncService(syncService);
  }

  @Override
  public void inject(AbstractMoveMailToFolderService abstractMoveMailToFolderService) {
    injectAbstractMoveMailToFolderService(abstractMoveMailToFolderService);
  }

  @Override
  public void inject(AccountAuthenticatorService accountAuthenticatorService) {
    injectAccountAuthenticatorService(accountAuthenticatorService);
  }

  @Override
  public void inject(MailFirebaseMessagingService mailFirebaseMessagingService) {
    injectMailFirebaseMessagingService(mailFirebaseMessagingService);
  }

  private SyncService injectSyncService(SyncService instance) {
    SyncService_MembersInjector.injectMailSyncAdapter(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesMailSyncAdapter()));
    return instance;
  }

  // Values are set in the order shown. A null from any getter throws NullPointerException and
  // leaves the earlier fields already set.
  private AbstractMoveMailToFolderService injectAbstractMoveMailToFolderService(
      AbstractMoveMailToFolderService instance) {
    AbstractMoveMailToFolderService_MembersInjector.injectSyncronizer(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesSynchronizer()));
    AbstractMoveMailToFolderService_MembersInjector.injectRingtoneProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRingtoneProvider()));
    AbstractMoveMailToFolderService_MembersInjector.injectMailDatabase(instance, Preconditions.checkNotNullFromComponent(applicationComponent.provideMailDatabase()));
    return instance;
  }

  private AccountAuthenticatorService injectAccountAuthenticatorService(
      AccountAuthenticatorService instance) {
    AccountAuthenticatorService_MembersInjector.injectMAuthenticator(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesAuthenticator()));
    return instance;
  }

  // The push task is built last, after the five application-level values are set. A null getter
  // result aborts injection with a NullPointerException, leaving the fields set so far in place.
  private MailFirebaseMessagingService injectMailFirebaseMessagingService(
      MailFirebaseMessagingService instance) {
    MailFirebaseMessagingService_MembersInjector.injectMailDatabase(instance, Preconditions.checkNotNullFromComponent(applicationComponent.provideMailDatabase()));
    MailFirebaseMessagingService_MembersInjector.injectPushSettingsProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPushSettingsProvider()));
    MailFirebaseMessagingService_MembersInjector.injectApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.providesApiClient()));
    MailFirebaseMessagingService_MembersInjector.injectCidProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getCidProvider()));
    MailFirebaseMessagingService_MembersInjector.injectRingtoneProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRingtoneProvider()));
    MailFirebaseMessagingService_MembersInjector.injectCheckIfAndRegisterForPushesInPushalotTask(instance, checkIfAndRegisterForPushesInPushalotTask());
    return instance;
  }

  public static final class Builder {
    private NotificationModule notificationModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately with a NullPointerException and returns the builder for chaining.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * No setter exists for the NotificationModule, so build always creates a new one.
     * applicationComponent must be called first, or checkBuilderRequirement throws
     * IllegalStateException.
     */
    public ServiceComponent build() {
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerServiceComponent(notificationModule, applicationComponent);
    }
  }
}
