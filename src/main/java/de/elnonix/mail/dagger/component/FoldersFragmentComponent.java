/*
 * Subcomponent that injects a FoldersFragment, combining FoldersFragmentModule and IvwSurveyModule
 * with the bindings inherited from its parent component.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.dagger.module.FoldersFragmentModule;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.fragments.FoldersFragment;

@Subcomponent(
    modules = {FoldersFragmentModule.class, IvwSurveyModule.class}
)
public interface FoldersFragmentComponent {

  void inject(FoldersFragment foldersFragment);
}
