/*
 * Dagger module tied to one SettingsFragment. It provides the fragment-scoped LogOutObserver for
 * the settings screen, built from the logout feedback relay, the fragment's manager and a
 * logging-out string.
 */
package de.elnonix.mail.dagger.module;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.Provides;

import de.elnonix.dagger2.scopes.FragmentScope;
import de.elnonix.mail.R;
import de.elnonix.mail.dagger.qualifiers.LogOutFeedbackRelay;
import de.elnonix.mail.dagger.qualifiers.SettingsLogoutObserver;
import de.elnonix.mail.fragments.SettingsFragment;
import de.elnonix.mail.services.LogOutObserver;

@dagger.Module
public class SettingsFragmentModule {
    private final SettingsFragment fragment;

    public SettingsFragmentModule(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @SettingsLogoutObserver
    @FragmentScope
    public LogOutObserver provideLogOutObserver(@LogOutFeedbackRelay PublishRelay<String> relay) {
        // Both the fragment manager and the string are read when the observer is provided, not
        // when the module is constructed.
        return new LogOutObserver(fragment.getFragmentManager(), relay, fragment.getString(R.string.logging_out));
    }
}
