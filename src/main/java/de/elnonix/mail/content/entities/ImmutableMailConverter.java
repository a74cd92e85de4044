/*
 * Turns the current row of an Android Cursor, together with a Folder supplied by the caller, into
 * an ImmutableMail. Columns are read by name. Integer flag columns become booleans, the five
 * address columns are parsed with Mail.EmailAddress.fromJson, and the trusted dialog column goes
 * through TrustedDialog.unparcelFromString. All the values are then passed to
 * ImmutableMail.Builder.
 */
package de.elnonix.mail.content.entities;

import android.database.Cursor;

import de.elnonix.mail.valueobjects.TrustedDialog;

import java.util.ArrayList;

public class ImmutableMailConverter {

    /**
     * The private constructor means the class is used only through its static method.
     */
    private ImmutableMailConverter() { }

    /**
     * The cursor must already be positioned on a row. Every column index is looked up by name on
     * each call, and the cursor is neither moved nor closed here.
     */
    public static ImmutableMail from(Cursor c, Folder folder) {
        String hashId = c.getString(c.getColumnIndex("_id"));
        long id = c.getLong(c.getColumnIndex("id"));
        String email = c.getString(c.getColumnIndex("email"));
        String store = c.getString(c.getColumnIndex("store"));
        int size = c.getInt(c.getColumnIndex("size"));
        long receivedDate = c.getLong(c.getColumnIndex("received_date"));
        long sendDate = c.getLong(c.getColumnIndex("send_date"));
        String dateOverride = c.getString(c.getColumnIndex("date_override"));
        // A flag is true only when the column holds exactly 1. For example, 1 gives true, while 0
        // and 2 both give false.
        boolean unseen = c.getInt(c.getColumnIndex("unseen")) == 1;
        boolean answered = c.getInt(c.getColumnIndex("answered")) == 1;
        String answeredMailHash = c.getString(c.getColumnIndex("answered_mail_hash_id"));
        boolean deleted = c.getInt(c.getColumnIndex("deleted")) == 1;
        String subject = c.getString(c.getColumnIndex("subject"));
        ArrayList<Mail.EmailAddress> from = Mail.EmailAddress.fromJson(c.getString(c.getColumnIndex("from")));
        ArrayList<Mail.EmailAddress> replyto = Mail.EmailAddress.fromJson(c.getString(c.getColumnIndex("replyto")));
        ArrayList<Mail.EmailAddress> to = Mail.EmailAddress.fromJson(c.getString(c.getColumnIndex("to")));
        ArrayList<Mail.EmailAddress> cc = Mail.EmailAddress.fromJson(c.getString(c.getColumnIndex("cc")));
        ArrayList<Mail.EmailAddress> bcc = Mail.EmailAddress.fromJson(c.getString(c.getColumnIndex("bcc")));
        boolean hasAttachment = c.getInt(c.getColumnIndex("has_attachment")) == 1;
        int prio = c.getInt(c.getColumnIndex("prio"));
        int faxPages = c.getInt(c.getColumnIndex("faxpages"));
        boolean isVoicemail = c.getInt(c.getColumnIndex("is_voicemail")) == 1;
        boolean isAppointment = c.getInt(c.getColumnIndex("is_appointment")) == 1;
        boolean isFax = c.getInt(c.getColumnIndex("is_fax")) == 1;
        boolean isSms = c.getInt(c.getColumnIndex("is_sms")) == 1;
        String trackingField1 = c.getString(c.getColumnIndex("tracking_field_one"));
        String trackingField2 = c.getString(c.getColumnIndex("tracking_field_two"));
        String trackingField3 = c.getString(c.getColumnIndex("tracking_field_three"));
        String trackingCheckId = c.getString(c.getColumnIndex("tracking_check_id"));
        String trustedDialogImages = c.getString(c.getColumnIndex("trusted_dialog_images"));
        TrustedDialog trusted = TrustedDialog.unparcelFromString(trustedDialogImages);
        String mailBodyUrl      = c.getString(c.getColumnIndex("mail_body_url"));

        // Folder goes last in the Builder constructor, after mailBodyUrl. Values for which no
        // setter is called here, such as flagged and attachments, keep the Builder defaults of
        // false and null.
        ImmutableMail.Builder mail = new ImmutableMail.Builder(hashId, id, email, store, size, receivedDate, sendDate, subject, mailBodyUrl, folder)
                .setDateOverride(dateOverride)
                .setUnseen(unseen)
                .setAnswered(answered)
                .setAnsweredMailHashId(answeredMailHash)
                .setDeleted(deleted)
                .setFrom(from)
                .setTo(to)
                .setReplyto(replyto)
                .setCc(cc)
                .setBcc(bcc)
                .setHasAttachment(hasAttachment)
                .setPrio(prio)
                .setFaxpages(faxPages)
                .setVoicemail(isVoicemail)
                .setAppointment(isAppointment)
                .setFax(isFax)
                .setSMS(isSms)
                .setTrackingField1(trackingField1)
                .setTrackingField2(trackingField2)
                .setTrackingField3(trackingField3)
                .setTrackingCheckId(trackingCheckId)
                .setTrustedDialogImages(trusted);

        return mail.build();
    }
}
