/*
 * Backs the mail reading screen. It exposes a stored mail's header fields, folder-dependent labels
 * and address strings to data binding, loads the body and attachment list through Rx streams, and
 * picks the visible layout through currentLayout. The instance is itself the observer of the body
 * Maybe, so onSubscribe, onSuccess and onError arrive here: success stores the markup and switches
 * to the mail layout, while failure switches to the error layout. Attachment stream errors go
 * instead to errorRelay, which getErrorObservable exposes. Body, attachment and print
 * subscriptions are all held in one CompositeDisposable that clear and dispose release.
 */
package de.elnonix.mail.viewmodel.impl;

import android.graphics.Typeface;
import android.text.util.Rfc822Token;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;
import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.R;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.ImmutableMail;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.entities.MailTracking;
import de.elnonix.mail.model.PrintFile;
import de.elnonix.mail.provider.PrintFileProvider;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.TrackingCollector;
import de.elnonix.mail.viewmodel.MailDetailViewModel;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReadFragmentViewModel extends MailDetailViewModel implements Disposable {

    private static final Logger LOG = LoggerFactory.getLogger(ReadFragmentViewModel.class.getSimpleName());

    /**
     * Holds the body, attachment and print subscriptions. clear empties it and leaves it reusable,
     * while dispose also makes any later addition be disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ImmutableMail mail;
    private final Maybe<String> mailBodyObservable;
    private final String emptyMailSubjectText;
    private final PrintFileProvider printFileProvider;
    private final String errorStateText;
    private final DateUtils dateUtils;
    private final PublishRelay<Throwable> errorRelay;
    private MailDatabase mailDatabase;

    /**
     * Null or empty until the body Maybe succeeds; getUrlOrMarkup treats an empty value as the cue
     * to subscribe.
     */
    public String urlOrMarkup;

    public ReadFragmentViewModel(ImmutableMail mail,
                                 Maybe<String> mailBodyObservable,
                                 Observable<List<Attachment>> attachmentObservable,
                                 String errorStateText,
                                 String emptyMailSubjectText,
                                 DateUtils dateUtils,
                                 PublishRelay<Throwable> errorRelay,
                                 PrintFileProvider printFileProvider,
                                 MailDatabase mailDatabase) {
        this.mail = mail;
        this.mailBodyObservable = mailBodyObservable;
        this.emptyMailSubjectText = emptyMailSubjectText;
        this.printFileProvider = printFileProvider;
        this.attachmentObservable = attachmentObservable;
        this.errorStateText = errorStateText;
        this.dateUtils = dateUtils;
        // Starts in the loading layout; afterwards only setUrlOrMarkup, onError and onRetryClick
        // change it.
        currentLayout = new ObservableInt(R.id.layout_empty_state_loading);
        unseen = new ObservableBoolean(mail.isUnseen());
        answered = new ObservableBoolean(mail.isAnswered());
        this.errorRelay = errorRelay;
        attachmentCount = new ObservableInt();
        attachmentExpandableLayoutVisible = new ObservableBoolean(false);
        this.mailDatabase = mailDatabase;
    }

    @Override
    public void trackTrustedDialogMailUserViewStart() {
        trackTrustedDialogMailUserEvent(MailTracking.TrackingAction.CLICK);
    }

    @Override
    public void trackTrustedDialogMailUserViewEnd() {
        trackTrustedDialogMailUserEvent(MailTracking.TrackingAction.FINISHED);
    }

    /**
     * Records a tracking event only for mails whose first tracking field is non-empty. A
     * SQLException is logged with its message and not passed on, so the caller never sees a
     * database failure from tracking.
     */
    private void trackTrustedDialogMailUserEvent(
        MailTracking.TrackingAction action) {

        try {
            if(StringUtils.isNotEmpty(mail.getTrackingField1())) {
                Dao mailTrackingDao = mailDatabase.aquireDao(MailTracking.class);
                TrackingCollector collector = new TrackingCollector(action);
                collector.trackMail(mail.getHashId(), mail.getStore(), mail.getTrackingField1(), mail.getTrackingField2(), mail.getTrackingField3(), mail.getTrackingCheckId());
                collector.commitTracking(mailTrackingDao);
            }
        }
        catch(SQLException e) {
            LOG.error(e.getMessage());
        }
    }

    @Override
    public Observable<Throwable> getErrorObservable() {
        return errorRelay;
    }

    @Override
    public String getMailHashId() {
        return mail.getHashId();
    }

    @Override
    public String getDate() {
        final String date;
        if (hasDateOverride()) {
            date = mail.getDateOverride();
        } else {
            // send date in seconds in the past => convert to ms
            long sendDateMilliSeconds = mail.getSendDate() * 1000L;
            date = dateUtils.formatDate(sendDateMilliSeconds, false);
        }
        return date;
    }

    @Override
    public String getSubject() {
        // A null or empty subject falls back to the placeholder text passed to the constructor.
        return StringUtils.isEmpty(mail.getSubject()) ? emptyMailSubjectText : mail.getSubject();
    }

    @Override
    public String getErrorStateText() {
        return errorStateText;
    }

    @Override
    public boolean isAd() {
        // Calling equals on the literal means a null store just counts as not an ad.
        return "MAIL_AD".equals(mail.getStore());
    }

    @Override
    public boolean isInOutboxFolder() {
        return mail.getFolder().isOutboxFolder();
    }

    @Override
    public boolean isInSpamFolder() {
        return mail.getFolder().isSpamFolder;
    }

    @Override
    public boolean isInTrashFolder() {
        return mail.getFolder().isTrashFolder;
    }

    private boolean isSentFolder() {
        return mail.getFolder().isSentFolder;
    }

    @Override
    public boolean isDateAllCaps() {
        return hasDateOverride();
    }

    private boolean hasDateOverride() {
        return StringUtils.isNotEmpty(mail.getDateOverride());
    }

    @Override
    public boolean isImageArrowVisible() {
        return !isAd();
    }

    @Override
    public boolean isAttachmentVisible() {
        return mail.hasAttachment();
    }

    @Override
    public boolean isImageImportantVisible() {
        return mail.getPrio() == 1;
    }

    @Override
    public boolean isImageFlaggedVisible() {
        return mail.isFlagged();
    }

    @Override
    public int titleTextTo() {
        // In the sent folder the To and From labels swap, just as getFrom and getTo swap their
        // address lists, so each label stays paired with the addresses shown under it.
        return isSentFolder() ? R.string.mailbox_from : R.string.mailbox_to;
    }

    @Override
    public int titleTextFrom() {
        return isSentFolder() ? R.string.mailbox_to : R.string.mailbox_from;
    }

    @Override
    public int textColorDate() {
        return isAd() ? R.color.inbox_title : R.color.date_text_dark_gray;
    }

    @Override
    public Typeface getDateTypeFace() {
        if (hasDateOverride()) {
            return Typeface.DEFAULT_BOLD;
        } else {
            return Typeface.DEFAULT;
        }
    }

    @Override
    public boolean replyAllShouldBeShown() {
        // Counts the To and Cc entries after the sent-folder swap. One To plus one Cc gives 2 and
        // shows reply-all, while a single To with no Cc gives 1 and hides it.
        return (getEmailToAddressList().size() + getEmailCcAddressList().size()) > 1;
    }

    @Override
    public List<String> getEmailFromAddressList() {
        return getStringAddressList(getFrom());
    }

    @Override
    public List<String> getEmailToAddressList() {
        return getStringAddressList(getTo());
    }

    @Override
    public List<String> getEmailCcAddressList() {
        return getStringAddressList(getCc());
    }

    @Override
    public List<Mail.EmailAddress> getFrom() {
        if (isSentFolder()) {
            return mail.getTo();
        } else {
            return mail.getFrom();
        }
    }

    @Override
    public List<Mail.EmailAddress> getTo() {
        if (isSentFolder()) {
            return mail.getFrom();
        } else {
            return mail.getTo();
        }
    }

    @Override
    public List<Mail.EmailAddress> getCc() {
        return mail.getCc();
    }

    /**
     * Builds one RFC 822 display string per address, in input order, with an empty comment part.
     * Null name or email fields become empty strings before formatting.
     */
    private List<String> getStringAddressList(List<Mail.EmailAddress> emailAddressList) {
        ArrayList<String> stringAddressList = new ArrayList<>(emailAddressList.size());
        for (Mail.EmailAddress emailAddress : emailAddressList) {
            Rfc822Token rfc822Token = new Rfc822Token(StringUtils.defaultIfEmpty(emailAddress.realname, ""),
                    StringUtils.defaultIfEmpty(emailAddress.email, ""), "");
            stringAddressList.add(rfc822Token.toString());
        }
        return stringAddressList;
    }

    /**
     * Subscribes the body Maybe with this instance as observer, and the attachment list with
     * setAttachments and publishError. Each call adds fresh subscriptions, since nothing here
     * checks for an existing one.
     */
    public void subscribe() {
        mailBodyObservable.subscribe(this);
        disposables.add(attachmentObservable.subscribe(this::setAttachments, this::publishError));
    }

    private void publishError(Throwable throwable) {
        errorRelay.accept(throwable);
    }

    @Override
    public void clear() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    /**
     * A body Maybe that completes without a value leaves urlOrMarkup and the loading layout
     * unchanged.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Registers the body subscription so that clear and dispose also cancel it.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onSuccess(String markup) {
        setUrlOrMarkup(markup);
    }

    @Override
    public String getUrlOrMarkup() {
        // Starts loading on the first read. While the body is still pending, each read subscribes
        // again.
        if (StringUtils.isEmpty(urlOrMarkup)) {
            subscribe();
        }
        return urlOrMarkup;
    }

    @Override
    public void subscribeToPrintProcess(Consumer<PrintFile> consumer) {
        // Builds the print file on the io scheduler and hands it to consumer on the main thread; a
        // failure goes to onError and so shows the error layout. The attachment list is copied, so
        // later setAttachments calls don't reach the job, and a null body is passed as an empty
        // string.
        disposables.add(printFileProvider.createPrintFileForMail(getSubject(),
                                                                 getDate(),
                                                                 getEmailFromAddressList(),
                                                                 getEmailToAddressList(),
                                                                 getEmailCcAddressList(),
                                                                 Lists.newArrayList(attachments),
                                                                 urlOrMarkup == null ? "" : urlOrMarkup)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(consumer, this::onError));
    }

    /**
     * Called from onSuccess. It switches to the mail layout whatever the value is, including an
     * empty one.
     */
    public void setUrlOrMarkup(String urlOrMarkup) {
        this.urlOrMarkup = urlOrMarkup;
        // data binding id of urlOrMarkup
        notifyPropertyChanged(78);
        showWebView();
    }

    /**
     * Handles failures of the body Maybe and of print jobs; attachment failures go to errorRelay
     * instead.
     */
    @Override
    public void onError(Throwable e) {
        showError();
    }

    private void showWebView() {
        currentLayout.set(R.id.layout_mail);
    }

    private void showError() {
        currentLayout.set(R.id.layout_error_state_with_button);
    }

    @Override
    public void onRetryClick() {
        // Returns to loading and announces the urlOrMarkup property again, so a binding that reads
        // getUrlOrMarkup again resubscribes while the value is still empty.
        currentLayout.set(R.id.layout_empty_state_loading);
        notifyPropertyChanged(78);
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
        attachmentCount.set(attachments.size());
        // The expandable list is shown only for more than one attachment: 1 gives false, 2 gives
        // true.
        attachmentExpandableLayoutVisible.set(attachmentCount.get() > 1);
        // data binding id of attachments
        notifyPropertyChanged(9);
    }

}
