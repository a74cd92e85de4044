/*
 * An immutable value object that bundles a mail with the folder it moves to and the folder it
 * leaves. It also carries whether the origin was the spam folder and two flags reporting whether a
 * row and a folder were updated. All state is set once in the constructor and only read through
 * getters.
 */
package de.elnonix.mail.content.entities;

import de.elnonix.mail.app.Consts;

public class MoveMailParam {

    private final Mail mail;
    private final Consts.Folder targetFolderType;
    private final String targetFolderId;

    /**
     * These describe the folder the mail came from, kept separately from the mail itself.
     */
    private final String oldFolderId;
    private final boolean oldFolderIsSpamFolder;

    /**
     * These are outcome flags supplied by the caller. This class never sets or checks them.
     */
    private final boolean rowUpdated;
    private final boolean folderUpdated;

    public MoveMailParam(Mail mail, Consts.Folder targetFolderType, String targetFolderId, String oldFolderId, boolean oldFolderIsSpamFolder, boolean rowUpdated,
            boolean folderUpdated) {
        this.mail = mail;
        this.targetFolderType = targetFolderType;
        this.targetFolderId = targetFolderId;

        this.oldFolderId = oldFolderId;
        this.oldFolderIsSpamFolder = oldFolderIsSpamFolder;

        this.rowUpdated = rowUpdated;
        this.folderUpdated = folderUpdated;
    }

    public Mail getMail() {
        return mail;
    }

    public Consts.Folder getTargetFolderType() {
        return targetFolderType;
    }

    public String getTargetFolderId() {
        return targetFolderId;
    }

    public boolean isRowUpdated() {
        return rowUpdated;
    }

    public boolean isFolderUpdated() {
        return folderUpdated;
    }

    public boolean isOldFolderIsSpamFolder() {
        return oldFolderIsSpamFolder;
    }

    public String getOldFolderId() {
        return oldFolderId;
    }

}
