/*
 * Subcomponent that injects a NavigationFragment using NavigationModule and its parent's bindings;
 * MainActivityComponent creates it.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.dagger.module.NavigationModule;
import de.elnonix.mail.fragments.NavigationFragment;

@Subcomponent(modules = NavigationModule.class
)
public interface NavigationFragmentComponent {

  void inject(NavigationFragment navigationFragment);
}
