/*
 * Marks mails as read or unread and turns the outcome into a user message. On subscription the
 * repository changes the local read state for the hash ids, and the pending action repository
 * records the changed values. The number of changed values picks the message text. The work runs
 * on the io scheduler and the ActionResult arrives on the main thread. The result also carries a
 * notification wrapper listing the Mail, Folder and EmailAccount content types.
 */
package de.elnonix.mail.commands;

import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;
import de.elnonix.mail.ui.repository.ActionResult;
import de.elnonix.mail.ui.repository.ChangeReadStateOfMailTextResourceProvider;
import de.elnonix.mail.ui.repository.ContentUriNotificationWrapper;
import de.elnonix.mail.ui.repository.NotificationWrapper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SimpleChangeReadStateObservable extends Observable<ActionResult> {

    private final ContentUriProvider contentUriProvider;
    private final PendingMailActionRepository pendingMailActionRepository;
    private final MailRepository mailRepository;
    private final ChangeReadStateOfMailTextResourceProvider changeReadStateOfMailTextResourceProvider;

    /**
     * SEEN selects the read texts; any other value selects the unread texts.
     */
    private final MailEndpoints.MessageFlag targetReadState;
    private final String[] hashIds;

    public SimpleChangeReadStateObservable(ContentUriProvider contentUriProvider,
                                           PendingMailActionRepository pendingMailActionRepository,
                                           MailRepository mailRepository,
                                           ChangeReadStateOfMailTextResourceProvider changeReadStateOfMailTextResourceProvider,
                                           MailEndpoints.MessageFlag targetReadState,
                                           String... hashIds) {
        this.contentUriProvider = contentUriProvider;
        this.pendingMailActionRepository = pendingMailActionRepository;
        this.mailRepository = mailRepository;
        this.changeReadStateOfMailTextResourceProvider = changeReadStateOfMailTextResourceProvider;
        this.targetReadState = targetReadState;
        // The varargs array is kept as given, without a copy.
        this.hashIds = hashIds;
    }

    @Override
    protected void subscribeActual(Observer<? super ActionResult> observer) {
        // ensure the local database was updated and the mail action saved as pending mail action
        // and only notify the main thread when saving the mail actions was successful!
        mailRepository.changeReadStateTo(targetReadState, hashIds)
                .switchMap(pendingMailActionRepository::seenStateChanged)
                .map((changedUnseenValues) -> getMailActionResultForToggledReadState(changedUnseenValues.size()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A count of 2 or more selects the plural text; 1 and 0 both select the singular text.
     */
    private ActionResult getMailActionResultForToggledReadState(int changedItemsCount) {
        boolean multipleMailsTouched = changedItemsCount > 1;
        // Sized for the three entity classes appended next.
        NotificationWrapper notificationWrapper = new ContentUriNotificationWrapper(contentUriProvider, 3);
        notificationWrapper.append(new Class[]{Mail.class, Folder.class, EmailAccount.class});
        return new ActionResult(
                getUnseenResponseMessage(multipleMailsTouched),
                notificationWrapper);
    }

    private String getUnseenResponseMessage(boolean multipleMailsTouched) {
        switch (targetReadState) {
            case SEEN:
                return multipleMailsTouched ? changeReadStateOfMailTextResourceProvider.multipleMailsMarkedAsRead : changeReadStateOfMailTextResourceProvider.singleMailMarkedAsRead;
            default:
                return multipleMailsTouched ? changeReadStateOfMailTextResourceProvider.multipleMailsMarkedAsUnread : changeReadStateOfMailTextResourceProvider.singleMailsMarkedAsUnread;
        }
    }

}
