/*
 * Final step for a MailActionResult. It broadcasts a change through the ContentResolver for each
 * URI the result names, then starts syncing pending mail actions. A null URI iterable skips only
 * the notifications; the sync runs for every result.
 */
package de.elnonix.mail.commands;

import android.content.ContentResolver;
import android.net.Uri;

import de.elnonix.mail.sync.Syncronizer;

import io.reactivex.functions.Consumer;

public class NotifyAndSyncConsumer implements Consumer<MailActionResult> {

    private final ContentResolver contentResolver;
    private final Syncronizer syncronizer;

    public NotifyAndSyncConsumer(ContentResolver contentResolver, Syncronizer syncronizer) {
        this.contentResolver = contentResolver;
        this.syncronizer = syncronizer;
    }

    @Override
    public void accept(MailActionResult result) throws Exception {
        Iterable<Uri> urisToNotifyAboutChange = result.getUrisToNotifyAboutChange();
        if (urisToNotifyAboutChange != null) {
            for (Uri uri : urisToNotifyAboutChange) {
                contentResolver.notifyChange(uri, null);
            }
        }
        // trigger syncing of the pending mail actions
        syncronizer.syncPendingMails();
    }

}
