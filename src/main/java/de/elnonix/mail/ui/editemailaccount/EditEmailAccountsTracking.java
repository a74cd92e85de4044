/*
 * Reports the edit-accounts screen's user actions to ClickTracking and its screen view to
 * ScreenTracking, each method sending one fixed resource ID.
 */
package de.elnonix.mail.ui.editemailaccount;

import android.app.Activity;

import de.elnonix.mail.R;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;

public class EditEmailAccountsTracking {
    private final ClickTracking clickTracking;
    private final ScreenTracking screenTracking;

    public EditEmailAccountsTracking(ClickTracking clickTracking, ScreenTracking screenTracking) {
        this.clickTracking = clickTracking;
        this.screenTracking = screenTracking;
    }

    /**
     * Records confirmation of the delete-account dialog.
     */
    public void trackDialogConfirm() {
        clickTracking.trackClick(R.array.track_edit_accounts_delete_confirm);
    }

    public void trackDialogCancel() {
        // Records cancellation of the delete-account dialog.
        clickTracking.trackClick(R.array.track_edit_accounts_delete_cancel);
    }

    public void trackAddNewAccount() {
        clickTracking.trackClick(R.array.track_edit_accounts_add_account);    }

    /**
     * Takes the Activity because ScreenTracking.trackScreenView needs it along with the string
     * resource.
     */
    public void trackViewStart(Activity activity) {
        screenTracking.trackScreenView(activity, R.string.track_page_edit_email_accounts);
    }
}
