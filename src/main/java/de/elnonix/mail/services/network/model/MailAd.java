/*
 * Carries one advertisement as plain public fields and converts it into the app's mail entities so
 * it can be listed like a mail. toMail builds a Mail whose hash id and numeric id both come from
 * position, and reads the selected email address from the application-wide store. toMailBody then
 * wraps such a Mail with a plain-text body.
 */
package de.elnonix.mail.services.network.model;

import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.valueobjects.ImageClass;
import de.elnonix.mail.valueobjects.TrustedDialog;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class MailAd
{
    public int position;

    public String sender = "";
    public String subject = "";
    public String preview = "";
    public String iconLow = "";
    public String iconHigh = "";
    public String promotext = "";
    public String contentUrl = "";

    public String trackClick = "";
    public String trackDisplay = "";
    public String trackDelete = "";

    public boolean unseen = true;

    public Mail toMail(long date) {
        // The hash id depends only on position, so ads at the same position get the same id;
        // position 3 gives "mail_ad_3".
        Mail mail = new Mail(generateHashIdForAdAtPosition(position));
        mail.id = position;
        mail.email = MailApplication.getsSelectedEmailAddressStore().getOrDefault().value;
        mail.store = "MAIL_AD";

        mail.size = 0;

        mail.folderId = "INBOX";

        mail.receivedDate = date;
        mail.sendDate = date;

        mail.dateOverride = promotext;

        mail.unseen = unseen;
        mail.answered = false;
        mail.deleted = false;
        mail.subject = subject;
        mail.from = new ArrayList<>();
        mail.from.add(new Mail.EmailAddress("", sender, "fake@mail.example"));
        mail.replyto = new ArrayList<>();
        mail.to = new ArrayList<>();
        mail.cc = new ArrayList<>();
        mail.bcc = new ArrayList<>();
        mail.hasAttachment = false;
        mail.prio = 3;
        mail.faxpages = 0;
        mail.isVoicemail = false;
        mail.isAppointment = false;
        mail.isFax = false;
        mail.isSMS = false;

        mail.mailBodyUrl = contentUrl;

        // The three tracking values are assigned in the order display, click, delete, which
        // differs from the order in which the fields are declared above.
        mail.trackingField1 = trackDisplay;
        mail.trackingField2 = trackClick;
        mail.trackingField3 = trackDelete;
        // The first two image slots get empty ImageClass instances, and the last two are both
        // built from this ad.
        mail.trustedDialogImages =
                new TrustedDialog(new ImageClass(), new ImageClass(), ImageClass.fromMailAd(this), ImageClass.fromMailAd(this));

        return mail;
    }

    /**
     * Shared by toMail so other code can rebuild an ad's hash id from its position alone.
     */
    public static String generateHashIdForAdAtPosition(int position){
        return "mail_ad_" + position;
    }

    public MailBody toMailBody(Mail mail)
    {
        MailBody body = new MailBody();
        body.mail = mail;
        // Requires preview to be non-null, since trim() is called on it first; an empty or
        // whitespace-only preview falls back to the mail's subject, so a preview of "  " yields
        // the subject text.
        body.plain = StringUtils.isEmpty(preview.trim()) ? mail.subject : this.preview;

        return body;
    }

    public static class ApiResponseDelete
    {
        public String response;
    }
}
