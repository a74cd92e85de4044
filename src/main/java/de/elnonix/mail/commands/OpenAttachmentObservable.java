/*
 * Opens an attachment by emitting an AttachmentResult with a local file location. Each
 * subscription attaches the observer to a PublishSubject first, then looks for an already
 * downloaded file. If that lookup emits nothing, the downloader fetches the attachment instead.
 * Results, errors and completion are relayed through the subject on the main thread. A single
 * CompositeDisposable holds the running chain so dispose and cancel can act on it.
 */
package de.elnonix.mail.commands;

import de.elnonix.mail.client.MailEndpoints;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.provider.AttachmentDownloader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpenAttachmentObservable extends AttachmentObservable {
    private static final Logger LOG = LoggerFactory.getLogger(OpenAttachmentObservable.class.getSimpleName());

    private final MailEndpoints mailEndpoints;
    private final AttachmentDownloader attachmentDownloader;
    private final Attachment attachment;
    private final CompositeDisposable disposable;
    private final PublishSubject<AttachmentResult> subject;

    public OpenAttachmentObservable(
            final MailEndpoints mailEndpoints,
            final AttachmentDownloader attachmentDownloader,
            final Attachment attachment) {
        this.mailEndpoints = mailEndpoints;
        this.attachmentDownloader = attachmentDownloader;
        this.attachment = attachment;


        this.disposable = new CompositeDisposable();
        subject = PublishSubject.create();
    }

    @Override
    protected void subscribeActual(Observer<? super AttachmentResult> observer) {
        // The observer is attached before start so the first item is not missed, since the subject
        // does not replay. Disposing the observer's subscription disposes the whole load.
        subject.doOnDispose(this::dispose).subscribe(observer);
        start();
    }

    private void start() {
        disposable.add(getLocalFile()
                .switchIfEmpty(observer -> downloadFile().subscribeWith(observer))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject::onNext, subject::onError, subject::onComplete));
    }

    private Observable<AttachmentResult> getLocalFile() {
        return Observable.<AttachmentResult>create(emitter -> {
            // The downloader's location for the download id is preferred, and the stored
            // local_file_path is the fallback. Nothing is emitted when both are empty. The emitter
            // always completes, which is what lets switchIfEmpty start the download.
            if (attachment.download_finished) {
                String localFilePath = attachmentDownloader.extractUriString(attachment.download_id);
                if (StringUtils.isEmpty(localFilePath)) localFilePath = attachment.local_file_path;
                if (StringUtils.isNotEmpty(localFilePath))
                    emitter.onNext(new AttachmentResult(attachment.download_id, localFilePath));
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<AttachmentResult> downloadFile() {
        return attachmentDownloader.downloadAttachment(attachment, mailEndpoints);
    }

    @Override
    public void dispose() {
        if (!disposable.isDisposed()) disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }

    @Override
    public void cancel() {
        if (!disposable.isDisposed()) attachmentDownloader.cancelAttachmentDownload(attachment);
    }

}
