/*
 * Declares the UI operations that mail commands call on their host screen. These cover configuring
 * options menus by available mails and actions, handling a clicked recipient chip, and opening
 * reply, reply-all, forward and compose screens. They also cover asking for confirmation before
 * running a command and opening folder selection.
 */
package de.elnonix.mail.commands;

import android.content.DialogInterface;
import android.view.Menu;

import com.android.ex.chips.RecipientEntry;

import de.elnonix.mail.content.entities.Mail;

import java.util.List;

public interface ViewHelper {
    void configureOptionsMenu(Menu menu, boolean hasMails, boolean hasSent, boolean isVisibleMove);

    void configureSharedOptionsMenu(Menu menu, boolean isVisibleMove);

    void onChipClicked(RecipientEntry recipientEntry);

    void showReply(String mailHashId, String folderId, Mail.EmailAddress sender);

    void showReplyToAll(String mailHashId, String folderId, List<Mail.EmailAddress> toMails,
                        List<Mail.EmailAddress> ccMails,
                        List<Mail.EmailAddress> bccMails);

    void showForward(String mailHashId, String folderId);

    void showCompose(String mailAddress);

    void showDialogAndStartCommandAtPositiveButton(String message,
                                                   DialogInterface.OnClickListener positiveButtonListener);

    void showSelectFolder();
}
