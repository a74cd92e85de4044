/*
 * Fills the injected fields of InboxFragment from eight Provider instances handed to the
 * constructor or create. injectMembers calls get() once on each provider and assigns the result
 * straight to the matching fragment field, which is why those fields are not private. The static
 * inject methods perform the same single assignments one at a time.
 */
package de.elnonix.mail.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.services.LogOutObserver;
import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.TrackingCollector;
import de.elnonix.mail.viewmodel.MailListViewModel;

import javax.inject.Provider;

/**
 * Records by name the qualifier annotation that applies to one of the injected dependencies.
 */
@QualifierMetadata("de.elnonix.mail.dagger.qualifiers.MainLogoutObserver")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  // Providers are kept rather than instances, so whether each injection gets a shared or a fresh
  // object depends on the provider's own scope.
  private final Provider<MailListViewModel> mailListViewModelProvider;

  private final Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider;

  private final Provider<TrackingCollector> trackingCollectorProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MailPreferences> mailPreferencesProvider;

  private final Provider<ObservableClearUserTrailTask> observableClearUserTrailTaskProvider;

  private final Provider<LogOutObserver> logOutObserverProvider;

  // Parameter order must match create and the bindings that call it; the values are only stored
  // here.
  public InboxFragment_MembersInjector(
      Provider<MailListViewModel> mailListViewModelProvider,
      Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider,
      Provider<TrackingCollector> trackingCollectorProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<ObservableClearUserTrailTask> observableClearUserTrailTaskProvider,
      Provider<LogOutObserver> logOutObserverProvider) {
    this.mailListViewModelProvider = mailListViewModelProvider;
    this.ivwSurveyWrapperProvider = ivwSurveyWrapperProvider;
    this.trackingCollectorProvider = trackingCollectorProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mailPreferencesProvider = mailPreferencesProvider;
    this.observableClearUserTrailTaskProvider = observableClearUserTrailTaskProvider;
    this.logOutObserverProvider = logOutObserverProvider;
  }

  // Static factory that forwards its arguments unchanged to the constructor.
  public static MembersInjector<InboxFragment> create(
      Provider<MailListViewModel> mailListViewModelProvider,
      Provider<IvwSurveyWrapper> ivwSurveyWrapperProvider,
      Provider<TrackingCollector> trackingCollectorProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MailPreferences> mailPreferencesProvider,
      Provider<ObservableClearUserTrailTask> observableClearUserTrailTaskProvider,
      Provider<LogOutObserver> logOutObserverProvider) {
    return new InboxFragment_MembersInjector(mailListViewModelProvider, ivwSurveyWrapperProvider, trackingCollectorProvider, layoutManagerProvider, errorHandlerProvider, mailPreferencesProvider, observableClearUserTrailTaskProvider, logOutObserverProvider);
  }

  @Override
  public void injectMembers(InboxFragment instance) {
    // Assigns the fields in this fixed order with one get() per provider and no null checks, so a
    // provider that returns null leaves its field null.
    injectMailListViewModel(instance, mailListViewModelProvider.get());
    injectIvwSurveyWrapper(instance, ivwSurveyWrapperProvider.get());
    injectTrackingCollector(instance, trackingCollectorProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMailPreferences(instance, mailPreferencesProvider.get());
    injectObservableClearUserTrailTask(instance, observableClearUserTrailTaskProvider.get());
    injectLogOutObserver(instance, logOutObserverProvider.get());
  }

  // InjectedFieldSignature names the fragment field this method writes; the other static methods
  // follow the same pattern.
  @InjectedFieldSignature("de.elnonix.mail.fragments.InboxFragment.mailListViewModel")
  public static void injectMailListViewModel(InboxFragment instance,
      MailListViewModel mailListViewModel) {
    // A direct field write; replacing the view model after onStart would leave existing
    // subscriptions on the old instance.
    instance.mailListViewModel = mailListViewModel;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.InboxFragment.ivwSurveyWrapper")
  public static void injectIvwSurveyWrapper(InboxFragment instance,
      IvwSurveyWrapper ivwSurveyWrapper) {
    instance.ivwSurveyWrapper = ivwSurveyWrapper;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.InboxFragment.trackingCollector")
  public static void injectTrackingCollector(InboxFragment instance,
      TrackingCollector trackingCollector) {
    instance.trackingCollector = trackingCollector;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.InboxFragment.layoutManager")
  public static void injectLayoutManager(InboxFragment instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.InboxFragment.errorHandler")
  public static void injectErrorHandler(InboxFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.InboxFragment.mailPreferences")
  public static void injectMailPreferences(InboxFragment instance,
      MailPreferences mailPreferences) {
    instance.mailPreferences = mailPreferences;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.InboxFragment.observableClearUserTrailTask")
  public static void injectObservableClearUserTrailTask(InboxFragment instance,
      ObservableClearUserTrailTask observableClearUserTrailTask) {
    instance.observableClearUserTrailTask = observableClearUserTrailTask;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.InboxFragment.logOutObserver")
  public static void injectLogOutObserver(InboxFragment instance, LogOutObserver logOutObserver) {
    instance.logOutObserver = logOutObserver;
  }
}
