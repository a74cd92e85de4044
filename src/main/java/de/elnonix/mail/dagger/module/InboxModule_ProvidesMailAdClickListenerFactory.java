/*
 * Supplies a MailAdClickListener by resolving an AnalyticsTracker from its provider and passing it
 * to InboxModule.providesMailAdClickListener. The constructor and create store only the module and
 * the provider. Each get resolves the tracker again and calls the module again, so no listener is
 * kept here.
 */
package de.elnonix.mail.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.elnonix.mail.fragments.clicklisteners.MailAdClickListener;
import de.elnonix.mail.tracking.AnalyticsTracker;

import javax.inject.Provider;

@ScopeMetadata("de.elnonix.dagger2.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class InboxModule_ProvidesMailAdClickListenerFactory implements Factory<MailAdClickListener> {
  private final InboxModule module;

  private final Provider<AnalyticsTracker> trackerProvider;

  public InboxModule_ProvidesMailAdClickListenerFactory(InboxModule module,
      Provider<AnalyticsTracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MailAdClickListener get() {
    return providesMailAdClickListener(module, trackerProvider.get());
  }

  public static InboxModule_ProvidesMailAdClickListenerFactory create(InboxModule module,
      Provider<AnalyticsTracker> trackerProvider) {
    return new InboxModule_ProvidesMailAdClickListenerFactory(module, trackerProvider);
  }

  public static MailAdClickListener providesMailAdClickListener(InboxModule instance,
      AnalyticsTracker tracker) {
    // checkNotNullFromProvides turns a null listener from the module into a NullPointerException
    // instead of returning it to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesMailAdClickListener(tracker));
  }
}
