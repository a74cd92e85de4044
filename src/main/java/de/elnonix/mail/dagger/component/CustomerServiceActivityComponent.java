/*
 * Activity-scoped injector for customer service: it injects the activity itself and, through plus,
 * creates the fragment's child injector from a supplied CustomerServiceModule.
 */
package de.elnonix.mail.dagger.component;

import dagger.Component;

import de.elnonix.dagger2.scopes.ActivityScope;
import de.elnonix.mail.CustomerServiceActivity;
import de.elnonix.mail.dagger.module.CustomerServiceModule;

@ActivityScope
@Component(dependencies = ApplicationComponent.class)
public interface CustomerServiceActivityComponent {
    CustomerServiceFragmentComponent plus(CustomerServiceModule module);

    void inject(CustomerServiceActivity customerServiceActivity);
}
