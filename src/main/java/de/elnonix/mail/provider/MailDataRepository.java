package de.elnonix.mail.provider;

import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.model.MailRepositoryContent;

import io.reactivex.Completable;

public interface MailDataRepository extends Repository<String, MailRepositoryContent> {

    /* Loading */

    Completable init();

    /**
     * requestStartIndex is the offset of the first mail to fetch; 0 means the first page.
     */
    Completable read(int requestStartIndex);

    void refresh();

    void updateFolder(Folder folder);

    /* Pagination */
    void requestNextPage();

    /**
     * Synchronous inquiry if this repo is empty (locally).
     *
     * @return true if locally (mail database) no mail messages for the current folder
     */
    boolean isEmptyLocally();
}
