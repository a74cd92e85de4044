package de.elnonix.mail.content.callbacks;

import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.utils.RunnableTask;

/**
 * Receiver for single-folder lookups: the found folder or a miss, with the sending task.
 */
public interface FolderLoaded {
    void loadedFolderWasFound(RunnableTask<?, ?> sender, Folder folder);
    void loadedFolderWasNotFound(RunnableTask<?, ?> sender);
}
