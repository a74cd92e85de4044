/*
 * Pin lock screen for the mail app. It plugs the pin lock base activity into the app's dependency
 * graph and records a screen view each time the activity starts. setupComponent builds an activity
 * component from the application component, and onInject uses that component to fill the injected
 * fields.
 */
package de.elnonix.mail.pinlock.ui;

import de.elnonix.mail.R;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerActivityComponent;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.pinlock.ui.PinLockActivity;

import javax.inject.Inject;

public class MailPinLockActivity extends PinLockActivity<ActivityComponent, ApplicationComponent> {

    /**********
     * Members
     */
    @Inject
    protected ScreenTracking screenTracking;

    /**********
     * Methods
     */

    @Override
    protected void onStart() {
        super.onStart();
        // This call depends on injection having run before onStart; otherwise screenTracking is
        // still null here.
        screenTracking.trackScreenView(this, R.string.track_page_pin_lock);
    }

    @Override
    protected void onInject(final ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public ActivityComponent setupComponent(final ApplicationComponent parent) {
        return DaggerActivityComponent.builder()
                                      .applicationComponent(parent)
                                      .build();
    }

}
