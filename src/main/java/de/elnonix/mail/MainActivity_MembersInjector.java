/*
 * Fills every @Inject field of MainActivity: it keeps one Provider per field, and injectMembers
 * asks each provider for a value and writes it into the activity through a matching static method.
 * The static methods are public, so a component can also set a single field without going through
 * injectMembers. Each method writes its field directly, which works only because this class sits
 * in the same package as MainActivity, whose injected fields are package-private or protected;
 * making one of them private would break this class.
 */
package de.elnonix.mail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.consent.ConsentTracker;
import de.elnonix.fivestarrating.RatingTool;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.broadcast.ShowSnackbarWithActionBroadcastReceiver;
import de.elnonix.mail.content.GenericPreference;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.services.LoadBasicDataObserver;
import de.elnonix.mail.services.LogOutObserver;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.DataRestoreProcess;
import de.elnonix.mail.utils.DebugTools;
import de.elnonix.mail.utils.NotificationInitializer;

import javax.inject.Provider;

/**
 * Lists the three qualifiers used on the activity's fields, which tell apart the two rating
 * preferences and the logout observer from other bindings of the same type.
 */
@DaggerGenerated
@QualifierMetadata({"de.elnonix.mail.dagger.qualifiers.RatingViewForeverDismissed",
    "de.elnonix.mail.dagger.qualifiers.RatingViewInitCount", "de.elnonix.mail.dagger.qualifiers.MainLogoutObserver"})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // All fourteen providers are final and set once in the constructor; each one stands for exactly
  // one injected field of MainActivity.
  private final Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<DebugTools> debugToolsProvider;

  private final Provider<RatingTool> ratingToolProvider;

  private final Provider<ConsentTracker> consentTrackerProvider;

  // Bound under the RatingViewForeverDismissed qualifier, matching the qualified field in
  // MainActivity.
  private final Provider<GenericPreference<Boolean>> ratingViewDismissedPrefProvider;

  // Bound under the RatingViewInitCount qualifier; it has its own provider even though its type
  // already differs from the Boolean preference.
  private final Provider<GenericPreference<Integer>> ratingViewInitCountPrefProvider;

  private final Provider<ShowSnackbarWithActionBroadcastReceiver> snackbarWithActionBroadcastReceiverProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<DataRestoreProcess> dataRestoreProcessProvider;

  private final Provider<NotificationInitializer> notificationInitializerProvider;

  private final Provider<LoadBasicDataObserver> loadBasicDataObserverProvider;

  // Bound under the MainLogoutObserver qualifier, so this provider supplies that particular
  // LogOutObserver.
  private final Provider<LogOutObserver> logOutObserverProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  // Parameters come in the same order as the fields; a caller must pass them in this order,
  // because several share the Provider type and only the generic argument or the position tells
  // them apart.
  public MainActivity_MembersInjector(
      Provider<Store<SelectedEmailAddress>> selectedEmailAddressStoreProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<DebugTools> debugToolsProvider,
      Provider<RatingTool> ratingToolProvider,
      Provider<ConsentTracker> consentTrackerProvider,
      Provider<GenericPreference<Boolean>> ratingViewDismissedPrefProvider,
      Provider<GenericPreference<Integer>> ratingViewInitCountPrefProvider,
      Provider<ShowSnackbarWithActionBroadcastReceiver> snackbarWithActionBroadcastReceiverProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<DataRestoreProcess> dataRestoreProcessProvider,
      Provider<NotificationInitializer> notificationInitializerProvider,
      Provider<LoadBasicDataObserver> loadBasicDataObserverProvider,
      Provider<LogOutObserver> logOutObserverProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.selectedEmailAddressStoreProvider = selectedEmailAddressStoreProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.debugToolsProvider = debugToolsProvider;
    this.ratingToolProvider = ratingToolProvider;
    this.consentTrackerProvider = consentTrackerProvider;
    this.ratingViewDismissedPrefProvider = ratingViewDismissedPrefProvider;
    this.ratingViewInitCountPrefProvider = ratingViewInitCountPrefProvider;
    this.snackbarWithActionBroadcastReceiverProvider = snackbarWithActionBroadcastReceiverProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.dataRestoreProcessProvider = dataRestoreProcessProvider;
    this.notificationInitializerProvider = notificationInitializerProvider;
    this.loadBasicDataObserverProvider = loadBasicDataObserverProvider;
    this.logOutObserverProvider = logOutObserverProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get is called on every provider each time this runs, so injecting the same activity twice
    // fetches all fourteen values again; whether these are new objects depends on how each binding
    // is scoped. The order differs from the field order in MainActivity, but no assignment reads
    // another field, so the order has no effect.
    injectSelectedEmailAddressStore(instance, selectedEmailAddressStoreProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
    injectDebugTools(instance, debugToolsProvider.get());
    injectRatingTool(instance, ratingToolProvider.get());
    injectConsentTracker(instance, consentTrackerProvider.get());
    injectRatingViewDismissedPref(instance, ratingViewDismissedPrefProvider.get());
    injectRatingViewInitCountPref(instance, ratingViewInitCountPrefProvider.get());
    injectSnackbarWithActionBroadcastReceiver(instance, snackbarWithActionBroadcastReceiverProvider.get());
    injectMailPreferences(instance, mailPreferencesProvider.get());
    injectDataRestoreProcess(instance, dataRestoreProcessProvider.get());
    injectNotificationInitializer(instance, notificationInitializerProvider.get());
    injectLoadBasicDataObserver(instance, loadBasicDataObserverProvider.get());
    injectLogOutObserver(instance, logOutObserverProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  // The annotation names the target field by its fully qualified name, linking this setter to
  // MainActivity.selectedEmailAddressStore.
  @InjectedFieldSignature("de.elnonix.mail.MainActivity.selectedEmailAddressStore")
  public static void injectSelectedEmailAddressStore(MainActivity instance,
      Store<SelectedEmailAddress> selectedEmailAddressStore) {
    // Writes the protected field directly; protected members are reachable from any class in the
    // same package.
    instance.selectedEmailAddressStore = selectedEmailAddressStore;
  }

  @InjectedFieldSignature("de.elnonix.mail.MainActivity.accountHelper")
  public static void injectAccountHelper(MainActivity instance, AccountHelper accountHelper) {
    // Writes the package-private field; no check is made here, so a null value from the provider
    // ends up in the field.
    instance.accountHelper = accountHelper;
  }

  @InjectedFieldSignature("de.elnonix.mail.MainActivity.debugTools")
  public static void injectDebugTools(MainActivity instance, DebugTools debugTools) {
    instance.debugTools = debugTools;
  }

  @InjectedFieldSignature("de.elnonix.mail.MainActivity.ratingTool")
  public static void injectRatingTool(MainActivity instance, RatingTool ratingTool) {
    instance.ratingTool = ratingTool;
  }

  @InjectedFieldSignature("de.elnonix.mail.MainActivity.consentTracker")
  public static void injectConsentTracker(MainActivity instance, ConsentTracker consentTracker) {
    instance.consentTracker = consentTracker;
  }

  // Same pattern for the qualified Boolean preference: one field, one static setter.
  @InjectedFieldSignature("de.elnonix.mail.MainActivity.ratingViewDismissedPref")
  public static void injectRatingViewDismissedPref(MainActivity instance,
      GenericPreference<Boolean> ratingViewDismissedPref) {
    instance.ratingViewDismissedPref = ratingViewDismissedPref;
  }

  @InjectedFieldSignature("de.elnonix.mail.MainActivity.ratingViewInitCountPref")
  public static void injectRatingViewInitCountPref(MainActivity instance,
      GenericPreference<Integer> ratingViewInitCountPref) {
    instance.ratingViewInitCountPref = ratingViewInitCountPref;
  }

  // Whatever this provider returns is stored as is; MainActivity tests the field for null before
  // registering or unregistering the receiver.
  @InjectedFieldSignature("de.elnonix.mail.MainActivity.snackbarWithActionBroadcastReceiver")
  public static void injectSnackbarWithActionBroadcastReceiver(MainActivity instance,
      ShowSnackbarWithActionBroadcastReceiver snackbarWithActionBroadcastReceiver) {
    instance.snackbarWithActionBroadcastReceiver = snackbarWithActionBroadcastReceiver;
  }

  @InjectedFieldSignature("de.elnonix.mail.MainActivity.mailPreferences")
  public static void injectMailPreferences(MainActivity instance, MailPreferences mailPreferences) {
    instance.mailPreferences = mailPreferences;
  }

  @InjectedFieldSignature("de.elnonix.mail.MainActivity.dataRestoreProcess")
  public static void injectDataRestoreProcess(MainActivity instance,
      DataRestoreProcess dataRestoreProcess) {
    instance.dataRestoreProcess = dataRestoreProcess;
  }

  @InjectedFieldSignature("de.elnonix.mail.MainActivity.notificationInitializer")
  public static void injectNotificationInitializer(MainActivity instance,
      NotificationInitializer notificationInitializer) {
    instance.notificationInitializer = notificationInitializer;
  }

  @InjectedFieldSignature("de.elnonix.mail.MainActivity.loadBasicDataObserver")
  public static void injectLoadBasicDataObserver(MainActivity instance,
      LoadBasicDataObserver loadBasicDataObserver) {
    instance.loadBasicDataObserver = loadBasicDataObserver;
  }

  // Supplies the observer that MainActivity hands every app-data removal result to.
  @InjectedFieldSignature("de.elnonix.mail.MainActivity.logOutObserver")
  public static void injectLogOutObserver(MainActivity instance, LogOutObserver logOutObserver) {
    instance.logOutObserver = logOutObserver;
  }

  @InjectedFieldSignature("de.elnonix.mail.MainActivity.errorHandler")
  public static void injectErrorHandler(MainActivity instance, ErrorHandler errorHandler) {
    // Last of the setters, for the error handler that MainActivity uses to sort failures into
    // network and other errors.
    instance.errorHandler = errorHandler;
  }

}
