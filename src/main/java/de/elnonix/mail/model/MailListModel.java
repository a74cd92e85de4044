/*
 * Holds one mail list entry read from a cursor row: addresses, subject, plain body, flags, dates,
 * trusted-dialog images and tracking values. fromCursor maps columns into the constructor, and
 * getAddressTitle turns the JSON sender field into a display string. Equality and hashing cover
 * identity, text, addresses, date and flags. They leave out the date override, trusted dialog, ad
 * flag, store, tracking values and body URL.
 */
package de.elnonix.mail.model;

import android.database.Cursor;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;

import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.valueobjects.TrustedDialog;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class MailListModel {

    /**
     * Set once from the store column; true only when it equals "MAIL_AD".
     */
    private final boolean adMail;
    /**
     * Numeric row id from the id column, separate from mailHashId, which comes from the _id
     * column.
     */
    private final long id;
    /**
     * Parsed from the trusted_dialog_images column; isTrustedDialogMail reads its list icon and
     * logo.
     */
    private final TrustedDialog trustedDialog;
    private boolean answered;
    private boolean attachment;
    private String body;
    /**
     * Always the empty string when built by fromCursor.
     */
    private String title;
    private String dateOverride;
    private String emailBcc;
    private String emailCc;
    private String emailFrom;
    private String emailTo;
    /**
     * fromCursor always sets this to false; only a direct constructor call can set it otherwise.
     */
    private boolean flagged;
    private String mailHashId;
    private boolean priority;
    private boolean seen;
    /**
     * Boxed from the primitive constructor argument, so it is never null after construction;
     * equals and hashCode still handle null.
     */
    private Long date;
    private String subject;
    private String store;
    private String trackingField1;
    private String trackingField2;
    private String trackingField3;
    private String trackingCheckId;
    private String mailBodyUrl;

    public MailListModel(long id, String mailHashId, String title, String subject, String body,
                         String emailTo, String emailCc, String emailBcc, String emailFrom, String dateOverride,
                         long date, boolean seen, boolean attachment,
                         boolean priority, boolean flagged, boolean answered, TrustedDialog trustedDialog, boolean adMail, String store,
                         String trackingField1, String trackingField2, String trackingField3, String trackingCheckId, String mailBodyUrl) {
        this.adMail = adMail;
        this.answered = answered;
        this.attachment = attachment;
        this.body = body;
        this.date = date;
        this.dateOverride = dateOverride;
        this.emailBcc = emailBcc;
        this.emailCc = emailCc;
        this.emailFrom = emailFrom;
        this.emailTo = emailTo;
        this.flagged = flagged;
        this.title = title;
        this.id = id;
        this.mailHashId = mailHashId;
        this.priority = priority;
        this.seen = seen;
        this.subject = subject;
        this.trustedDialog = trustedDialog;
        this.store = store;
        this.trackingField1 = trackingField1;
        this.trackingField2 = trackingField2;
        this.trackingField3 = trackingField3;
        this.trackingCheckId = trackingCheckId;
        this.mailBodyUrl = mailBodyUrl;
    }

    /**
     * Reads the cursor's current row, so the caller must position the cursor first; a null cursor
     * throws IllegalStateException. Only trusted_dialog_images is parsed into an object; the other
     * columns are copied as text or numbers, or turned into flags.
     */
    public static MailListModel fromCursor(Cursor cursor) {
        if (cursor == null) {
            throw new IllegalStateException("Cursor should never be null");
        }

        TrustedDialog s = TrustedDialog.unparcelFromString(
                cursor.getString(cursor.getColumnIndex("trusted_dialog_images")));

        long _id = cursor.getLong(cursor.getColumnIndex("id"));
        String subject = cursor.getString(cursor.getColumnIndex("subject"));
        // Holds the seen flag passed to the constructor: true when the unseen column is 0, false
        // for any other value.
        boolean unseen = cursor.getInt(cursor.getColumnIndex("unseen")) == 0;
        String mailHashId = cursor.getString(cursor.getColumnIndex("_id"));
        boolean adMail = "MAIL_AD".equals(cursor.getString(cursor.getColumnIndex("store")));

        String plain = cursor.getString(cursor.getColumnIndex("plain"));

        // Each of these flags is true only for the stored value 1; 0, 2 or any other value gives
        // false.
        boolean hasAttachment = cursor.getInt(cursor.getColumnIndex("has_attachment")) == 1;
        boolean answered = cursor.getInt(cursor.getColumnIndex("answered")) == 1;
        boolean prio = cursor.getInt(cursor.getColumnIndex("prio")) == 1;

        long sendDate = cursor.getLong(cursor.getColumnIndex("send_date"));
        String dateOverride = cursor.getString(cursor.getColumnIndex("date_override"));
        String to = cursor.getString(cursor.getColumnIndex("to"));
        String cc = cursor.getString(cursor.getColumnIndex("cc"));
        String bcc = cursor.getString(cursor.getColumnIndex("bcc"));
        String from = cursor.getString(cursor.getColumnIndex("from"));

        String store = cursor.getString(cursor.getColumnIndex("store"));
        String trackingField1 = cursor.getString(cursor.getColumnIndex("tracking_field_one"));
        String trackingField2 = cursor.getString(cursor.getColumnIndex("tracking_field_two"));
        String trackingField3 = cursor.getString(cursor.getColumnIndex("tracking_field_three"));
        String trackingCheckId = cursor.getString(cursor.getColumnIndex("tracking_check_id"));

        String mailBodyUrl = cursor.getString(cursor.getColumnIndex("mail_body_url"));

        // Title is fixed to empty and flagged to false. The argument order follows the
        // constructor, with seen before attachment, priority, flagged and answered.
        return new MailListModel(_id, mailHashId, "", subject, plain,
                to, cc, bcc, from, dateOverride, sendDate, unseen,
                hasAttachment, prio, false, answered, s, adMail, store, trackingField1, trackingField2,
                trackingField3, trackingCheckId, mailBodyUrl);
    }

    public String getStore() {
        return store;
    }

    public String getTrackingField1() {
        return trackingField1;
    }

    public String getTrackingField2() {
        return trackingField2;
    }

    public String getTrackingField3() {
        return trackingField3;
    }

    public String getTrackingCheckId() {
        return trackingCheckId;
    }

    public boolean isAdMail() {
        return adMail;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean isAttachment() {
        return attachment;
    }

    public String getBody() {
        return body;
    }

    public Long getDate() {
        return date;
    }

    public String getDateOverride() {
        return dateOverride;
    }

    public String getEmailBcc() {
        return emailBcc;
    }

    public String getEmailCc() {
        return emailCc;
    }

    public String getEmailFrom() {
        return emailFrom;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public long getId() {
        return id;
    }

    public String getMailHashId() {
        return mailHashId;
    }

    public boolean isPriority() {
        return priority;
    }

    public boolean isSeen() {
        return seen;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * True only when both the list icon and the list logo have an image for medium density (160
     * dpi). The trusted dialog must be non-null.
     */
    public boolean isTrustedDialogMail() {
        return trustedDialog.iconForList.hasImageForDensity(DisplayMetrics.DENSITY_MEDIUM)
                && trustedDialog.logoForList.hasImageForDensity(DisplayMetrics.DENSITY_MEDIUM);
    }

    public TrustedDialog getTrustedDialog() {
        return trustedDialog;
    }

    /**
     * Parses the sender JSON into addresses and joins them with ", ". It uses the HTML-decoded
     * real name where present and the bare email otherwise. For example, Anna with a@host followed
     * by an unnamed b@host gives "Anna, b@host", with no separator after the last entry.
     */
    public String getAddressTitle() {
            ArrayList<Mail.EmailAddress> froms = Mail.EmailAddress.fromJson(getEmailFrom());
            SpannableStringBuilder res = new SpannableStringBuilder();
            for (int i = 0; i < froms.size(); i++) {
                Mail.EmailAddress a = froms.get(i);
                if (StringUtils.isEmpty(a.realname)) {
                    res.append(a.email);
                } else {
                    res.append(Html.fromHtml(a.realname));
                }
                if (i < froms.size() - 1) {
                    res.append(", ");
                }
            }
            return res.toString();
    }

    public String getMailBodyUrl() {
        return mailBodyUrl;
    }

    /**
     * Only objects of exactly this class can be equal. mailHashId must be non-null, as it is
     * compared without a null check. The fields left out here are also left out of hashCode, which
     * keeps the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MailListModel that = (MailListModel) o;

        if (id != that.id) return false;
        if (seen != that.seen) return false;
        if (attachment != that.attachment) return false;
        if (priority != that.priority) return false;
        if (flagged != that.flagged) return false;
        if (answered != that.answered) return false;
        if (!mailHashId.equals(that.mailHashId)) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subject != null ? !subject.equals(that.subject) : that.subject != null) return false;
        if (body != null ? !body.equals(that.body) : that.body != null) return false;
        if (emailTo != null ? !emailTo.equals(that.emailTo) : that.emailTo != null) return false;
        if (emailCc != null ? !emailCc.equals(that.emailCc) : that.emailCc != null) return false;
        if (emailBcc != null ? !emailBcc.equals(that.emailBcc) : that.emailBcc != null) return false;
        if (emailFrom != null ? !emailFrom.equals(that.emailFrom) : that.emailFrom != null) return false;
        return !(date != null ? !date.equals(that.date) : that.date != null);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its halves: for id 2^32 + 5, the high word 1
        // XOR the low word 5 gives 4.
        int result = (int) (id ^ (id >>> 32));
        // Then mixes in each remaining field with the usual multiply-by-31 step, counting nulls as
        // 0 and true flags as 1. It uses the same field set as equals.
        result = 31 * result + mailHashId.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subject != null ? subject.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        result = 31 * result + (emailTo != null ? emailTo.hashCode() : 0);
        result = 31 * result + (emailCc != null ? emailCc.hashCode() : 0);
        result = 31 * result + (emailBcc != null ? emailBcc.hashCode() : 0);
        result = 31 * result + (emailFrom != null ? emailFrom.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (seen ? 1 : 0);
        result = 31 * result + (attachment ? 1 : 0);
        result = 31 * result + (priority ? 1 : 0);
        result = 31 * result + (flagged ? 1 : 0);
        result = 31 * result + (answered ? 1 : 0);
        return result;
    }
}
