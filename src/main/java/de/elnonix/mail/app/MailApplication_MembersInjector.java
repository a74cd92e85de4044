/*
 * Dagger-generated field injector for MailApplication: it holds one Provider per injected field,
 * and injectMembers asks each provider for an instance and writes it straight into the target
 * field. The static inject methods do the writing and can also be called on their own. They assign
 * to package-private or protected fields, which is why this class sits in the same package as
 * MailApplication. The create factory and the constructor take the nine providers in the same
 * fixed order. The annotations record the qualifier and field signatures the generator used.
 */
package de.elnonix.mail.app;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.consent.ConsentTracker;
import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.Host;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.tracking.AdjustTracker;
import de.elnonix.mail.utils.DebugTools;
import de.elnonix.mail.utils.cookies.CookieFacility;
import de.elnonix.twig.Leaf;

import javax.inject.Provider;

@QualifierMetadata({
    "de.elnonix.mail.dagger.qualifiers.HostMail"
})
@DaggerGenerated
public final class MailApplication_MembersInjector implements MembersInjector<MailApplication> {
  // Each call draws a fresh get() from every provider, so whether instances are shared depends on
  // the providers' scopes. The assignments do not depend on one another; the order only fixes the
  // order in which the providers are asked.
  @Override
  public void injectMembers(MailApplication mailApplication) {
    injectAdjustTracker(mailApplication, adjustTrackerProvider.get());
    injectCookieFacility(mailApplication, cookieFacilityProvider.get());
    injectDebugTools(mailApplication, debugToolsProvider.get());
    injectCidStore(mailApplication, cidStoreProvider.get());
    injectSelectedEmailAddressStore(mailApplication, selectedEmailAddressStoreProvider.get());
    injectMailHostStore(mailApplication, mailHostStoreProvider.get());
    injectMailEndpoints(mailApplication, mailEndpointsProvider.get());
    injectLoggingLeaf(mailApplication, loggingLeafProvider.get());
    injectTracker(mailApplication, trackerProvider.get());
  }

  // Providers are stored rather than resolved up front, so each lookup waits until injectMembers
  // runs.
  private final Provider<AdjustTracker> adjustTrackerProvider;

  private final Provider<CookieFacility> cookieFacilityProvider;

  private final Provider<DebugTools> debugToolsProvider;

  private final Provider<Store<Cid>> cidStoreProvider;

  private final Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider;

  // Supplies the HostMail-qualified store, not an unqualified Store<Host> binding.
  private final Provider<Store<Host>> mailHostStoreProvider;

  private final Provider<MailEndpoints> mailEndpointsProvider;

  private final Provider<Leaf> loggingLeafProvider;

  private final Provider<ConsentTracker> trackerProvider;

  // Keeps each provider as given; no provider is called here.
  public MailApplication_MembersInjector(Provider<AdjustTracker> adjustTrackerProvider,
      Provider<CookieFacility> cookieFacilityProvider, Provider<DebugTools> debugToolsProvider,
      Provider<Store<Cid>> cidStoreProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<Store<Host>> mailHostStoreProvider, Provider<MailEndpoints> mailEndpointsProvider,
      Provider<Leaf> loggingLeafProvider, Provider<ConsentTracker> trackerProvider) {
    this.adjustTrackerProvider = adjustTrackerProvider;
    this.cookieFacilityProvider = cookieFacilityProvider;
    this.debugToolsProvider = debugToolsProvider;
    this.cidStoreProvider = cidStoreProvider;
    this.selectedEmailAddressStoreProvider = selectedEmailAddressStoreProvider;
    this.mailHostStoreProvider = mailHostStoreProvider;
    this.mailEndpointsProvider = mailEndpointsProvider;
    this.loggingLeafProvider = loggingLeafProvider;
    this.trackerProvider = trackerProvider;
  }

  // Static factory that returns the same injector as the constructor, typed as the MembersInjector
  // interface.
  public static MembersInjector<MailApplication> create(
      Provider<AdjustTracker> adjustTrackerProvider,
      Provider<CookieFacility> cookieFacilityProvider, Provider<DebugTools> debugToolsProvider,
      Provider<Store<Cid>> cidStoreProvider,
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<Store<Host>> mailHostStoreProvider, Provider<MailEndpoints> mailEndpointsProvider,
      Provider<Leaf> loggingLeafProvider, Provider<ConsentTracker> trackerProvider) {
    return new MailApplication_MembersInjector(adjustTrackerProvider, cookieFacilityProvider, debugToolsProvider, cidStoreProvider, selectedEmailAddressStoreProvider, mailHostStoreProvider, mailEndpointsProvider, loggingLeafProvider, trackerProvider);
  }

  // The annotation names the exact field written, so each static method pairs with one
  // MailApplication field.
  @InjectedFieldSignature("de.elnonix.mail.app.MailApplication.adjustTracker")
  public static void injectAdjustTracker(MailApplication instance, AdjustTracker adjustTracker) {
    instance.adjustTracker = adjustTracker;
  }

  @InjectedFieldSignature("de.elnonix.mail.app.MailApplication.cookieFacility")
  public static void injectCookieFacility(MailApplication instance, CookieFacility cookieFacility) {
    instance.cookieFacility = cookieFacility;
  }

  @InjectedFieldSignature("de.elnonix.mail.app.MailApplication.debugTools")
  public static void injectDebugTools(MailApplication instance, DebugTools debugTools) {
    instance.debugTools = debugTools;
  }

  @InjectedFieldSignature("de.elnonix.mail.app.MailApplication.cidStore")
  public static void injectCidStore(MailApplication instance, Store<Cid> cidStore) {
    instance.cidStore = cidStore;
  }

  @InjectedFieldSignature("de.elnonix.mail.app.MailApplication.selectedEmailAddressStore")
  public static void injectSelectedEmailAddressStore(MailApplication instance,
      Store<SelectedEmailAddress> selectedEmailAddressStore) {
    instance.selectedEmailAddressStore = selectedEmailAddressStore;
  }

  @InjectedFieldSignature("de.elnonix.mail.app.MailApplication.mailHostStore")
  public static void injectMailHostStore(MailApplication instance, Store<Host> mailHostStore) {
    instance.mailHostStore = mailHostStore;
  }

  // Still injected even though the field is deprecated, because the field keeps its @Inject
  // annotation.
  @InjectedFieldSignature("de.elnonix.mail.app.MailApplication.mailEndpoints")
  public static void injectMailEndpoints(MailApplication instance, MailEndpoints mailEndpoints) {
    instance.mailEndpoints = mailEndpoints;
  }

  @InjectedFieldSignature("de.elnonix.mail.app.MailApplication.loggingLeaf")
  public static void injectLoggingLeaf(MailApplication instance, Leaf loggingLeaf) {
    instance.loggingLeaf = loggingLeaf;
  }

  @InjectedFieldSignature("de.elnonix.mail.app.MailApplication.tracker")
  public static void injectTracker(MailApplication instance, ConsentTracker tracker) {
    instance.tracker = tracker;
  }
}
