/*
 * Injects a SentMailActivity by fetching one value from each of three providers and passing it to
 * PinEnabledActivity_MembersInjector, which writes the pin lock manager, screen tracking and click
 * tracking into the base activity part. The providers are stored once through the constructor or
 * create and are queried again on every injectMembers call.
 */
package de.elnonix.mail;

import dagger.MembersInjector;

import de.elnonix.mail.pinlock.ui.PinEnabledActivity_MembersInjector;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.pinlock.PinLockManager;

import javax.inject.Provider;

public final class SentMailActivity_MembersInjector implements MembersInjector<SentMailActivity> {
	private final Provider<PinLockManager> pinLockManagerProvider;

	private final Provider<ScreenTracking> screenTrackingProvider;

	private final Provider<ClickTracking> clickTrackingProvider;

	public SentMailActivity_MembersInjector(
			Provider<PinLockManager> pinLockManagerProvider, Provider<ScreenTracking> screenTrackingProvider, Provider<ClickTracking> clickTrackingProvider) {
		this.pinLockManagerProvider = pinLockManagerProvider;
		this.screenTrackingProvider = screenTrackingProvider;
		this.clickTrackingProvider = clickTrackingProvider;
	}

	public static MembersInjector<SentMailActivity> create(
			Provider<PinLockManager> pinLockManagerProvider, Provider<ScreenTracking> screenTrackingProvider, Provider<ClickTracking> clickTrackingProvider) {
		return new SentMailActivity_MembersInjector(
				pinLockManagerProvider, screenTrackingProvider, clickTrackingProvider);
	}

	@Override
	public void injectMembers(SentMailActivity instance) {
		// A null target fails with NullPointerException before any provider is used.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Order is pin lock manager, then screen tracking, then click tracking, each value fetched
		// just before its own assignment.
		PinEnabledActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
		PinEnabledActivity_MembersInjector.injectScreenTracking(instance, screenTrackingProvider.get());
		PinEnabledActivity_MembersInjector.injectClickTracking(instance, clickTrackingProvider.get());
	}
}
