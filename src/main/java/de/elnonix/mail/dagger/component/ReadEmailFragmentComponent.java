/*
 * Fragment-scoped subcomponent that injects a ReadEmailFragment from two modules. Any
 * FragmentScope binding is created once per instance of this subcomponent and reused across its
 * injections.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.dagger2.scopes.FragmentScope;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule;
import de.elnonix.mail.dagger.module.ReadFragmentViewModelModule;
import de.elnonix.mail.fragments.ReadEmailFragment;

@FragmentScope
@Subcomponent(
    modules = {ReadEmailFragmentModule.class, ReadFragmentViewModelModule.class}
)
public interface ReadEmailFragmentComponent {

  void inject(ReadEmailFragment readEmailFragment);
}
