/*
 * Injects the two account-setup fragments, the auth step and the mail provider picker, from one
 * child graph that adds AddAccountModule to the activity injector's bindings.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.dagger.module.AddAccountModule;
import de.elnonix.mail.fragments.mailproviders.AddAccountAuthFragment;
import de.elnonix.mail.fragments.mailproviders.AddAccountSelectMailProviderFragment;

@Subcomponent(modules = AddAccountModule.class)
public interface AddAccountFragmentComponent {
    void inject(AddAccountAuthFragment authFragment);

    void inject(AddAccountSelectMailProviderFragment addAccountSelectMailProviderFragment);
}
