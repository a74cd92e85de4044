/*
 * Activity-scoped component for MainActivity, built from MainActivityModule and RestoreDataModule
 * plus what ApplicationComponent exposes. It is the parent from which the inbox and navigation
 * fragment subcomponents are created.
 */
package de.elnonix.mail.dagger.component;

import dagger.Component;

import de.elnonix.dagger2.scopes.ActivityScope;
import de.elnonix.mail.MainActivity;
import de.elnonix.mail.dagger.module.InboxModule;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.dagger.module.MainActivityModule;
import de.elnonix.mail.dagger.module.NavigationModule;
import de.elnonix.mail.dagger.module.RestoreDataModule;

@ActivityScope
@Component(
    dependencies = ApplicationComponent.class,
    modules = {MainActivityModule.class, RestoreDataModule.class}
)
public interface MainActivityComponent extends ActivityComponent {

  void inject(MainActivity mainActivity);

  // The caller supplies both module instances, and the child also sees this component's bindings.
  InboxComponent plus(InboxModule inboxModule, IvwSurveyModule ivwSurveyModule);

  NavigationFragmentComponent plus(NavigationModule navigationModule);
}
