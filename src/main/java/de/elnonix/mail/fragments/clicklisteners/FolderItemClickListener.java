/*
 * Callbacks a folder list uses to report taps on folders and requests to create, delete or rename
 * folders.
 */
package de.elnonix.mail.fragments.clicklisteners;

import de.elnonix.mail.content.entities.Folder;

/**
 * Interface for managing clicks in folder list.
 */
public interface FolderItemClickListener {

    void onFolderItemClicked(Folder folder);

    void onFolderItemCreate();

    void onFolderItemCreate(Folder folder);

    void onFolderItemDelete(Folder folder);

    void onFolderItemRename(Folder folder);
}
