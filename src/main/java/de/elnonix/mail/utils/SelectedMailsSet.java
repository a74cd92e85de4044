/*
 * Keeps the set of selected mails together with a running count of the unseen ones, so the
 * unseen-to-seen ratio can be read without scanning. The count changes only when add or remove
 * actually changes the set. It stays correct only while each mail's seen state is the same at
 * removal as it was when added.
 */
package de.elnonix.mail.utils;

import de.elnonix.mail.model.MailListModel;

import java.util.HashSet;
import java.util.Set;

public class SelectedMailsSet {
    private final Set<MailListModel> selected = new HashSet<>();
    private int numberOfUnseenMails;

    public boolean add(MailListModel mailListModel) {
        boolean add = selected.add(mailListModel);
        if (add && !mailListModel.isSeen()) {
            numberOfUnseenMails++;
        }
        return add;
    }

    public boolean remove(MailListModel mailListModel) {
        boolean remove = selected.remove(mailListModel);
        if (remove && !mailListModel.isSeen()) {
            numberOfUnseenMails--;
        }
        return remove;
    }

    public boolean contains(MailListModel mailListModel) {
        return selected.contains(mailListModel);
    }

    public void clear() {
        selected.clear();
        numberOfUnseenMails = 0;
    }

    /**
     * Returns the live set; changing it directly leaves the unseen count untouched.
     */
    public Set<MailListModel> getSelected() {
        return selected;
    }

    public Set<String> getSelectedMailHashId() {
        Set<String> ids = new HashSet<>();
        for (MailListModel model : selected)
            ids.add(model.getMailHashId());
        return ids;
    }

    public int size() {
        return selected.size();
    }

    /**
     * Checks if unseen number is greater than seen number
     *
     * @return true if unseen number is greater than seen number otherwise false
     */
    public boolean isUnseenCountBiggerSeenCount() {
        // Example: 3 selected with 2 unseen gives 1 seen and returns true; 2 selected with 1
        // unseen is a tie and returns false.
        int numberOfSeenMails = selected.size() - numberOfUnseenMails;
        return numberOfUnseenMails > numberOfSeenMails;
    }

}
