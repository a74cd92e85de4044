/*
 * Captures the header fields of a mail being composed, namely the sender account, subject and the
 * To, Cc and Bcc lists, so they can be parcelled and later copied into a Mail entity through
 * fillIn. One constructor parses raw recipient text with Rfc822Tokenizer. The other takes ready
 * lists and builds a sender from the selected-address provider for when no account is available.
 * fillIn hands the lists themselves to the Mail and stamps it with the current time.
 */
package de.elnonix.mail.valueobjects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

import androidx.annotation.Nullable;

import com.google.common.collect.Lists;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.Mail.EmailAddress;
import de.elnonix.mail.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MailEssentials implements Parcelable {

    public final EmailAccount from;
    public final String subject;
    public final ArrayList<EmailAddress> to;
    public final ArrayList<EmailAddress> cc;
    public final ArrayList<EmailAddress> bcc;

    public MailEssentials(final EmailAccount emailAccount,
                          Provider<SelectedEmailAddress> emailProviderIfAccountNotAvailableYet,
                          final String subject,
                          final CharSequence to,
                          final CharSequence cc,
                          final CharSequence bcc) {
        // Each recipient field is tokenized into a fresh ArrayList, which meets the ArrayList cast
        // in the other constructor.
        this(emailAccount,
                emailProviderIfAccountNotAvailableYet,
                subject,
                Lists.newArrayList(getEmailAddressesFromRecipientEditTextView(to)),
                Lists.newArrayList(getEmailAddressesFromRecipientEditTextView(cc)),
                Lists.newArrayList(getEmailAddressesFromRecipientEditTextView(bcc)));
    }

    /**
     * creates a version (subset) of the mail that is already completed
     */
    public MailEssentials(@Nullable final EmailAccount emailAccount,
                          Provider<SelectedEmailAddress> emailProviderIfAccountNotAvailableYet,
                          final String subject,
                          List<EmailAddress> to,
                          List<EmailAddress> cc,
                          List<EmailAddress> bcc) {
        // The fallback account is built as an argument before the call, so the provider is queried
        // even when an account is passed in.
        this.from = Utils.nvl(emailAccount, createAlternateAccount(emailProviderIfAccountNotAvailableYet));
        this.subject = subject;
        // The value returned by Utils.nvl is cast to ArrayList, so a List of any other type throws
        // ClassCastException here.
        this.to = (ArrayList<EmailAddress>) Utils.nvl(to, Lists.<EmailAddress>newArrayList());
        this.cc = (ArrayList<EmailAddress>) Utils.nvl(cc, Lists.<EmailAddress>newArrayList());
        this.bcc = (ArrayList<EmailAddress>) Utils.nvl(bcc, Lists.<EmailAddress>newArrayList());
    }


    private static EmailAccount createAlternateAccount(Provider<SelectedEmailAddress> selectedEmailAddress) {
        // Only an address is known here, so the second EmailAccount argument is left empty.
        String emailAddress = selectedEmailAddress.getOrDefault().value;
        EmailAccount emailAccount = new EmailAccount(emailAddress, "");
        return emailAccount;
    }

    public void fillIn(Mail m) {
        // Sub-accounts use their parent's address as the mail's account email; only accounts
        // without a parent use their own.
        m.email = from.parent == null ? from.email : from.parent.email;
        m.subject = subject;
        // from gets one entry built from the sender account, while replyto starts empty.
        m.from = Lists.newArrayList(getEmailAddressesFromEmailAccount(from));
        m.replyto = Lists.newArrayListWithExpectedSize(0);

        // The lists are shared, not copied, so later changes to them show up in both this object
        // and the Mail.
        m.to = to;
        m.cc = cc;
        m.bcc = bcc;
        // Both timestamps are seconds since the epoch, taken by integer division of the
        // millisecond clock.
        m.receivedDate = System.currentTimeMillis() / 1000L;
        m.sendDate = System.currentTimeMillis() / 1000L;
    }


    private static Iterable<EmailAddress> getEmailAddressesFromRecipientEditTextView(CharSequence input) {
        // Comma-separated input yields one token per recipient. An entry like Name <local@domain>
        // gives realname Name and email local@domain, and full holds the token rebuilt as text.
        Rfc822Token[] returnedRecipients = Rfc822Tokenizer.tokenize(input);
        ArrayList<EmailAddress> returnList = Lists.newArrayListWithExpectedSize(returnedRecipients.length);
        for (Rfc822Token rfcRecipient : returnedRecipients) {
            EmailAddress newEmailAddress = new EmailAddress();
            newEmailAddress.email = rfcRecipient.getAddress();

            newEmailAddress.realname = rfcRecipient.getName();
            newEmailAddress.full = rfcRecipient.toString();

            returnList.add(newEmailAddress);
        }
        return returnList;
    }

    private static Iterable<EmailAddress> getEmailAddressesFromEmailAccount(EmailAccount emailAccount) {
        ArrayList<EmailAddress> returnList = Lists.newArrayList();
        if (emailAccount != null) {
            EmailAddress newEmailAddress = new EmailAddress();
            newEmailAddress.email = emailAccount.email;

            newEmailAddress.realname = emailAccount.name;
            // full holds only the display name, not combined with the address. A null account
            // gives an empty list.
            newEmailAddress.full = newEmailAddress.realname;

            returnList.add(newEmailAddress);
        }
        return returnList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(from, 0);
        dest.writeString(subject);
        // writeTypedList stores its own count, so the explicit size is read back only as a
        // capacity hint. Each size and list pair must stay in step with the reads in the Parcel
        // constructor.
        dest.writeInt(to.size());
        dest.writeTypedList(to);
        dest.writeInt(cc.size());
        dest.writeTypedList(cc);
        dest.writeInt(bcc.size());
        dest.writeTypedList(bcc);
    }

    public static final Creator<MailEssentials> CREATOR = new Creator<MailEssentials>() {
        @Override
        public MailEssentials createFromParcel(Parcel source) {
            return new MailEssentials(source);
        }

        @Override
        public MailEssentials[] newArray(int size) {
            return new MailEssentials[size];
        }
    };

    private MailEssentials(Parcel in) {
        // Reads in the same order as writeToParcel: account, subject, then a size hint and a list
        // for each of To, Cc and Bcc.
        from = in.readParcelable(EmailAccount.class.getClassLoader());
        subject = in.readString();
        to = Lists.newArrayListWithExpectedSize(in.readInt());
        in.readTypedList(to, EmailAddress.CREATOR);
        cc = Lists.newArrayListWithExpectedSize(in.readInt());
        in.readTypedList(cc, EmailAddress.CREATOR);
        bcc = Lists.newArrayListWithExpectedSize(in.readInt());
        in.readTypedList(bcc, EmailAddress.CREATOR);
    }
}
