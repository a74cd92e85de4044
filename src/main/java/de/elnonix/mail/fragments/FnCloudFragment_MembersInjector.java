/*
 * Sets the screenTracking and clickTracking fields of FnCloudFragment from two providers kept
 * since construction. Each injectMembers call takes one value from each provider, screen tracking
 * first, and writes it through a static setter; either setter can also set its field alone. create
 * only forwards to the constructor.
 */
package de.elnonix.mail.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FnCloudFragment_MembersInjector implements MembersInjector<FnCloudFragment> {
  private final Provider<ScreenTracking> screenTrackingProvider;
  private final Provider<ClickTracking> clickTrackingProvider;

  public FnCloudFragment_MembersInjector(
      Provider<ScreenTracking> screenTrackingProvider,
      Provider<ClickTracking> clickTrackingProvider) {
    this.screenTrackingProvider = screenTrackingProvider;
    this.clickTrackingProvider = clickTrackingProvider;
  }

  public static MembersInjector<FnCloudFragment> create(
      Provider<ScreenTracking> screenTrackingProvider,
      Provider<ClickTracking> clickTrackingProvider) {
    return new FnCloudFragment_MembersInjector(screenTrackingProvider, clickTrackingProvider);
  }

  @Override
  public void injectMembers(FnCloudFragment instance) {
    injectScreenTracking(instance, screenTrackingProvider.get());
    injectClickTracking(instance, clickTrackingProvider.get());
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.FnCloudFragment.screenTracking")
  public static void injectScreenTracking(FnCloudFragment instance,
      ScreenTracking screenTracking) {
    // The fields are protected, and this class sits in the same package, so it can write them
    // directly.
    instance.screenTracking = screenTracking;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.FnCloudFragment.clickTracking")
  public static void injectClickTracking(FnCloudFragment instance, ClickTracking clickTracking) {
    instance.clickTracking = clickTracking;
  }
}
