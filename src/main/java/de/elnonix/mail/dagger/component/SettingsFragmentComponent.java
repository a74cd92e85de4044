/*
 * Subcomponent that injects a SettingsFragment from IvwSurveyModule, SettingsFragmentModule and
 * the bindings of its parent.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.dagger.module.SettingsFragmentModule;
import de.elnonix.mail.fragments.SettingsFragment;

@Subcomponent(
    modules = {IvwSurveyModule.class, SettingsFragmentModule.class}
)
public interface SettingsFragmentComponent {

  void inject(SettingsFragment settingsFragment);
}
