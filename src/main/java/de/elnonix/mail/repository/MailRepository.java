/*
 * Declares the mail operations the app runs, each returning an RxJava Maybe or Observable. They
 * cover looking up a mail or folder, moving, changing the read flag, deleting, and listing sender
 * addresses to block.
 */
package de.elnonix.mail.repository;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.Consts;
import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MoveMailParam;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public interface MailRepository {

    Maybe<Mail> getMailWithId(String mailId);

    Observable<Folder> getInboxFolderForEmail(String emailAddress);

    Observable<Folder> getFolderWithIdForEmail(String id, String emailAddress);

    /**
     * Moves come in pairs: one target form is a Consts.Folder, the other a folder given as a
     * String. moveMail takes any Iterable of ids, while moveMails takes a List and emits a List of
     * results.
     */
    Observable<MoveMailParam> moveMail(Iterable<String> mailUIds, Consts.Folder toFolder, SelectedEmailAddress selectedEmailAddress);

    Observable<MoveMailParam> moveMail(Iterable<String> mailUIds, String toFolder, SelectedEmailAddress selectedEmailAddress);

    Observable<List<MoveMailParam>> moveMails(List<String> mailUIds, String toFolder, SelectedEmailAddress selectedEmailAddress);

    Observable<List<MoveMailParam>> moveMails(List<String> mailUIds, Consts.Folder toFolder, SelectedEmailAddress selectedEmailAddress);

    Observable<List<Mail>> changeReadStateTo(MailEndpoints.MessageFlag flag, String... mailUIds);

    Observable<Integer> removeAsToDeletedMarkedMails();

    Observable<List<Mail>> deleteOutboxMail(List<String> mailUids, SelectedEmailAddress selectedEmailAddress);

    Observable<List<Mail>> deleteMails(Iterable<String> mailUIds);

    Observable<List<Mail.EmailAddress>> getEmailAddressesToBlock(Iterable<String> mailUIds);

}
