/*
 * Abstract base for mail-detail view models that adds bindable state on top of
 * MailDetailBaseViewModel. That state covers unseen, answered and attachment-panel flags, the
 * current layout, the attachment count, and the attachments both as an observable and as an
 * iterable. As a MaybeObserver of String it takes one optional string result. Subclasses supply
 * the body URL or markup, address lists as strings, printing, and trusted-dialog view tracking.
 */
package de.elnonix.mail.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.model.PrintFile;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public abstract class MailDetailViewModel extends BaseObservable implements MaybeObserver<String>, MailDetailBaseViewModel {

    public ObservableBoolean unseen;
    public ObservableBoolean answered;
    public ObservableBoolean attachmentExpandableLayoutVisible;

    public ObservableInt currentLayout;
    public ObservableInt attachmentCount;

    public Observable<List<Attachment>> attachmentObservable;
    public Iterable<Attachment> attachments;

    public abstract String getUrlOrMarkup();

    public abstract List<String> getEmailFromAddressList();

    public abstract List<String> getEmailCcAddressList();

    public abstract List<String> getEmailToAddressList();

    public abstract void subscribeToPrintProcess(Consumer<PrintFile> onSuccess);

    public abstract void trackTrustedDialogMailUserViewStart();

    public abstract void trackTrustedDialogMailUserViewEnd();

}
