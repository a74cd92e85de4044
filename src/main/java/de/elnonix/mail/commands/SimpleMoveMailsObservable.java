/*
 * Moves a set of mails, given by hash ids, to a destination folder and reports the outcome to the
 * subscriber as one ActionResult on the Android main thread. One constructor targets a
 * Consts.Folder and leaves targetFolderId null. The other targets a provider folder id and fixes
 * the destination to Consts.Folder.SELECTED. Each subscription runs subscribeActual:
 * MailRepository produces move parameters, PendingMailActionRepository queues them, and the queued
 * commands are mapped to a result. The result text depends on the destination folder and on
 * whether more than one command was queued. The repository work runs on the io scheduler.
 */
package de.elnonix.mail.commands;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.app.Consts;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MoveMailParam;
import de.elnonix.mail.provider.ContentUriProvider;
import de.elnonix.mail.repository.MailRepository;
import de.elnonix.mail.repository.PendingMailActionRepository;
import de.elnonix.mail.ui.repository.ActionResult;
import de.elnonix.mail.ui.repository.ContentUriNotificationWrapper;
import de.elnonix.mail.ui.repository.MoveMailTextResourceProvider;
import de.elnonix.mail.ui.repository.NotificationWrapper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Observable for the various "move mails" use cases.
 * <p>
 * This Observable can be used in two ways: 1) By moving all selected mails to a specific folder given by its user
 * friendly name 2) By moving all selected mails to a specific folder given by its mail provider id
 */
public class SimpleMoveMailsObservable extends Observable<ActionResult> {

    private final MailRepository mailRepository;
    private final PendingMailActionRepository pendingMailActionRepository;
    private final SelectedEmailAddress selectedEmailAddress;
    private final ContentUriProvider contentUriProvider;
    private final MoveMailTextResourceProvider moveMailTextResourceProvider;
    
    /**
     * Wrapped by Arrays.asList at subscribe time, which gives a view backed by this array rather
     * than a copy.
     */
    private final String[] mailHashIds;
    /**
     * Also picks the feedback text in getTextString; for id-based moves it is SELECTED, so the
     * generic "moved" text is used.
     */
    private final Consts.Folder destinationFolder;
    /**
     * Null for friendly-name moves; subscribeActual uses it to choose which repository overload to
     * call.
     */
    private final String targetFolderId;

    public SimpleMoveMailsObservable(MailRepository mailRepository,
                                     PendingMailActionRepository pendingMailActionRepository,
                                     SelectedEmailAddress selectedEmailAddress,
                                     ContentUriProvider contentUriProvider,
                                     MoveMailTextResourceProvider moveMailTextResourceProvider,
                                     String[] mailHashIds,
                                     Consts.Folder targetFolder) {
        this.mailRepository = mailRepository;
        this.pendingMailActionRepository = pendingMailActionRepository;
        this.selectedEmailAddress = selectedEmailAddress;
        this.contentUriProvider = contentUriProvider;
        this.moveMailTextResourceProvider = moveMailTextResourceProvider;
        this.mailHashIds = mailHashIds;
        this.destinationFolder = targetFolder;
        //no provider id: the target folder is given by its Consts.Folder friendly name
        this.targetFolderId = null;
    }

    /**
     * An empty targetFolderId behaves like a friendly-name move to SELECTED, because
     * subscribeActual tests it with StringUtils.isEmpty.
     */
    public SimpleMoveMailsObservable(MailRepository mailRepository,
                               PendingMailActionRepository pendingMailActionRepository,
                               SelectedEmailAddress selectedEmailAddress,
                               ContentUriProvider contentUriProvider,
                               MoveMailTextResourceProvider moveMailTextResourceProvider,
                               String[] mailHashIds,
                               String targetFolderId) {
        this.mailRepository = mailRepository;
        this.pendingMailActionRepository = pendingMailActionRepository;
        this.selectedEmailAddress = selectedEmailAddress;
        this.contentUriProvider = contentUriProvider;
        this.moveMailTextResourceProvider = moveMailTextResourceProvider;
        this.mailHashIds = mailHashIds;
        
        /*use folder = SELECTED if the targetFolder will be set using the providerId (i.e; targetFolderId) */
        this.destinationFolder = Consts.Folder.SELECTED;
        this.targetFolderId = targetFolderId;
    }

    @Override
    protected void subscribeActual(Observer<? super ActionResult> observer) {
        // Fixed-size list view over mailHashIds; its elements follow the array.
        List<String> mailIds = Arrays.asList(mailHashIds);
        
        // Feeds the chain below, which switchMaps into PendingMailActionRepository.moveMails, so a
        // newer emission disposes the previous queue call. The command count then decides the
        // text: 3 queued commands give plural text, 1 or 0 give singular.
        Observable<List<MoveMailParam>> targetMails;
        // isEmpty is true for both null and "", so either value routes to the destinationFolder
        // overload.
        if (StringUtils.isEmpty(targetFolderId)) {
            //use the destinationFolder friendly name
            targetMails = mailRepository.moveMails(mailIds, destinationFolder, selectedEmailAddress);
        } else {
            //set the targetFolder by using the provider id
            targetMails = mailRepository.moveMails(mailIds, targetFolderId, selectedEmailAddress);
        }

        // Queue the actual move
        targetMails.switchMap(pendingMailActionRepository::moveMails)
                   .map(moveCommands -> createMailActionResultFromParams(moveCommands.size() > 1))
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
    }

    /**
     * Builds a fresh ContentUriNotificationWrapper per result, appends Folder and Mail to it, and
     * pairs it with the folder-specific message.
     */
    private ActionResult createMailActionResultFromParams(boolean multipleMails) {
        NotificationWrapper notificationWrapper = new ContentUriNotificationWrapper(contentUriProvider, 2);
        notificationWrapper.append(new Class[]{Folder.class, Mail.class});
        
        //build pre-selected text for the chosen folder
        final String selectedStringResource = getTextString(destinationFolder, multipleMails);
        
        return new ActionResult(selectedStringResource, notificationWrapper);
    }
    
    /**
     * Only TRASH and SPAM have their own texts; every other folder, SELECTED included, gets the
     * generic moved text. For example, moving 3 mails to TRASH yields multipleMailsTrashed, and 1
     * mail to SELECTED yields singleMailMoved.
     */
    private String getTextString(Consts.Folder selectedFolder, boolean multipleMails) {
        String selectedText;
        
        switch (selectedFolder) {
            case TRASH:
                selectedText = multipleMails ? moveMailTextResourceProvider.multipleMailsTrashed : moveMailTextResourceProvider.singleMailTrashed;
                break;
            case SPAM:
                selectedText = multipleMails ? moveMailTextResourceProvider.multipleMailsMovedToSpam : moveMailTextResourceProvider.singleMailMovedToSpam;
                break;
            default:
                selectedText = multipleMails ? moveMailTextResourceProvider.multipleMailsMoved : moveMailTextResourceProvider.singleMailMoved;
        }
        
        return selectedText;
    }
    
}
