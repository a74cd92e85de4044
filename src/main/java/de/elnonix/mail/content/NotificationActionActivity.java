/*
 * Shows the insufficient-storage dialog for the mails whose hash ids arrive in the launching
 * intent, then passes the user's choice to NotificationActionBroadcastReceiver. The positive
 * button sends a delete-instantly broadcast and the negative button a rollback broadcast, each
 * carrying the extras this activity received. Cancelling only finishes the activity.
 */
package de.elnonix.mail.content;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Optional;

import de.elnonix.mail.R;

/**
 * <p>
 * This Activity shows a dialog offering the user to either undo the deletion or delete it instantly.
 * </p>
 *
 */
public class NotificationActionActivity extends Activity implements DialogInterface.OnClickListener {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Optional<String[]> hashIds = Optional.fromNullable(getIntent().getStringArrayExtra(NotificationActionBroadcastReceiver.EXTRA_HASH_IDS));
        // A missing extra counts as 0. With three ids, the plural form for 3 is chosen.
        final int count = hashIds.isPresent() ? hashIds.get().length : 0;

        final String messageText = getResources().getQuantityString(R.plurals.error_insufficient_storage_notif_text, count);

        // The activity listens to both buttons. Cancelling by back or by touching outside finishes
        // it without any broadcast.
        new AlertDialog.Builder(this)
                .setTitle(R.string.error_insufficient_storage)
                .setMessage(messageText)
                .setNegativeButton(R.string.cancel, this)
                .setPositiveButton(R.string.delete_instantly, this)
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Bundle extras = getIntent().getExtras();

        // Without extras no broadcast is sent, but the dialog is still dismissed and the activity
        // finished.
        if (extras != null) {
            Intent intent = null;

            // Any other button leaves intent null, so nothing is sent.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    intent = NotificationActionBroadcastReceiver.createDeleteInstantlyIntent(NotificationActionActivity.this, extras);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    intent = NotificationActionBroadcastReceiver.createRollbackIntent(NotificationActionActivity.this, extras);
                    break;
            }

            if (intent != null) {
                sendBroadcast(intent);
            }
        }

        dialog.dismiss();
        finish();
    }
}
