/*
 * Child injector for the contacts fragment that combines the survey module with the contact
 * fragment module on top of the enclosing component's bindings.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.dagger.module.ContactFragmentModule;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.fragments.ContactsFragment;

@Subcomponent(modules = {IvwSurveyModule.class, ContactFragmentModule.class})
public interface ContactsFragmentComponent {
    void inject(ContactsFragment fragment);
}
