/*
 * Subcomponent that injects an FnCloudFragment; its only listed module is EmptyModule, alongside
 * the bindings of its parent.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.dagger.module.EmptyModule;
import de.elnonix.mail.fragments.FnCloudFragment;

@Subcomponent(
    modules = EmptyModule.class
)
public interface FragmentComponent {

  void inject(FnCloudFragment fnCloudFragment);
}
