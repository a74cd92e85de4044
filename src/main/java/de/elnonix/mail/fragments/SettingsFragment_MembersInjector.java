/*
 * Dagger MembersInjector that fills the twelve @Inject fields of SettingsFragment. The constructor
 * stores one Provider per field without resolving any of them. injectMembers asks each Provider
 * for an instance at injection time and passes it to a static setter that writes straight into the
 * fragment's field. These setters can also be called on their own to set a single field. They
 * assign the fields directly, which works because the fragment's fields are protected or
 * package-private and this class is in the same package.
 */
package de.elnonix.mail.fragments;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.consent.ConsentTracker;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.RingtoneProvider;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.services.LogOutObserver;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.utils.DateUtils;

import javax.inject.Provider;

@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.SettingsLogoutObserver")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  // Providers are held rather than instances, so every injectMembers call fetches values anew from
  // whatever binding backs each Provider.
  private final Provider<ScreenTracking> screenTrackingProvider;

  private final Provider<ClickTracking> clickTrackingProvider;

  private final Provider<PushalotClient> pushalotClientProvider;

  private final Provider<LogOutObserver> logOutObserverProvider;

  private final Provider<ObservableClearUserTrailTask> clearUserTrailTaskProvider;

  private final Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider;

  private final Provider<GoogleCloudMessaging> cloudMessagingProvider;

  // Unlike the other fields, these two are named after the injected type. pushSettingsProvider
  // here is a Provider<PushSettingsProvider>, and its get() yields the fragment's
  // PushSettingsProvider.
  private final Provider<PushSettingsProvider> pushSettingsProvider;

  private final Provider<RingtoneProvider> ringtoneProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<ConsentTracker> consentTrackerProvider;

  // Stores all twelve providers and calls none of them; nothing is resolved until injectMembers
  // runs.
  public SettingsFragment_MembersInjector(Provider<ScreenTracking> screenTrackingProvider,
      Provider<ClickTracking> clickTrackingProvider,
      Provider<PushalotClient> pushalotClientProvider,
      Provider<LogOutObserver> logOutObserverProvider,
      Provider<ObservableClearUserTrailTask> clearUserTrailTaskProvider,
      Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider,
      Provider<GoogleCloudMessaging> cloudMessagingProvider,
      Provider<PushSettingsProvider> pushSettingsProvider,
      Provider<RingtoneProvider> ringtoneProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<ConsentTracker> consentTrackerProvider) {
    this.screenTrackingProvider = screenTrackingProvider;
    this.clickTrackingProvider = clickTrackingProvider;
    this.pushalotClientProvider = pushalotClientProvider;
    this.logOutObserverProvider = logOutObserverProvider;
    this.clearUserTrailTaskProvider = clearUserTrailTaskProvider;
    this.ivwSurveyWrapperProvider = ivwSurveyWrapperProvider;
    this.cloudMessagingProvider = cloudMessagingProvider;
    this.pushSettingsProvider = pushSettingsProvider;
    this.ringtoneProvider = ringtoneProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.consentTrackerProvider = consentTrackerProvider;
  }

  // Calls get() once per Provider for each injection, in the order written, and writes each result
  // through the matching setter. If a get() throws, the fields after it keep their previous
  // values.
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectScreenTracking(instance, screenTrackingProvider.get());
    injectClickTracking(instance, clickTrackingProvider.get());
    injectPushalotClient(instance, pushalotClientProvider.get());
    injectLogOutObserver(instance, logOutObserverProvider.get());
    injectClearUserTrailTask(instance, clearUserTrailTaskProvider.get());
    injectIvwSurveyWrapper(instance, ivwSurveyWrapperProvider.get());
    injectCloudMessaging(instance, cloudMessagingProvider.get());
    injectPushSettingsProvider(instance, pushSettingsProvider.get());
    injectRingtoneProvider(instance, ringtoneProvider.get());
    injectDateUtils(instance, dateUtilsProvider.get());
    injectMailPreferences(instance, mailPreferencesProvider.get());
    injectConsentTracker(instance, consentTrackerProvider.get());
  }

  // Each static setter assigns one field with no null check, so a null coming from a Provider is
  // stored as is. InjectedFieldSignature names the field being written.
  @InjectedFieldSignature("de.elnonix.mail.fragments.SettingsFragment.screenTracking")
  public static void injectScreenTracking(SettingsFragment instance, ScreenTracking screenTracking) {
    instance.screenTracking = screenTracking;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.SettingsFragment.clickTracking")
  public static void injectClickTracking(SettingsFragment instance, ClickTracking clickTracking) {
    instance.clickTracking = clickTracking;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.SettingsFragment.pushalotClient")
  public static void injectPushalotClient(SettingsFragment instance, PushalotClient pushalotClient) {
    instance.pushalotClient = pushalotClient;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.SettingsFragment.logOutObserver")
  public static void injectLogOutObserver(SettingsFragment instance, LogOutObserver logOutObserver) {
    instance.logOutObserver = logOutObserver;
  }

  // The task stored here is the one performLogout later subscribes on the io scheduler.
  @InjectedFieldSignature("de.elnonix.mail.fragments.SettingsFragment.clearUserTrailTask")
  public static void injectClearUserTrailTask(SettingsFragment instance,
      ObservableClearUserTrailTask clearUserTrailTask) {
    instance.clearUserTrailTask = clearUserTrailTask;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.SettingsFragment.ivwSurveyWrapper")
  public static void injectIvwSurveyWrapper(SettingsFragment instance,
      IvwSurveyWrapper ivwSurveyWrapper) {
    instance.ivwSurveyWrapper = ivwSurveyWrapper;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.SettingsFragment.cloudMessaging")
  public static void injectCloudMessaging(SettingsFragment instance,
      GoogleCloudMessaging cloudMessaging) {
    instance.cloudMessaging = cloudMessaging;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.SettingsFragment.pushSettingsProvider")
  public static void injectPushSettingsProvider(SettingsFragment instance,
      PushSettingsProvider pushSettingsProvider) {
    instance.pushSettingsProvider = pushSettingsProvider;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.SettingsFragment.ringtoneProvider")
  public static void injectRingtoneProvider(SettingsFragment instance,
      RingtoneProvider ringtoneProvider) {
    instance.ringtoneProvider = ringtoneProvider;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.SettingsFragment.dateUtils")
  public static void injectDateUtils(SettingsFragment instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.SettingsFragment.mailPreferences")
  public static void injectMailPreferences(SettingsFragment instance,
      MailPreferences mailPreferences) {
    instance.mailPreferences = mailPreferences;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.SettingsFragment.consentTracker")
  public static void injectConsentTracker(SettingsFragment instance,
      ConsentTracker consentTracker) {
    instance.consentTracker = consentTracker;
  }
}
