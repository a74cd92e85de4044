/*
 * Adapts one MailListModel entry for a cell in the mail list. Most getters pass straight through
 * to the mail. The title, subject, date, checkbox visibility and unread marker are worked out here
 * from the mail, the folder it is shown in and the list's action mode. Selection, action mode and
 * position are fixed when the cell is built. `seen` and `swipeToggleSeenChild` are observables
 * that start from the mail's seen flag and can change later for the bound view.
 */
package de.elnonix.mail.viewmodel;

import android.text.Html;
import android.text.SpannableStringBuilder;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import de.elnonix.mail.R;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.model.MailListModel;
import de.elnonix.mail.provider.MailListModeHandler;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.MailCellTextResourceResolver;
import de.elnonix.mail.utils.TrustedDialogResourceResolver;

import java.util.LinkedList;

import org.apache.commons.lang3.StringUtils;

/**
 * ViewModel for a single mail cell in the mail list.
 */
public class MailCellViewModel extends BaseObservable {
    private final Folder folder;
    public final MailListModel mail;
    private final boolean selected;
    private final MailListModeHandler.ActionModeType actionModeType;
    /**
     * getShowUnread reads this observable rather than the mail, so the unread marker follows later
     * changes to it.
     */
    public final ObservableBoolean seen;
    private final MailCellTextResourceResolver mailCellTextResourceResolver;
    private final TrustedDialogResourceResolver trustedDialogResourceResolver;
    private int position;
    /**
     * Holds the id of the swipe action to offer, which is the opposite of the current state: a
     * seen mail offers mark_as_unseen and an unseen one offers mark_as_seen.
     */
    public final ObservableInt swipeToggleSeenChild;
    private final DateUtils dateUtils;

    /**
     * Builds a cell outside any action mode: unselected, mode NONE, and position left at 0.
     */
    public MailCellViewModel(Folder folder, MailListModel mail, MailCellTextResourceResolver mailCellTextResourceResolver, TrustedDialogResourceResolver trustedDialogResourceResolver, DateUtils dateUtils) {
        this.folder = folder;
        this.mail = mail;
        this.mailCellTextResourceResolver = mailCellTextResourceResolver;
        this.trustedDialogResourceResolver = trustedDialogResourceResolver;
        this.dateUtils = dateUtils;
        actionModeType = MailListModeHandler.ActionModeType.NONE;
        selected = false;
        seen = new ObservableBoolean(mail.isSeen());
        swipeToggleSeenChild = new ObservableInt(mail.isSeen() ? R.id.mark_as_unseen : R.id.mark_as_seen);
    }

    public MailCellViewModel(Folder folder, MailListModel mail, boolean selected, MailListModeHandler.ActionModeType actionModeType, MailCellTextResourceResolver mailCellTextResourceResolver, TrustedDialogResourceResolver trustedDialogResourceResolver, DateUtils dateUtils) {
        this.folder = folder;
        this.mail = mail;
        this.actionModeType = actionModeType;
        this.selected = selected;
        seen = new ObservableBoolean(mail.isSeen());
        this.mailCellTextResourceResolver = mailCellTextResourceResolver;
        this.trustedDialogResourceResolver = trustedDialogResourceResolver;
        swipeToggleSeenChild = new ObservableInt(mail.isSeen() ? R.id.mark_as_unseen : R.id.mark_as_seen);
        this.dateUtils = dateUtils;
    }

    public MailCellViewModel(Folder folder, MailListModel mail, boolean selected, MailListModeHandler.ActionModeType actionModeType, MailCellTextResourceResolver mailCellTextResourceResolver, TrustedDialogResourceResolver trustedDialogResourceResolver, DateUtils dateUtils, int position) {
        // Hands all other setup to the seven-argument constructor and only adds the position.
        this(folder, mail, selected, actionModeType, mailCellTextResourceResolver, trustedDialogResourceResolver, dateUtils);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        // Acts as a flag. It becomes 1 for folders that hold mail the user wrote, so recipients
        // are listed instead of the sender.
        int showRecipients = 0;
        // if the current folder is the sent or draft or outbox folder we are displaying the recipients
        if (folder.isDraftsFolder || folder.isSentFolder || "_internal_OUTBOX_".equals(folder.folderId)) {
            showRecipients = 1;
        }

        LinkedList<Mail.EmailAddress> emailAddressesList = new LinkedList<>();
        if (showRecipients == 1) {
            // show all recipients
            emailAddressesList.addAll(Mail.EmailAddress.fromJson(mail.getEmailTo()));
            emailAddressesList.addAll(Mail.EmailAddress.fromJson(mail.getEmailCc()));
            emailAddressesList.addAll(Mail.EmailAddress.fromJson(mail.getEmailBcc()));
        } else {
            // otherwise we show from
            emailAddressesList.addAll(Mail.EmailAddress.fromJson(mail.getEmailFrom()));
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0, emailAddressesListSize = emailAddressesList.size(); i < emailAddressesListSize; i++) {
            Mail.EmailAddress emailAddress = emailAddressesList.get(i);

            // isEmpty also treats a null realname as empty, so the bare address is shown instead.
            if (StringUtils.isEmpty(emailAddress.realname)) {
                builder.append(emailAddress.email);
            } else {
                // maybe the realname includes html
                builder.append(Html.fromHtml(emailAddress.realname));
            }

            // add ", " only if current is not the last
            if (i < emailAddressesList.size() - 1) {
                builder.append(", ");
            }
        }

        // Example: a list holding realname Ann and then an entry with no realname and address b@x
        // gives "Ann, b@x". An empty list gives an empty string. toString drops any spans that the
        // HTML parsing produced.
        return builder.toString();
    }

    public String getSubject() {
        // A null or empty subject is replaced by the resolver's placeholder text.
        return StringUtils.isEmpty(mail.getSubject()) ? mailCellTextResourceResolver.getEmptyEmailSubjectText() : mail.getSubject();
    }

    public boolean isTrustedDialogMail() {
        return mail.isTrustedDialogMail();
    }

    public boolean isAnswered() {
        return mail.isAnswered();
    }

    public String getBody() {
        return mail.getBody();
    }

    public String getDate() {
        // A non-empty date override is shown as it is. Otherwise the stored date is read as
        // seconds and scaled to milliseconds before formatting, so 90 becomes 90000.
        return StringUtils.isEmpty(mail.getDateOverride()) ? this.dateUtils.formatDate(mail.getDate().longValue() * 1000L, true) : mail.getDateOverride();
    }

    public boolean isAttachment() {
        return mail.isAttachment();
    }

    public boolean isPriority() {
        return mail.isPriority();
    }

    public boolean isFlagged() {
        return mail.isFlagged();
    }

    public boolean isAdMail() {
        return mail.isAdMail();
    }

    public String getHashId() {
        return mail.getMailHashId();
    }

    public long getMailId() {
        return mail.getId();
    }

    /**
     * Reports the selection state that was fixed at construction.
     */
    public boolean getChecked() {
        return selected;
    }

    public String getTrustedDialogMailIconUrl() {
        return trustedDialogResourceResolver.resolveIconUrlForTrustedDialog(mail.getTrustedDialog());
    }

    public String getTrustedDialogMailLogoUrl() {
        return trustedDialogResourceResolver.resolveLogoUrlForTrustedDialog(mail.getTrustedDialog());
    }

    public boolean getCheckboxVisible() {
        // Checkboxes appear only in EDIT and SEARCH_EDIT modes, and never on ad cells.
        return !mail.isAdMail() && (this.actionModeType == MailListModeHandler.ActionModeType.EDIT ||
                this.actionModeType == MailListModeHandler.ActionModeType.SEARCH_EDIT);
    }

    public boolean isMailAd() {
        return mail.isAdMail();
    }

    public int getStyle() {
        // Ad cells get style 3 and all other cells get 1.
        return mail.isAdMail() ? 3 : 1;
    }

    public String getMailBodyUrl() {
        return mail.getMailBodyUrl();
    }

    public boolean getShowUnread() {
        // Ad cells never show the unread marker, whatever their seen state.
        return !seen.get() && !isAdMail();
    }
}
