/*
 * Dagger-generated injector for SyncService: injectMembers pulls a MailSyncAdapter from the
 * provider and writes it straight into the service's package-private field through the static
 * helper, which generated components can also call directly.
 */
package de.elnonix.mail.sync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<MailSyncAdapter> mailSyncAdapterProvider;

  public SyncService_MembersInjector(Provider<MailSyncAdapter> mailSyncAdapterProvider) {
    this.mailSyncAdapterProvider = mailSyncAdapterProvider;
  }

  @Override
  public void injectMembers(SyncService instance) {
    // Asks the provider anew on each injection; whether instances are shared depends on the
    // provider's scope.
    injectMailSyncAdapter(instance, mailSyncAdapterProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.sync.SyncService.mailSyncAdapter")
  public static void injectMailSyncAdapter(SyncService instance,
      MailSyncAdapter mailSyncAdapter) {
    instance.mailSyncAdapter = mailSyncAdapter;
  }
}
