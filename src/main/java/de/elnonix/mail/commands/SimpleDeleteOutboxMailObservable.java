/*
 * Deletes mails from the outbox of the selected account and reports the outcome as an
 * ActionResult. Each subscription passes the hash ids and account to the mail repository's outbox
 * delete, then feeds its output to the pending action repository's saveDrafts. The count of what
 * that emits picks the singular or plural text. Work runs on io and the result arrives on the main
 * thread. Like the plain delete, the result names the Mail, Folder and EmailAccount content types.
 */
package de.elnonix.mail.commands;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;
import de.elnonix.mail.ui.repository.ActionResult;
import de.elnonix.mail.ui.repository.ContentUriNotificationWrapper;
import de.elnonix.mail.ui.repository.DeleteOutboxMailTextResourceProvider;
import de.elnonix.mail.ui.repository.NotificationWrapper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

public class SimpleDeleteOutboxMailObservable extends Observable<ActionResult> {

    private final MailRepository mailRepository;
    private final SelectedEmailAddress selectedEmailAddress;
    private final PendingMailActionRepository pendingMailActionRepository;
    private final ContentUriProvider contentUriProvider;
    private final DeleteOutboxMailTextResourceProvider textResourceProvider;

    /**
     * Kept as the caller's array and wrapped in a list view on each subscription.
     */
    private final String[] mailHashIds;

    public SimpleDeleteOutboxMailObservable(
            MailRepository mailRepository,
            PendingMailActionRepository pendingMailActionRepository,
            ContentUriProvider contentUriProvider,
            SelectedEmailAddress selectedEmailAddress,
            DeleteOutboxMailTextResourceProvider textResourceProvider,
            String[] mailHashIds) {

        this.mailRepository = mailRepository;
        this.pendingMailActionRepository = pendingMailActionRepository;
        this.contentUriProvider = contentUriProvider;
        this.textResourceProvider = textResourceProvider;
        this.mailHashIds = mailHashIds;
        this.selectedEmailAddress = selectedEmailAddress;
    }

    @Override
    protected void subscribeActual(Observer<? super ActionResult> observer) {

        mailRepository.deleteOutboxMail(Arrays.asList(mailHashIds), selectedEmailAddress)
                .switchMap(pendingMailActionRepository::saveDrafts)
                .map((deletedItems) -> generateActionResult(deletedItems.size()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * Plural text only above one item. For example, 2 gives the multiple text, while 1 or 0 gives
     * the single text.
     */
    private ActionResult generateActionResult(int deletedItems) {
        String text = deletedItems > 1 ?
                textResourceProvider.multipleMailsDeletedText :
                textResourceProvider.singleMailDeletedText;
        NotificationWrapper notificationWrapper = new ContentUriNotificationWrapper(contentUriProvider, 3);
        notificationWrapper.append(new Class[]{Mail.class, Folder.class, EmailAccount.class});
        return new ActionResult(
                text,
                notificationWrapper);
    }
}
