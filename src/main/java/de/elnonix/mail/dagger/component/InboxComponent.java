/*
 * Subcomponent that injects an InboxFragment from IvwSurveyModule, InboxModule and its parent's
 * bindings; MainActivityComponent creates it through plus.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.dagger.module.InboxModule;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.fragments.InboxFragment;

@Subcomponent(
    modules = {IvwSurveyModule.class, InboxModule.class}
)
public interface InboxComponent {

  void inject(InboxFragment inboxFragment);
}
