/*
 * Handles a MailActionResult for a weakly held fragment: it notifies the changed URIs, asks the
 * synchronizer to sync pending mails, and shows the result's string resource in a snackbar.
 */
package de.elnonix.mail.commands;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.utils.ViewUtils;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class DefaultConsumer implements Consumer<MailActionResult> {
    private final Syncronizer syncronizer;
    private final WeakReference<Fragment> fragmentRef;
    /**
     * Held strongly, unlike the fragment.
     */
    private final ContentResolver contentResolver;

    public DefaultConsumer(Fragment fragment, Syncronizer syncronizer, ContentResolver contentResolver) {
        this.syncronizer = syncronizer;
        this.fragmentRef = new WeakReference<>(fragment);
        this.contentResolver = contentResolver;
    }

    @Override
    public void accept(MailActionResult mailActionResult) throws Exception {
        final Fragment fragment = fragmentRef.get();
        // If the fragment has been collected, nothing happens, not even the sync.
        if (fragment != null) {
            final Iterable<Uri> urisToNotifyAboutChange = mailActionResult.getUrisToNotifyAboutChange();
            if (urisToNotifyAboutChange != null) {
                for (Uri uri : urisToNotifyAboutChange) {
                    contentResolver.notifyChange(uri, null);
                }
            }
            // The sync runs even when the activity is gone; only the snackbar depends on the
            // activity.
            syncronizer.syncPendingMails();
            final Activity activity = fragment.getActivity();
            if (activity != null) {
                // The result holds a string resource id, which is resolved through the activity.
                final String responseString = activity.getString(mailActionResult.getResponseMessageStringRes());
                ViewUtils.showFeedbackSnackbar(fragment.getView(), responseString);
            }
        }
    }
}
