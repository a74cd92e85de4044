/*
 * Holds one mail's metadata as fields that are set once and read through the MailInterface
 * getters, and lets that record be written into and read back from an Android Parcel. Instances
 * come from two places. The nested Builder takes ten required values in its constructor and
 * optional values through chained setters, and build copies all of them into a new instance.
 * CREATOR and the Parcel constructor rebuild an instance from a Parcel. The Parcel constructor
 * must read fields in exactly the order and with exactly the types that writeToParcel writes them,
 * because Parcel reads are positional.
 */
package de.elnonix.mail.content.entities;

import android.os.Parcel;
import android.os.Parcelable;

import de.elnonix.mail.valueobjects.TrustedDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Because it implements Parcelable, instances can be passed between Android components. The public
 * static CREATOR field further down is what the Parcelable contract needs in order to rebuild them
 * on the receiving side.
 */
public class ImmutableMail implements MailInterface, Parcelable {

    /* META */
    private final String hashId;
    private final long id;
    private final String email;
    private final Folder folder;
    private final String store;
    private final int size;
    private final long receivedDate;
    private final long sendDate;
    /**
     * Starts as an empty string from the Builder unless setDateOverride is called. When it comes
     * from a Parcel it is whatever string was written, which may also be null.
     */
    private final String dateOverride;
    private final boolean unseen;
    private final boolean answered;
    private final boolean deleted;
    private final boolean flagged;
    private final String subject;
    /**
     * Each of the five address lists is null when its Builder setter was never called. The Parcel
     * code keeps a null list distinct from an empty one, so a getter can return either.
     */
    private final List<Mail.EmailAddress> from;
    private final List<Mail.EmailAddress> replyto;
    private final List<Mail.EmailAddress> to;
    private final List<Mail.EmailAddress> cc;
    private final List<Mail.EmailAddress> bcc;
    private final boolean hasAttachment;
    /**
     * Stored as an Iterable even though the Builder accepts a Collection. The reference is kept as
     * given, and it stays null unless setAttachments is called.
     */
    private final Iterable<Attachment> attachments;
    private final int prio;
    /**
     * Defaults to -1 in the Builder, not 0. Code that reads it should not treat the two values as
     * the same.
     */
    private final int faxpages;
    private final boolean isVoicemail;
    private final boolean isAppointment;
    private final boolean isFax;
    private final boolean isSMS;
    private final String trackingField1;
    private final String trackingField2;
    private final String trackingField3;
    private final String trackingCheckId;
    private final String answeredMailHashId;
    /**
     * May be null: the Builder defaults it to null, and Parcel writeValue/readValue carry a null
     * through unchanged.
     */
    private final TrustedDialog trustedDialogImages;
    private final String mailBodyUrl;

    /**
     * The only way to construct an instance apart from the Parcel constructor. It assigns each
     * builder field by reference, so list and attachment objects are shared with whoever passed
     * them to the setters, while scalar values are fixed at build time.
     */
    private ImmutableMail(Builder builder) {
        this.hashId = builder.hashId;
        this.id = builder.id;
        this.email = builder.email;
        this.folder = builder.folder;
        this.store = builder.store;
        this.size = builder.size;
        this.receivedDate = builder.receivedDate;
        this.sendDate = builder.sendDate;
        this.dateOverride = builder.dateOverride;
        this.unseen = builder.unseen;
        this.answered = builder.answered;
        this.deleted = builder.deleted;
        this.flagged = builder.flagged;
        this.subject = builder.subject;
        this.from = builder.from;
        this.replyto = builder.replyto;
        this.to = builder.to;
        this.cc = builder.cc;
        this.bcc = builder.bcc;
        this.hasAttachment = builder.hasAttachment;
        this.attachments = builder.attachments;
        this.prio = builder.prio;
        this.faxpages = builder.faxpages;
        this.isVoicemail = builder.isVoicemail;
        this.isAppointment = builder.isAppointment;
        this.isFax = builder.isFax;
        this.isSMS = builder.isSMS;
        this.trackingField1 = builder.trackingField1;
        this.trackingField2 = builder.trackingField2;
        this.trackingField3 = builder.trackingField3;
        this.trackingCheckId = builder.trackingCheckId;
        this.answeredMailHashId = builder.answeredMailHashId;
        this.trustedDialogImages = builder.trustedDialogImages;
        this.mailBodyUrl = builder.mailBodyUrl;
    }

    /**
     * Required values are final and set only in the constructor, and optional values start at the
     * defaults declared further down. Every setter returns this so calls can be chained. build can
     * be called more than once, and each call returns a new ImmutableMail that reflects the
     * builder's state at that moment.
     */
    public static class Builder {

        /* META */
        private final String hashId;
        private final long id;
        private final String email;
        private final Folder folder;
        private final String store;
        private final int size;
        private final long receivedDate;
        private final long sendDate;
        private final String subject;
        private final String mailBodyUrl;

        public Builder setDateOverride(String dateOverride) {
            this.dateOverride = dateOverride;
            return this;
        }

        public Builder setFaxpages(int faxpages) {
            this.faxpages = faxpages;
            return this;
        }

        public Builder setAnsweredMailHashId(String answeredMailHashId) {
            this.answeredMailHashId = answeredMailHashId;
            return this;
        }

        public Builder setUnseen(boolean unseen) {
            this.unseen = unseen;
            return this;
        }

        public Builder setAnswered(boolean answered) {
            this.answered = answered;
            return this;
        }

        public Builder setDeleted(boolean deleted) {
            this.deleted = deleted;
            return this;
        }

        public Builder setFlagged(boolean flagged) {
            this.flagged = flagged;
            return this;
        }

        /**
         * Takes an ArrayList but the mail exposes it as a List. The same list object is stored, so
         * adding to it after build also changes what getFrom returns.
         */
        public Builder setFrom(ArrayList<Mail.EmailAddress> from) {
            this.from = from;
            return this;
        }

        public Builder setReplyto(ArrayList<Mail.EmailAddress> replyto) {
            this.replyto = replyto;
            return this;
        }

        public Builder setTo(ArrayList<Mail.EmailAddress> to) {
            this.to = to;
            return this;
        }

        public Builder setCc(ArrayList<Mail.EmailAddress> cc) {
            this.cc = cc;
            return this;
        }

        public Builder setBcc(ArrayList<Mail.EmailAddress> bcc) {
            this.bcc = bcc;
            return this;
        }

        public Builder setTrustedDialogImages(TrustedDialog trustedDialogImages) {
            this.trustedDialogImages = trustedDialogImages;
            return this;
        }

        public Builder setTrackingField1(String trackingField1) {
            this.trackingField1 = trackingField1;
            return this;
        }

        public Builder setTrackingField2(String trackingField2) {
            this.trackingField2 = trackingField2;
            return this;
        }

        public Builder setTrackingField3(String trackingField3) {
            this.trackingField3 = trackingField3;
            return this;
        }

        public Builder setTrackingCheckId(String trackingCheckId) {
            this.trackingCheckId = trackingCheckId;
            return this;
        }

        public Builder setHasAttachment(boolean hasAttachment) {
            this.hasAttachment = hasAttachment;
            return this;
        }

        /**
         * Any Collection is accepted here. The mail keeps it only as an Iterable.
         */
        public Builder setAttachments(Collection<Attachment> attachments) {
            this.attachments = attachments;
            return this;
        }

        public Builder setPrio(int prio) {
            this.prio = prio;
            return this;
        }

        public Builder setVoicemail(boolean isVoicemail) {
            this.isVoicemail = isVoicemail;
            return this;
        }

        public Builder setAppointment(boolean isAppointment) {
            this.isAppointment = isAppointment;
            return this;
        }

        public Builder setFax(boolean isFax) {
            this.isFax = isFax;
            return this;
        }

        public Builder setSMS(boolean isSMS) {
            this.isSMS = isSMS;
            return this;
        }

        /**
         * Performs no validation: null required values and unset optional values pass straight
         * into the mail.
         */
        public ImmutableMail build() {
            return new ImmutableMail(this);
        }

        /**
         * Defaults used when a setter is not called: booleans are false, strings start empty
         * rather than null, lists, attachments and the trusted dialog are null, prio is 0 and
         * faxpages is -1.
         */
        private boolean unseen = false;
        private boolean answered = false;
        private String answeredMailHashId = "";
        private boolean deleted = false;
        private boolean flagged = false;
        private ArrayList<Mail.EmailAddress> from = null;
        private ArrayList<Mail.EmailAddress> replyto = null;
        private ArrayList<Mail.EmailAddress> to = null;
        private ArrayList<Mail.EmailAddress> cc = null;
        private ArrayList<Mail.EmailAddress> bcc = null;
        private String trackingField1 = "";
        private String trackingField2 = "";
        private String trackingField3 = "";
        private String trackingCheckId = "";
        private boolean hasAttachment = false;
        private Collection<Attachment> attachments = null;
        private int prio = 0;
        private String dateOverride = "";
        /**
         * -1 is the starting value here, so a mail built without setFaxpages reports -1 pages
         * rather than 0.
         */
        private int faxpages = -1;
        private boolean isVoicemail = false;
        private boolean isAppointment = false;
        private boolean isFax = false;
        private boolean isSMS = false;

        private TrustedDialog trustedDialogImages = null;

        /**
         * The parameter order differs from the field order: subject and mailBodyUrl come after the
         * dates, and folder comes last. Callers passing several Strings in a row must match this
         * order, because the compiler cannot catch swapped arguments of the same type.
         */
        public Builder(String hashId, long id, String email, String store, int size, long receivedDate, long sendDate, String subject, String mailBodyUrl, Folder folder) {
            this.hashId = hashId;
            this.id = id;
            this.email = email;
            this.store = store;
            this.size = size;
            this.receivedDate = receivedDate;
            this.sendDate = sendDate;
            this.subject = subject;
            this.mailBodyUrl = mailBodyUrl;
            this.folder = folder;
        }
    }

    /* META */
    @Override public String getHashId() { return this.hashId; }
    /**
     * Every getter returns the stored value or reference directly. The list, attachment, folder
     * and trusted dialog getters can return null.
     */
    @Override public long getId() { return this.id; }
    @Override public String getEmail() { return this.email; }
    @Override public Folder getFolder() { return this.folder; }
    @Override public String getStore() { return this.store; }
    @Override public int getSize() { return this.size; }
    @Override public long getReceivedDate() { return this.receivedDate; }
    @Override public long getSendDate() { return this.sendDate; }
    @Override public String getDateOverride() { return this.dateOverride; }
    @Override public boolean isUnseen() { return this.unseen; }
    @Override public boolean isAnswered() { return this.answered; }
    @Override public boolean isDeleted() { return this.deleted; }
    @Override public boolean isFlagged() { return this.flagged; }
    @Override public String getSubject() { return this.subject; }
    @Override public List<Mail.EmailAddress> getFrom() { return this.from; }
    @Override public List<Mail.EmailAddress> getReplyto() { return this.replyto; }
    @Override public List<Mail.EmailAddress> getTo() { return this.to; }
    @Override public List<Mail.EmailAddress> getCc() { return this.cc; }
    @Override public List<Mail.EmailAddress> getBcc() { return this.bcc; }
    @Override public boolean hasAttachment() { return this.hasAttachment; }
    @Override public Iterable<Attachment> getAttachments() { return this.attachments; }
    @Override public int getPrio() { return this.prio; }
    @Override public int getFaxpages() { return this.faxpages; }
    @Override public boolean isVoicemail() { return this.isVoicemail; }
    @Override public boolean isAppointment() { return this.isAppointment; }
    @Override public boolean isFax() { return this.isFax; }
    @Override public boolean isSMS() { return this.isSMS; }
    @Override public String getTrackingField1() { return this.trackingField1; }
    @Override public String getTrackingField2() { return this.trackingField2; }
    @Override public String getTrackingField3() { return this.trackingField3; }
    @Override public String getTrackingCheckId() { return this.trackingCheckId; }
    @Override public String getAnsweredMailHashId() { return this.answeredMailHashId; }
    @Override public TrustedDialog getTrustedDialogImages() { return this.trustedDialogImages; }
    @Override public String getMailBodyUrl() { return  this.mailBodyUrl; }

    /**
     * Android looks up this static field by name to unparcel the class. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static Parcelable.Creator<ImmutableMail> CREATOR = new Parcelable.Creator<ImmutableMail>() {
        @Override
        public ImmutableMail createFromParcel(final Parcel source) {
            return new ImmutableMail(source);
        }

        @Override
        public ImmutableMail[] newArray(final int size) {
            return new ImmutableMail[size];
        }
    };

    /**
     * Reads fields in the same sequence that writeToParcel writes them. When adding a field, place
     * it at the same position in both methods, otherwise every value read after it is shifted and
     * misread.
     */
    public ImmutableMail(final Parcel source) {
        this.hashId = source.readString();
        this.id                     = source.readLong();
        this.email                  = source.readString();
        // readValue uses the type tag that writeValue stored before the object. The class loader
        // is passed so the Folder class can be resolved when the value is read back.
        this.folder                 = (Folder) source.readValue(Folder.class.getClassLoader());
        this.store                  = source.readString();
        this.size                   = source.readInt();
        this.receivedDate           = source.readLong();
        this.sendDate               = source.readLong();
        this.dateOverride           = source.readString();
        // Each boolean is stored as one byte. Reading treats any non-zero byte as true, and
        // writing only ever produces 0 or 1.
        this.unseen                 = source.readByte() != 0;
        this.answered               = source.readByte() != 0;
        this.deleted                = source.readByte() != 0;
        this.flagged                = source.readByte() != 0;
        this.subject                = source.readString();
        // A leading flag byte records whether the list existed. For example, a null from list
        // writes 0 and reads back as null, while an empty list writes 1 followed by an empty list
        // and reads back as an empty ArrayList.
        if (source.readByte() == 1) {
            this.from = new ArrayList<>();
            source.readList(this.from, Mail.EmailAddress.class.getClassLoader());
        } else {
            this.from = null;
        }
        if (source.readByte() == 1) {
            this.replyto = new ArrayList<>();
            source.readList(this.replyto, Mail.EmailAddress.class.getClassLoader());
        } else {
            this.replyto = null;
        }
        if (source.readByte() == 1) {
            this.to = new ArrayList<>();
            source.readList(this.to, Mail.EmailAddress.class.getClassLoader());
        } else {
            this.to = null;
        }
        if (source.readByte() == 1) {
            this.cc = new ArrayList<>();
            source.readList(this.cc, Mail.EmailAddress.class.getClassLoader());
        } else {
            this.cc = null;
        }
        if (source.readByte() == 1) {
            this.bcc = new ArrayList<>();
            source.readList(this.bcc, Mail.EmailAddress.class.getClassLoader());
        } else {
            this.bcc = null;
        }
        this.hasAttachment          = source.readByte() != 0;
        // readValue returns Object, so this cast is unchecked. It succeeds as long as the value
        // read back implements Iterable.
        this.attachments            = (Iterable<Attachment>) source.readValue(Attachment.class.getClassLoader());
        this.prio                   = source.readInt();
        this.faxpages               = source.readInt();
        this.isVoicemail            = source.readByte() != 0;
        this.isAppointment          = source.readByte() != 0;
        this.isFax                  = source.readByte() != 0;
        this.isSMS                  = source.readByte() != 0;
        this.trackingField1         = source.readString();
        this.trackingField2         = source.readString();
        this.trackingField3         = source.readString();
        this.trackingCheckId        = source.readString();
        this.answeredMailHashId     = source.readString();
        // A null value comes back as null here, matching the null default in the Builder.
        this.trustedDialogImages    = (TrustedDialog) source.readValue(TrustedDialog.class.getClassLoader());
        this.mailBodyUrl            = source.readString();
    }

    /**
     * Returns 0, which tells Android that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parameter named source is the destination Parcel, and flags is not used. The write order
     * here defines the layout that the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(final Parcel source, final int flags) {
        source.writeString(hashId);
        source.writeLong(this.id);
        source.writeString(this.email);
        source.writeValue(this.folder);
        source.writeString(this.store);
        source.writeInt(this.size);
        source.writeLong(this.receivedDate);
        source.writeLong(this.sendDate);
        source.writeString(this.dateOverride);
        source.writeByte((byte) (this.unseen ? 1 : 0));
        source.writeByte((byte) (this.answered ? 1 : 0));
        source.writeByte((byte) (this.deleted ? 1 : 0));
        source.writeByte((byte) (this.flagged ? 1 : 0));
        source.writeString(this.subject);
        // Writes a 0 byte and nothing else for a null list, or a 1 byte followed by the list. This
        // matches the branches in the Parcel constructor.
        if (this.from == null) {
            source.writeByte((byte) 0);
        } else {
            source.writeByte((byte) 1);
            source.writeList(this.from);
        }
        if (this.replyto == null) {
            source.writeByte((byte) 0);
        } else {
            source.writeByte((byte) 1);
            source.writeList(this.replyto);
        }
        if (this.to == null) {
            source.writeByte((byte) 0);
        } else {
            source.writeByte((byte) 1);
            source.writeList(this.to);
        }
        if (this.cc == null) {
            source.writeByte((byte) 0);
        } else {
            source.writeByte((byte) 1);
            source.writeList(this.cc);
        }
        if (this.bcc == null) {
            source.writeByte((byte) 0);
        } else {
            source.writeByte((byte) 1);
            source.writeList(this.bcc);
        }
        source.writeByte((byte) (this.hasAttachment ? 1 : 0));
        // Written with writeValue, so what gets stored depends on the runtime type of the
        // attachments object, and a null is stored as a null value.
        source.writeValue(this.attachments);
        source.writeInt(this.prio);
        source.writeInt(this.faxpages);
        source.writeByte((byte) (this.isVoicemail ? 1 : 0));
        source.writeByte((byte) (this.isAppointment ? 1 : 0));
        source.writeByte((byte) (this.isFax ? 1 : 0));
        source.writeByte((byte) (this.isSMS ? 1 : 0));
        source.writeString(this.trackingField1);
        source.writeString(this.trackingField2);
        source.writeString(this.trackingField3);
        source.writeString(this.trackingCheckId);
        source.writeString(this.answeredMailHashId);
        source.writeValue(this.trustedDialogImages);
        source.writeString(this.mailBodyUrl);

    }
}
