/*
 * Base activity that hooks a PinLockManager into the activity lifecycle, with injected screen and
 * click trackers for subclasses. The manager hears of resume after the superclass has run and of
 * pause before it. It also gets the first chance at activity results, ahead of the default
 * handling.
 */
package de.elnonix.mail.pinlock.ui;

import android.content.Intent;

import de.elnonix.dagger2.app.DaggerAppCompatActivity;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.pinlock.PinLockManager;

import javax.inject.Inject;

public abstract class PinEnabledActivity<Act, AC> extends DaggerAppCompatActivity<Act, AC> {

    /**********
     * Members
     */
    @Inject
    protected ScreenTracking screenTracking;
    @Inject
    protected ClickTracking clickTracking;
    @Inject
    protected PinLockManager pinLockManager;

    /**********
     * Methods
     */

    @Override
    protected void onResume() {
        super.onResume();
        pinLockManager.onResume(this);
    }


    @Override
    protected void onPause() {
        pinLockManager.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A true return means the manager handled this result, so the superclass never sees it.
        if (!pinLockManager.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
