/*
 * Mail list content that can also tell whether a position holds an ad mail.
 */
package de.elnonix.mail.model;

public interface MailRepositoryContent extends RepositoryContent<MailListModel> {
    boolean isMailAdAtPosition(int position);
}
