/*
 * Exposes one Folder to a folder list row, turning its counts into strings for binding and
 * disabling rows for drafts, sent and outbox folders.
 */
package de.elnonix.mail.viewmodel;

import androidx.databinding.BaseObservable;

import de.elnonix.mail.content.entities.Folder;

import org.apache.commons.collections4.CollectionUtils;

public class FoldersItemViewModel extends BaseObservable {

    private final Folder folder;

    public FoldersItemViewModel(Folder folder) {
        this.folder = folder;
    }

    /**
     * Depth 0 is a top-level folder; any greater depth marks a subfolder.
     */
    public boolean isChildFolder() {
        return folder.depth > 0;
    }

    public int getFolderDepth() {
        return folder.depth;
    }

    public Folder getFolder() {
        return folder;
    }

    public String getTitle() {
        return folder.title;
    }

    public boolean isEnabled() {
        // Drafts, sent and outbox folders are shown but not selectable.
        return !folder.isDraftsFolder && !folder.isSentFolder && !folder.isOutboxFolder();
    }

    public String getMessageCount() {
        return String.valueOf(folder.messages);
    }

    public String getFolderCount() {
        // CollectionUtils.size counts a null folder list as 0, so it yields "0" rather than
        // failing.
        int folderSize = CollectionUtils.size(folder.folders);
        return String.valueOf(folderSize);
    }

    public String getUnseenCount() {
        return String.valueOf(folder.unseen);
    }
}
