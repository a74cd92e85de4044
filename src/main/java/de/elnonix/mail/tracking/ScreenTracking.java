/*
 * One-method contract for recording that a screen, given by its title resource, was shown.
 */
package de.elnonix.mail.tracking;

import android.app.Activity;

public interface ScreenTracking {

    void trackScreenView(Activity activity, int title);
}
