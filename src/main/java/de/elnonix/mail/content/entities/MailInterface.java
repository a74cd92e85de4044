/*
 * Declares read accessors for a mail that match Mail's stored fields, but expose the address lists
 * as List and the attachments as Iterable. getFolder and isFlagged have no matching field in Mail,
 * so an implementation needs other data for them.
 */
package de.elnonix.mail.content.entities;

import de.elnonix.mail.valueobjects.TrustedDialog;

import java.util.List;

public interface MailInterface {

	String getHashId();

	long getId();

	String getEmail();

	int getSize();

	Folder getFolder();

	long getReceivedDate();

	long getSendDate();

	String getDateOverride();

	boolean isUnseen();

	boolean isAnswered();

	boolean isDeleted();

	String getSubject();

	List<Mail.EmailAddress> getFrom();

	List<Mail.EmailAddress> getReplyto();

	List<Mail.EmailAddress> getTo();

	List<Mail.EmailAddress> getCc();

	List<Mail.EmailAddress> getBcc();

	String getStore();

	boolean hasAttachment();

	int getPrio();

	int getFaxpages();

	boolean isVoicemail();

	boolean isAppointment();

	boolean isFlagged();

	boolean isFax();

	boolean isSMS();

	String getTrackingField1();

	String getTrackingField2();

	String getTrackingField3();

	String getTrackingCheckId();

	String getAnsweredMailHashId();

	TrustedDialog getTrustedDialogImages();

	String getMailBodyUrl();

	Iterable<Attachment> getAttachments();
}
