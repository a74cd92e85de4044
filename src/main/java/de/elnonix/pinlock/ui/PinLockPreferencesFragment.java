/*
 * Adds a PIN-lock section to a preference screen: a checkbox that turns the lock on or off and an
 * entry that changes the PIN. Neither control changes state directly. Each one launches the
 * PIN-lock activity through the injected PinLockManager with its own request code, and
 * onActivityResult sets the checkbox once the result comes back. Subclasses call
 * addPinLockPreferences after injection, which loads the entries, wires both listeners and seeds
 * the checkbox.
 */
package de.elnonix.pinlock.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import de.elnonix.pinlock.PinLockManager;
import de.elnonix.pinlock.R$xml;
import de.elnonix.pinlock.dagger.app.DaggerPreferenceFragmentCompat;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public abstract class PinLockPreferencesFragment<FC, ActC> extends DaggerPreferenceFragmentCompat<FC, ActC> {

	@Inject
	protected PinLockManager pinLockManager;

	protected CheckBoxPreference enablePinLockPreference;

	private Preference.OnPreferenceChangeListener preferenceChangeListener = new Preference.OnPreferenceChangeListener() {
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			// A null or non-Boolean value counts as false, so it starts the deactivate flow rather
			// than the activate one.
			boolean enable = newValue instanceof Boolean && (Boolean) newValue;
			Intent pinCodeIntent;
			if (enable) {
				pinCodeIntent = pinLockManager.getLaunchIntentForPinLockActivity(getActivity(),
						PinLockActivity.State.ACTIVATE);
				startActivityForResult(pinCodeIntent, REQ_ACTIVATE_PIN);
			} else {
				pinCodeIntent = pinLockManager.getLaunchIntentForPinLockActivity(getActivity(),
						PinLockActivity.State.DEACTIVATE);
				startActivityForResult(pinCodeIntent, REQ_DEACTIVATE_PIN);
			}
			// Returning false leaves the checkbox as it was; it only flips in onActivityResult
			// after the PIN screen reports back.
			return false;
		}
	};
	private Preference.OnPreferenceClickListener preferenceClickListener = new Preference.OnPreferenceClickListener() {
		@Override
		public boolean onPreferenceClick(Preference preference) {
			Intent pinCodeIntent = pinLockManager.getLaunchIntentForPinLockActivity(getActivity(),
					PinLockActivity.State.CHANGE);
			startActivityForResult(pinCodeIntent, REQ_CHANGE_PIN);
			return false;
		}
	};

	/**
	 * The request codes are 40000, 40001 and 40002, so the result of each flow can be told apart.
	 */
	private static final int REQ_BASE = 40000;
	private static final int REQ_ACTIVATE_PIN = REQ_BASE + 0;
	private static final int REQ_DEACTIVATE_PIN = REQ_BASE + 1;
	private static final int REQ_CHANGE_PIN = REQ_BASE + 2;

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// The manager sees the result first; if it reports handling it, the checkbox is resynced
		// from the actual lock state.
		if (pinLockManager.onActivityResult(getActivity(), requestCode, resultCode, data)) {
			enablePinLockPreference.setChecked(pinLockManager.isPinLockActive(getActivity()));
		} else if (resultCode == Activity.RESULT_OK && requestCode == REQ_ACTIVATE_PIN && data != null
				&& StringUtils.equals(data.getAction(), "de.elnonix.intent.action.ACTIVATED_PIN_CODE")) {
			enablePinLockPreference.setChecked(true);
		} else if (resultCode == Activity.RESULT_OK && requestCode == REQ_DEACTIVATE_PIN && data != null
				&& StringUtils.equals(data.getAction(), "de.elnonix.intent.action.DEACTIVATED_PIN_CODE")) {
			enablePinLockPreference.setChecked(false);
		} else {
			// Cancelled results, and a change-PIN result the manager did not consume, land here
			// and leave the checkbox untouched.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	protected void addPinLockPreferences() {
		addPreferencesFromResource(R$xml.pinlock_preferences);
		enablePinLockPreference = (CheckBoxPreference) findPreference("de.elnonix.pinlock.keys.ENABLE_PIN_LOCK");
		enablePinLockPreference.setOnPreferenceChangeListener(preferenceChangeListener);
		findPreference("de.elnonix.pinlock.keys.CHANGE_PIN_LOCK").setOnPreferenceClickListener(preferenceClickListener);
		enablePinLockPreference.setChecked(pinLockManager.isPinLockActive(getActivity()));
	}
}
