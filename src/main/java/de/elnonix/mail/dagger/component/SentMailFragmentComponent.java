/*
 * Dagger subcomponent that uses SentMailModule's bindings to fill the injectable fields of a
 * SentMailFragment when inject is called.
 */
package de.elnonix.mail.dagger.component;

import dagger.Subcomponent;

import de.elnonix.mail.dagger.module.SentMailModule;
import de.elnonix.mail.fragments.SentMailFragment;

@Subcomponent(modules = SentMailModule.class)
public interface SentMailFragmentComponent {

    void inject(SentMailFragment target);

}
