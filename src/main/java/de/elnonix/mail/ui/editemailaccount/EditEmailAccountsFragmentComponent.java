/*
 * Subcomponent built from EditEmailAccountsModule; its only entry point injects the fragment's
 * fields.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.Subcomponent;

@Subcomponent(modules = {
		EditEmailAccountsModule.class
})
public interface EditEmailAccountsFragmentComponent {

	void inject(EditEmailAccountsFragment fragment);

}
