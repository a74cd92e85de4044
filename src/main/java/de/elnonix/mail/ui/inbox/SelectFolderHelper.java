package de.elnonix.mail.ui.inbox;

import de.elnonix.mail.model.MailListModel;

/**
 * Interface to start the select folder activity.
 */
public interface SelectFolderHelper {
    /**
     * Starts folder selection for the given selected mails.
     */
    void startSelectFolderFor(MailListModel[] selectedItems);
}
