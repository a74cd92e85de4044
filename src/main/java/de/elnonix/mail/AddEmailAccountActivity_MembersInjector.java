/*
 * Fills an AddEmailAccountActivity's injected members by taking one object from each of three
 * providers and passing it to the static inject methods of PinEnabledActivity_MembersInjector, so
 * all three values land in fields of the base activity. The providers are fixed once, through the
 * constructor or create, and get is called again on every injectMembers call.
 */
package de.elnonix.mail;

import dagger.MembersInjector;

import de.elnonix.mail.pinlock.ui.PinEnabledActivity_MembersInjector;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.pinlock.PinLockManager;

import javax.inject.Provider;

public final class AddEmailAccountActivity_MembersInjector implements MembersInjector<AddEmailAccountActivity> {
	private final Provider<PinLockManager> pinLockManagerProvider;

	private final Provider<ScreenTracking> screenTrackingProvider;

	private final Provider<ClickTracking> clickTrackingProvider;

	public AddEmailAccountActivity_MembersInjector(
			Provider<PinLockManager> pinLockManagerProvider, Provider<ScreenTracking> screenTrackingProvider, Provider<ClickTracking> clickTrackingProvider) {
		this.pinLockManagerProvider = pinLockManagerProvider;
		this.screenTrackingProvider = screenTrackingProvider;
		this.clickTrackingProvider = clickTrackingProvider;
	}

	public static MembersInjector<AddEmailAccountActivity> create(
			Provider<PinLockManager> pinLockManagerProvider, Provider<ScreenTracking> screenTrackingProvider, Provider<ClickTracking> clickTrackingProvider) {
		return new AddEmailAccountActivity_MembersInjector(
				pinLockManagerProvider, screenTrackingProvider, clickTrackingProvider);
	}

	@Override
	public void injectMembers(AddEmailAccountActivity instance) {
		// A null target fails with NullPointerException before any provider is asked for a value.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The order is pin lock manager, then screen tracking, then click tracking; each get runs
		// right before its own assignment.
		PinEnabledActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
		PinEnabledActivity_MembersInjector.injectScreenTracking(instance, screenTrackingProvider.get());
		PinEnabledActivity_MembersInjector.injectClickTracking(instance, clickTrackingProvider.get());
	}
}
