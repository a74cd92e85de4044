/*
 * Contact list content that also reports which letter section each position belongs to.
 */
package de.elnonix.mail.model;

public interface ContactRepositoryContent extends RepositoryContent<ContactModel> {
    String getSectionLetter(int position);
    boolean isNewSection(int position);
}
