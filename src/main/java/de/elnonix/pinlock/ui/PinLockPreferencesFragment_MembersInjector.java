/*
 * Sets the PinLockManager on a PinLockPreferencesFragment by assigning its protected field
 * directly, which the shared package allows. It has to run before the fragment's listeners or
 * addPinLockPreferences read pinLockManager.
 */
package de.elnonix.pinlock.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.pinlock.PinLockManager;

@DaggerGenerated
@QualifierMetadata
public final class PinLockPreferencesFragment_MembersInjector<FC, ActC> {

	@InjectedFieldSignature("de.elnonix.pinlock.ui.PinLockPreferencesFragment.pinLockManager")
	public static <FC, ActC>void injectPinLockManager(PinLockPreferencesFragment<FC, ActC> instance, PinLockManager pinLockManager) {
		instance.pinLockManager = pinLockManager;
	}
}
