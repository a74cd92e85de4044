/*
 * Subcomponent that injects an InfoFragment with IvwSurveyModule. It can itself create a
 * ContactsFragmentComponent child from a ContactFragmentModule instance, and that child inherits
 * these bindings.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.dagger.module.ContactFragmentModule;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.fragments.InfoFragment;

@Subcomponent(
    modules = {IvwSurveyModule.class}
)
public interface IvwSurveyFragmentComponent {

  ContactsFragmentComponent plus(ContactFragmentModule module);

  void inject(InfoFragment infoFragment);
}
