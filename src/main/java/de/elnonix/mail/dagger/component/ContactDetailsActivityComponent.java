/*
 * Activity-scoped injector for the contact details screen that adds the survey module on top of
 * application bindings, so its builder must receive both.
 */
package de.elnonix.mail.dagger.component;

import dagger.Component;

import de.elnonix.dagger2.scopes.ActivityScope;
import de.elnonix.mail.ContactDetailsActivity;
import de.elnonix.mail.dagger.module.IvwSurveyModule;

@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = IvwSurveyModule.class)
public interface ContactDetailsActivityComponent {
    void inject(ContactDetailsActivity contactDetailsActivity);
}
