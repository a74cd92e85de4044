/*
 * Carries a composed mail between UI components and turns it into a MailBody with its Mail entity
 * for the sync mechanism. The Parcel constructor and writeToParcel must read and write the fields
 * in the same order. createTime is set once at construction and travels through the parcel, so a
 * restored copy derives the same generated hash id. createApiRepresentation either reuses the
 * draft's Mail or builds a new one, then fills in the body and links the attachments to that mail.
 */
package de.elnonix.mail.valueobjects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.content.entities.PendingMailAction;
import de.elnonix.mail.utils.StringUtils;

import java.util.List;

/**
 * This is just the transfer-object between UI and database and no persistence object! To work with
 * Mail Sync mechanism, it has to get converted into {@link MailBody}.
 */
public class MailRepresentation implements Parcelable {


	/**
	 * Picks the pending action kind, the folder-type name and the prefix used for the generated
	 * hash id.
	 */
	public final Action action;

	public final MailEssentials mailEssentials;
	public final String plainBody;

	/**
	 * Absent means a plain-text-only mail; the Optional fields cross the parcel as nullable values
	 * and come back through fromNullable.
	 */
	public final Optional<String> htmlBody;
	
	public final List<Attachment> attachments;

	// If this mail is based on a mail in drafts folder.
	public final Optional<Mail> fromDraft;

	public final Optional<String> answeredMailHashId;

	/**
	 * Used only to derive the hash id of a newly built Mail, so it must survive parcelling
	 * unchanged.
	 */
	private final long createTime; // for identification

	public enum Action {
		/**
		 * Each constant ties a pending action to a folder-type name and a hash id prefix; the
		 * prefix also decides the extra HTML spacing in createApiRepresentation.
		 */
		SEND_MAIL(PendingMailAction.Action.SEND, "is_sent_folder", "send_"),
		SAVE_DRAFT(PendingMailAction.Action.SAVE, "is_drafts_folder", "draft_");
		
		public final PendingMailAction.Action pendingMailAction;
		public final String folderTypeForDB;

		public final String prefix;

		Action(PendingMailAction.Action pendingMailAction, String folderTypeForDB, String prefix) {
			this.pendingMailAction = pendingMailAction;
			this.folderTypeForDB = folderTypeForDB;
			this.prefix = prefix;
		}
	}

	public MailRepresentation(Action action, MailEssentials mailEssentials, String plainBody, Optional<String> htmlBody,
							  List<Attachment> attachments, Optional<Mail> fromDraft,
							  Optional<String> answeredMailHashId) {
		this.action = action;
		this.mailEssentials = mailEssentials;
		this.plainBody = plainBody;
		this.htmlBody = htmlBody;
		this.attachments = attachments;
		this.fromDraft = fromDraft;
		this.answeredMailHashId = answeredMailHashId;

		createTime = System.currentTimeMillis();
	}

	/**
	 * Mirrors writeToParcel field by field; changing the order in one without the other misreads
	 * every following value.
	 */
	private MailRepresentation(Parcel in) {
		this.createTime = in.readLong();

		this.action = Action.valueOf(in.readString());
		this.mailEssentials = in.readParcelable(MailEssentials.class.getClassLoader());
		this.plainBody = in.readString();
		this.htmlBody = Optional.fromNullable(in.readString());
		// The count written before the list only presizes the list; readTypedList fills it.
		this.attachments = Lists.newArrayListWithExpectedSize(in.readInt());
		in.readTypedList(this.attachments, Attachment.CREATOR);
		// A null parcelable, written when no draft exists, becomes Optional.absent().
		this.fromDraft = Optional.<Mail>fromNullable(in.readParcelable(Mail.class.getClassLoader()));
		this.answeredMailHashId = Optional.fromNullable(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(createTime);

		dest.writeString(action.name());
		dest.writeParcelable(mailEssentials, 0);
		dest.writeString(plainBody);
		dest.writeString(htmlBody.isPresent() ? htmlBody.get() : null); // Android doesn't support Guava's Optional by default
		// Size goes first so the reading constructor can presize its list before readTypedList.
		dest.writeInt(attachments.size());
		dest.writeTypedList(attachments);
		dest.writeParcelable(fromDraft.isPresent() ? fromDraft.get() : null, 0);
		dest.writeString(answeredMailHashId.isPresent() ? answeredMailHashId.get() : null);
	}


	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<MailRepresentation> CREATOR = new Creator<MailRepresentation>() {
		@Override
		public MailRepresentation createFromParcel(Parcel in) {
			return new MailRepresentation(in);
		}

		@Override
		public MailRepresentation[] newArray(int size) {
			return new MailRepresentation[size];
		}
	};

	/**
	 * Converts the mail to a {@link Mail} Object. And creates the Body as {@link MailBody}
	 *
	 * @return MailBody Object
	 */
	public MailBody createApiRepresentation() {

		final Mail mail;
		// A draft-based mail keeps the draft's own Mail and identity instead of getting a new
		// generated one.
		if (fromDraft.isPresent()) {
			mail = fromDraft.get();
		}
		else {
			// The same createTime always gives the same hash id, e.g. repeated calls on one
			// instance with SAVE_DRAFT each give "draft_" plus the same MD5 string, while mail.id
			// takes the current clock and can differ per call.
			mail = new Mail(action.prefix + StringUtils.getMD5HashedString(String.valueOf(createTime)));
			mail.id = System.currentTimeMillis();
			mail.store = "";
			mail.size = 0;
			mail.unseen = false;
			mail.answered = false;
			mail.deleted = false;
			mail.prio = 0;
			mail.faxpages = 0;
			mail.isVoicemail = false;
			mail.isAppointment = false;
			mail.isFax = false;
			mail.isSMS = false;
		}

		// Only set when present, so a draft's existing value is otherwise left as it was.
		if (answeredMailHashId.isPresent()) {
			mail.answeredMailHashId = answeredMailHashId.get();
		}

		mailEssentials.fillIn(mail);

		final MailBody body = new MailBody();
		// Exactly one of html and plain carries content; the other is set to an empty string.
		if (!htmlBody.isPresent()) {
			body.html = "";
			body.plain = plainBody;
		}
		else {
			// Plain text is HTML-escaped, its newlines become breaks, and the HTML part is wrapped
			// in a div; e.g. send action with plain "Hi\nBye" gives
			// "Hi<br/>Bye<br/><br/><div>…</div>", while a draft omits the two extra breaks.
			String textContent = TextUtils.htmlEncode(plainBody).replace("\n", "<br/>")
					+ (action.prefix.startsWith("send") ? "<br/><br/>" : "")
					+ "<div>" + htmlBody.get() + "</div>";

			body.html = textContent;
			body.plain = "";
		}


		if (attachments.isEmpty()) {
			mail.hasAttachment = false;
		}
		else {
			// Mutates the passed Attachment objects in place: each gets its back-reference to the
			// mail before its hash id is generated.
			for (final Attachment attachment : attachments) {
				attachment.mail = mail;
				attachment.generateHashId(true);
			}

			mail.attachments = attachments;
			mail.hasAttachment = true;
		}

		body.mail = mail;
		return body;
	}
}
