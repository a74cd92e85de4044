/*
 * Holds the texts shown after deleting one or several outbox mails, as final fields fixed at
 * construction.
 */
package de.elnonix.mail.ui.repository;

public class DeleteOutboxMailTextResourceProvider {
	public final String singleMailDeletedText;
	public final String multipleMailsDeletedText;

	public DeleteOutboxMailTextResourceProvider(String singleMailDeletedText, String multipleMailsDeletedText) {
		this.singleMailDeletedText = singleMailDeletedText;
		this.multipleMailsDeletedText = multipleMailsDeletedText;
	}
}
