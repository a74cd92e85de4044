/*
 * Holds four ready-made texts for marking one or several mails as read or unread, passed in by the
 * caller and exposed as final fields.
 */
package de.elnonix.mail.ui.repository;

public class ChangeReadStateOfMailTextResourceProvider {
	public final String singleMailMarkedAsRead;
	public final String multipleMailsMarkedAsRead;
	public final String singleMailsMarkedAsUnread;
	public final String multipleMailsMarkedAsUnread;

	/**
	 * Arguments map in order onto read-single, read-multiple, unread-single and unread-multiple.
	 */
	public ChangeReadStateOfMailTextResourceProvider(String singleMarkedText,
	                                                 String multipleMarkedText,
	                                                 String singleUnMarkedText,
	                                                 String multipleUnMarkedText) {
		this.singleMailMarkedAsRead = singleMarkedText;
		this.multipleMailsMarkedAsRead = multipleMarkedText;
		this.singleMailsMarkedAsUnread = singleUnMarkedText;
		this.multipleMailsMarkedAsUnread = multipleUnMarkedText;
	}
}
