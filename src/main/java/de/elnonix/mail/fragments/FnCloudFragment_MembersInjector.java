package de.elnonix.mail.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;

@QualifierMetadata
@DaggerGenerated
public final class FnCloudFragment_MembersInjector implements MembersInjector<FnCloudFragment> {
  /**
   * These methods assign the protected fields directly, so they cannot be made private. The
   * signature strings must follow any rename of the fields.
   */
  @InjectedFieldSignature("de.elnonix.mail.fragments.FnCloudFragment.screenTracking")
  public static void injectScreenTracking(FnCloudFragment instance,
      ScreenTracking screenTracking) {
    instance.screenTracking = screenTracking;
  }

  @InjectedFieldSignature("de.elnonix.mail.fragments.FnCloudFragment.clickTracking")
  public static void injectClickTracking(FnCloudFragment instance, ClickTracking clickTracking) {
    instance.clickTracking = clickTracking;
  }
}
