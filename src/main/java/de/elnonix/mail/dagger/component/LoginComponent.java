/*
 * Activity-scoped top-level component that combines ApplicationComponent and LoginModule to inject
 * a LoginActivity; DaggerLoginComponent implements it.
 */
package de.elnonix.mail.dagger.component;

import dagger.Component;

import de.elnonix.dagger2.scopes.ActivityScope;
import de.elnonix.mail.LoginActivity;
import de.elnonix.mail.dagger.module.LoginModule;

@Component(
    dependencies = {ApplicationComponent.class},
    modules = {LoginModule.class}
)
@ActivityScope
public interface LoginComponent {

  void inject(LoginActivity loginActivity);
}
