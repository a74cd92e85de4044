/*
 * Immutable value for a folder, holding its parent id, its own id and its name, and used as dialog
 * data by the folder dialogs. Equality and hashing use all three fields and treat nulls safely.
 * getData returns the object itself, so a FolderModel can go wherever a DialogData<FolderModel> is
 * expected.
 */
package de.elnonix.mail.ui.editfolder;

import de.elnonix.mail.ui.common.dialog.DialogData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FolderModel implements DialogData<FolderModel> {

    public final String parentFolderId;
    public final String folderId;
    public final String folderName;

    public FolderModel(String parentFolderId, String folderId, String folderName) {
        this.parentFolderId = parentFolderId;
        this.folderId = folderId;
        this.folderName = folderName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof turns away null and unrelated types, and it accepts subclasses.
        if (!(o instanceof FolderModel)) return false;

        FolderModel that = (FolderModel) o;

        return new EqualsBuilder()
                .append(parentFolderId, that.parentFolderId)
                .append(folderId, that.folderId)
                .append(folderName, that.folderName)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs odd seeds, and it appends the same three fields as equals so that
        // equal objects get equal hashes.
        return new HashCodeBuilder(17, 37)
                .append(parentFolderId)
                .append(folderId)
                .append(folderName)
                .toHashCode();
    }

    @Override
    public FolderModel getData() {
        // Returns this object and not a copy.
        return this;
    }
}
