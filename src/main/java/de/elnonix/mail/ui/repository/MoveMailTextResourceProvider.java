/*
 * Holds six ready-made texts for moving one or several mails to the trash, to another folder or to
 * spam.
 */
package de.elnonix.mail.ui.repository;

public class MoveMailTextResourceProvider {
	public final String singleMailTrashed;
	public final String multipleMailsTrashed;
	public final String singleMailMoved;
	public final String multipleMailsMoved;
	public final String singleMailMovedToSpam;
	public final String multipleMailsMovedToSpam;

	/**
	 * Arguments come in single/multiple pairs in the order trash, move, spam, and map onto the
	 * fields of the same names.
	 */
	public MoveMailTextResourceProvider(String singleMailTrashed, String multipleMailsTrashed,
	                                    String singleMailMoved, String multipleMailsMoved,
	                                    String singleMailMovedToSpam, String multipleMailsMovedToSpam) {
		this.singleMailTrashed = singleMailTrashed;
		this.multipleMailsTrashed = multipleMailsTrashed;
		this.singleMailMoved = singleMailMoved;
		this.multipleMailsMoved = multipleMailsMoved;
		this.singleMailMovedToSpam = singleMailMovedToSpam;
		this.multipleMailsMovedToSpam = multipleMailsMovedToSpam;
	}
}
