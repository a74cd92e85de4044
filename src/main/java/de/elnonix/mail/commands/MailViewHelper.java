/*
 * Turns mail detail actions into effects on the screen: menu titles and visibility, confirmation
 * dialogs, and launches of the compose screen and the folder picker. Every compose launch builds a
 * MailEssentials from the mail's own account, the selected address provider and the chosen
 * recipients. It also passes a status that tells the compose screen how the referenced mail is
 * used. Own addresses are recognized by a case-insensitive match against the account list.
 */
package de.elnonix.mail.commands;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.ex.chips.RecipientEntry;
import com.google.common.collect.Lists;

import de.elnonix.mail.R;
import de.elnonix.mail.SelectFolderActivity;
import de.elnonix.mail.WriteEmailActivity;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.ImmutableMail;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.valueobjects.MailEssentials;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The screen side of the mail detail commands. The fragment is held weakly; once it is gone, or
 * while it is not attached, every call does nothing. Reply, forward and compose open the compose
 * screen with the mail's own account as sender; replies report back with request code 2, the
 * folder picker with request code 4.
 */
public class MailViewHelper implements ViewHelper {

    /**
     * Status values read by the compose screen: 1 and 2 answer a mail, 3 forwards it.
     */
    private static final int STATUS_REPLY = 1;
    private static final int STATUS_REPLY_ALL = 2;
    private static final int STATUS_FORWARD = 3;

    /**
     * Held weakly, so the helper does not keep a destroyed fragment from being collected; get()
     * may return null at any call.
     */
    private final WeakReference<Fragment> fragmentRef;
    private final ImmutableMail mail;
    /**
     * Every lookup loops over this list, so it must not be null; an empty list means no address
     * counts as own and no sender account is found.
     */
    private final List<EmailAccount> ownAccounts;
    private final Provider<SelectedEmailAddress> selectedEmailAddressProvider;

    public MailViewHelper(Fragment fragment,
                          ImmutableMail mail,
                          List<EmailAccount> ownAccounts,
                          Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.mail = mail;
        this.ownAccounts = ownAccounts;
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    }

    /**
     * Sets the spam item's title for the mail's folder and shows reply-all only when it applies.
     * Ad mails use a menu without these items, so missing items are skipped.
     */
    @Override
    public void configureOptionsMenu(Menu menu, boolean unseen, boolean inSpamFolder, boolean replyAllVisible) {
        MenuItem spamItem = menu.findItem(R.id.action_flag_spam);
        if (spamItem != null) {
            // In the spam folder the item offers to undo the spam mark; anywhere else it offers to
            // set it.
            spamItem.setTitle(inSpamFolder ? R.string.tag_as_not_spam : R.string.tag_as_spam);
        }
        MenuItem replyAllItem = menu.findItem(R.id.action_reply_all);
        if (replyAllItem != null) {
            replyAllItem.setVisible(replyAllVisible);
        }
        configureSharedOptionsMenu(menu, unseen);
    }

    /**
     * The read-state item offers the opposite of the current state.
     */
    @Override
    public void configureSharedOptionsMenu(Menu menu, boolean unseen) {
        MenuItem readStateItem = menu.findItem(R.id.action_flag_as_read);
        if (readStateItem != null) {
            readStateItem.setTitle(unseen ? R.string.mark_as_seen : R.string.mark_as_unseen);
        }
    }

    /**
     * A tapped recipient chip starts a new mail to that recipient.
     */
    @Override
    public void onChipClicked(RecipientEntry recipientEntry) {
        showCompose(recipientEntry.getDestination());
    }

    @Override
    public void showReply(String mailHashId, String subject, Mail.EmailAddress sender) {
        // A reply goes to the one sender only, with an empty copy list.
        startCompose(mailHashId, subject, Collections.singletonList(sender),
                Collections.<Mail.EmailAddress>emptyList(), STATUS_REPLY, 2);
    }

    /**
     * The senders get the answer; the other recipients are copied, less the user's own addresses.
     */
    @Override
    public void showReplyToAll(String mailHashId, String subject, List<Mail.EmailAddress> senders,
                               List<Mail.EmailAddress> recipients,
                               List<Mail.EmailAddress> copyRecipients) {
        // Example: with own address A, recipients [A, B] and copies [C], the copy list becomes [B,
        // C]; the senders go to To unfiltered.
        List<Mail.EmailAddress> cc = new ArrayList<>();
        addForeignAddresses(cc, recipients);
        addForeignAddresses(cc, copyRecipients);
        startCompose(mailHashId, subject, senders, cc, STATUS_REPLY_ALL, 2);
    }

    @Override
    public void showForward(String mailHashId, String subject) {
        // No recipients are filled in, and request code -1 takes the startActivity branch in
        // startCompose.
        startCompose(mailHashId, subject, Collections.<Mail.EmailAddress>emptyList(),
                Collections.<Mail.EmailAddress>emptyList(), STATUS_FORWARD, -1);
    }

    /**
     * Opens an empty compose screen; a valid address is filled in as recipient.
     */
    @Override
    public void showCompose(String mailAddress) {
        List<Mail.EmailAddress> to = Lists.newArrayList();
        // A null address or one that fails the platform email pattern leaves the recipients empty
        // instead of stopping the launch.
        if (mailAddress != null && Patterns.EMAIL_ADDRESS.matcher(mailAddress).matches()) {
            to.add(new Mail.EmailAddress(mailAddress, "", mailAddress));
        }
        Fragment fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            MailEssentials mailEssentials = new MailEssentials(getOwnAccount(), selectedEmailAddressProvider,
                    "", to, null, null);
            // No mail hash id is passed, and status 0 is none of the reply or forward values.
            fragment.startActivity(WriteEmailActivity.getLaunchIntent(fragment.getActivity(), ownAccounts,
                    mailEssentials, null, 0));
        }
    }

    @Override
    public void showDialogAndStartCommandAtPositiveButton(String message,
                                                          DialogInterface.OnClickListener positiveButtonListener) {
        Fragment fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            // The negative button only closes the dialog; the command runs only from
            // positiveButtonListener.
            new AlertDialog.Builder(fragment.getActivity())
                    .setMessage(message)
                    .setPositiveButton(R.string.yes, positiveButtonListener)
                    .setNegativeButton(R.string.no, null)
                    .show();
        }
    }

    /**
     * The folder picker gets the shown mail, so it can name its sender and subject.
     */
    @Override
    public void showSelectFolder() {
        Fragment fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            Intent intent = new Intent(fragment.getActivity(), SelectFolderActivity.class);
            // The picker must read the mail under this same key string.
            intent.putExtra("de.elnonix.mail.extras.PARCEL_IMMUTABLE_MAIL", mail);
            fragment.startActivityForResult(intent, 4);
        }
    }

    private void startCompose(String mailHashId, String subject, List<Mail.EmailAddress> to,
                              List<Mail.EmailAddress> cc, int emailStatus, int requestCode) {
        Fragment fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            // to and cc are copied into new lists, because the singleton and empty lists passed in
            // cannot be changed.
            MailEssentials mailEssentials = new MailEssentials(getOwnAccount(), selectedEmailAddressProvider,
                    subject, Lists.newArrayList(to), Lists.newArrayList(cc), null);
            Intent intent = WriteEmailActivity.getLaunchIntent(fragment.getActivity(), ownAccounts,
                    mailEssentials, mailHashId, emailStatus);
            // A forward answers nothing, so it asks for no result.
            if (requestCode < 0) {
                fragment.startActivity(intent);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * The account the shown mail belongs to, or null when it is not among the own accounts; the
     * compose screen then sends from the selected address.
     */
    private EmailAccount getOwnAccount() {
        for (EmailAccount account : ownAccounts) {
            // Accounts without an email are skipped; when several accounts share the address, the
            // first one wins.
            if (account.email != null && account.email.equalsIgnoreCase(mail.getEmail())) {
                return account;
            }
        }
        return null;
    }

    private void addForeignAddresses(List<Mail.EmailAddress> target, List<Mail.EmailAddress> addresses) {
        // A null list, such as a mail with no copy recipients, adds nothing.
        if (addresses == null) {
            return;
        }
        for (Mail.EmailAddress address : addresses) {
            if (!isOwnAddress(address.email)) {
                target.add(address);
            }
        }
    }

    private boolean isOwnAddress(String email) {
        for (EmailAccount account : ownAccounts) {
            // equalsIgnoreCase(null) is false, so a null address is never counted as own and stays
            // in the copy list.
            if (account.email != null && account.email.equalsIgnoreCase(email)) {
                return true;
            }
        }
        return false;
    }
}
