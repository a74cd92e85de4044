package com.takisoft.fix.support.v7.preference;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Stand-in for the preference-fix library's fragment (not served by any registry here): an
 * androidx PreferenceFragmentCompat whose preferences are created in onCreatePreferencesFix.
 */
public abstract class PreferenceFragmentCompatDividers extends PreferenceFragmentCompat {

    public abstract void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey);

    /**
     * This stub applies no divider decoration to the list, which the real class draws between
     * preferences.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferencesFix(savedInstanceState, rootKey);
    }
}
