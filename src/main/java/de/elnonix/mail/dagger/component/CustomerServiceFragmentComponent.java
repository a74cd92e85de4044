/*
 * Child injector that fills the customer service fragment using CustomerServiceModule and the
 * bindings of the activity component above it.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.dagger.module.CustomerServiceModule;
import de.elnonix.mail.fragments.CustomerServiceFragment;

@Subcomponent(modules = CustomerServiceModule.class)
public interface CustomerServiceFragmentComponent {
    void inject(CustomerServiceFragment customerServiceFragment);
}
