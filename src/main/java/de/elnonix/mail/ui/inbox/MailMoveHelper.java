/*
 * Starts the folder picker for moving the selected mails, from a fragment. The fragment is held
 * only weakly, so a call after it has been collected does nothing. With a live fragment and at
 * least one selected mail, the picker gets the current folder id plus either the selection count
 * or the single mail's address title and subject. The result returns to the fragment under request
 * code 4.
 */
package de.elnonix.mail.ui.inbox;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import de.elnonix.mail.SelectFolderActivity;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.model.MailListModel;

import java.lang.ref.WeakReference;

public class MailMoveHelper implements SelectFolderHelper {
    @NonNull
    private final WeakReference<Fragment> fragmentRef;
    @NonNull
    private final Folder currentFolder;

    public MailMoveHelper(@NonNull Fragment fragment, @NonNull Folder currentFolder) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.currentFolder = currentFolder;
    }

    @Override
    public void startSelectFolderFor(MailListModel[] selectedItems) {
        Fragment fragment = fragmentRef.get();

        // A null or empty selection, or a cleared fragment reference, returns without starting
        // anything.
        if (fragment != null && selectedItems != null && selectedItems.length > 0) {
            Intent intent;
            // Two or more mails pass only their count; exactly one mail passes its address title
            // and subject instead.
            if (selectedItems.length > 1) {
                intent = SelectFolderActivity.createStartIntent(fragment.getActivity(), currentFolder.folderId,
                        selectedItems.length);
            } else {
                MailListModel selectedItem = selectedItems[0];
                intent = SelectFolderActivity.createStartIntent(fragment.getActivity(), currentFolder.folderId,
                        selectedItem.getAddressTitle(), selectedItem.getSubject());
            }
            // The fragment's onActivityResult must match request code 4 to read the chosen folder.
            fragment.startActivityForResult(intent, 4);
        }
    }
}
