/*
 * Holds the texts for one deleted mail and for several deleted mails, as final fields set once by
 * the caller.
 */
package de.elnonix.mail.ui.repository;

public class DeleteMailTextResourceProvider {
	public final String singleMailDeletedText;
	public final String multipleMailsDeletedText;

	public DeleteMailTextResourceProvider(String singleMailDeletedText, String multipleMailsDeletedText) {
		this.singleMailDeletedText = singleMailDeletedText;
		this.multipleMailsDeletedText = multipleMailsDeletedText;
	}
}
