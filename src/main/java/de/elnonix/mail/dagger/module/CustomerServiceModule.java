/*
 * Declares a Dagger module that has no methods and so contributes no bindings.
 */
package de.elnonix.mail.dagger.module;

import dagger.Module;

@Module
public class CustomerServiceModule {

}
