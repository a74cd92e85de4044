/*
 * Subcomponent that injects a WriteEmailFragment with WriteEmailModule and its parent component's
 * bindings.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.dagger.module.WriteEmailModule;
import de.elnonix.mail.fragments.WriteEmailFragment;

@Subcomponent(
    modules = WriteEmailModule.class
)
public interface WriteEmailFragmentComponent {

  void inject(WriteEmailFragment writeEmailFragment);
}
