/*
 * Forwards a single-folder lookup to a weakly held FolderLoaded receiver, together with the task
 * that ran it. A hit goes to loadedFolderWasFound and a miss to loadedFolderWasNotFound. It
 * implements the single-result Callback, so there is no separate empty case.
 */
package de.elnonix.mail.content.callbacks;

import com.google.common.base.Optional;

import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.utils.RunnableTask;
import de.elnonix.mail.utils.Utils;

import java.lang.ref.WeakReference;

public class LoadFolderCallback implements MailDatabaseHelper.Callback<Folder> {

    /**
     * Weak so that a running lookup does not keep the receiver alive.
     */
    private final WeakReference<FolderLoaded> folderLoadedWeakReference;

    public LoadFolderCallback(FolderLoaded folderLoaded) {
        this.folderLoadedWeakReference = new WeakReference<>(folderLoaded);
    }

    @Override
    public void notFound(RunnableTask<?, ?> task) {
        // Skips the notification when the receiver is no longer reachable.
        Optional<FolderLoaded> optional = Utils.extractWeakReference(folderLoadedWeakReference);
        if (optional.isPresent()) {
            FolderLoaded folderLoaded = optional.get();
            folderLoaded.loadedFolderWasNotFound(task);
        }
    }

    @Override
    public void finished(RunnableTask<?, ?> task, Folder folder) {
        Optional<FolderLoaded> optional = Utils.extractWeakReference(folderLoadedWeakReference);
        if (optional.isPresent()) {
            FolderLoaded folderLoaded = optional.get();
            folderLoaded.loadedFolderWasFound(task, folder);
        }
    }

}
