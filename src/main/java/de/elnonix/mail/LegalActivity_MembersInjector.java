/*
 * Injects a LegalActivity through its base class's injector: the three stored providers each yield
 * one value per injectMembers call, and PinEnabledActivity_MembersInjector writes the pin lock
 * manager, screen tracking and click tracking into the instance. The providers come in once,
 * through the constructor or the static create factory, and never change afterwards.
 */
package de.elnonix.mail;

import dagger.MembersInjector;

import de.elnonix.mail.pinlock.ui.PinEnabledActivity_MembersInjector;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.pinlock.PinLockManager;

import javax.inject.Provider;

public final class LegalActivity_MembersInjector implements MembersInjector<LegalActivity> {
	private final Provider<PinLockManager> pinLockManagerProvider;

	private final Provider<ScreenTracking> screenTrackingProvider;

	private final Provider<ClickTracking> clickTrackingProvider;

	public LegalActivity_MembersInjector(
			Provider<PinLockManager> pinLockManagerProvider, Provider<ScreenTracking> screenTrackingProvider, Provider<ClickTracking> clickTrackingProvider) {
		this.pinLockManagerProvider = pinLockManagerProvider;
		this.screenTrackingProvider = screenTrackingProvider;
		this.clickTrackingProvider = clickTrackingProvider;
	}

	public static MembersInjector<LegalActivity> create(
			Provider<PinLockManager> pinLockManagerProvider, Provider<ScreenTracking> screenTrackingProvider, Provider<ClickTracking> clickTrackingProvider) {
		return new LegalActivity_MembersInjector(
				pinLockManagerProvider, screenTrackingProvider, clickTrackingProvider);
	}

	@Override
	public void injectMembers(LegalActivity instance) {
		// Rejecting null up front means no provider is queried for a target that cannot receive
		// the values.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Pin lock manager first, then screen tracking, then click tracking; each get happens
		// right before its assignment.
		PinEnabledActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
		PinEnabledActivity_MembersInjector.injectScreenTracking(instance, screenTrackingProvider.get());
		PinEnabledActivity_MembersInjector.injectClickTracking(instance, clickTrackingProvider.get());
	}
}
