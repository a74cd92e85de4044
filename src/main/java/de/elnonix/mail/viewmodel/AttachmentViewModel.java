/*
 * Binds one attachment's download to a layout through four observable state flags plus name, size
 * and alpha getters. onStart asks the factory for a download observable and feeds its results into
 * one PublishSubject that fans out to both the fragment observer and this model. Progress, error,
 * cancel and completion results map to the running, paused, cleared and complete states. The
 * constructor resumes at once when the attachment already has a download id but is not finished.
 * onCancel uses the observable created in onStart, so onStart must run first.
 */
package de.elnonix.mail.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import de.elnonix.mail.commands.AttachmentDownloadCanceledResult;
import de.elnonix.mail.commands.AttachmentErrorResult;
import de.elnonix.mail.commands.AttachmentObservable;
import de.elnonix.mail.commands.AttachmentProgressResult;
import de.elnonix.mail.commands.AttachmentResult;
import de.elnonix.mail.commands.ObservableFactory;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.databinding.FragmentObserver;
import de.elnonix.mail.utils.StringUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttachmentViewModel extends BaseObservable {

    private static final Logger LOG = LoggerFactory.getLogger(AttachmentViewModel.class.getSimpleName());

    private final ObservableFactory<Attachment, AttachmentObservable> observableFactory;
    private final FragmentObserver<AttachmentResult> attachmentViewObserver;
    private final Attachment attachment;

    public ObservableBoolean downloadConnecting;
    public ObservableBoolean downloadRunning;
    public ObservableBoolean downloadFinished;
    public ObservableInt downloadProgress;

    private CompositeDisposable disposables;
    private AttachmentObservable observable;

    public AttachmentViewModel(@NonNull final ObservableFactory<Attachment, AttachmentObservable> observableFactory,
                               @NonNull final FragmentObserver<AttachmentResult> attachmentViewObserver,
                               @NonNull final Attachment attachment) {

        this.observableFactory = observableFactory;
        this.attachmentViewObserver = attachmentViewObserver;
        this.attachment = attachment;
        this.downloadConnecting = new ObservableBoolean(false);
        // A finished attachment starts at 100, anything else at 0.
        this.downloadProgress = new ObservableInt(attachment.download_finished ? 100 : 0);
        // E.g. download_id 7 and not finished counts as running and resumes below; id 0 or a
        // finished download does not.
        this.downloadRunning = new ObservableBoolean(attachment.download_id > 0 && !attachment.download_finished);
        this.downloadFinished = new ObservableBoolean(attachment.download_finished);

        if (downloadRunning.get()) {
            retainAttachmentDownload();
        }

    }

    public Attachment getAttachment() {
        return attachment;
    }


    /* *********************************************************************************************
     * Tasks
     * ********************************************************************************************/

    /**
     * Observe the task for updates and request the current state
     */
    public void onStart() {
        if (attachmentViewObserver.hasPermissions()) {
            // Only subscribes when no live subscriptions exist; completion and cancel dispose
            // them, so a later onStart can start again.
            if (disposables == null || disposables.isDisposed()) {
                connecting();

                // One subject shares each result with the view observer and this model; both
                // subscribe before the source does, because a PublishSubject does not replay
                // earlier results.
                final Subject<AttachmentResult> mutex = PublishSubject.create();
                final Disposable viewSubscription = mutex.subscribe(attachmentViewObserver::onNext, attachmentViewObserver::onError);
                final Disposable modelSubscription = mutex.subscribe(this::onNext, this::onError);

                disposables = new CompositeDisposable(viewSubscription, modelSubscription);
                observable = observableFactory.createObservable(attachment);
                observable.subscribe(mutex);
            }
        }
        else {
            // Without permissions nothing is subscribed and the view observer receives a
            // SecurityException.
            attachmentViewObserver.onError(new SecurityException());
        }
    }

    private void retainAttachmentDownload() {
        onStart();
    }


    public void onCancel() {
        observable.cancel();
    }

    /**
     * Any result that is not progress, error or cancel is treated as the finished download.
     */
    private void onNext(@NonNull final AttachmentResult attachmentResult) {
        if (attachmentResult instanceof AttachmentProgressResult) {
            running(AttachmentProgressResult.class.cast(attachmentResult).getProgress());
        }
        else if (attachmentResult instanceof AttachmentErrorResult) {
            // Keeps the subscriptions and progress, so later results from the same source are
            // still handled.
            paused();
        }
        else if (attachmentResult instanceof AttachmentDownloadCanceledResult) {
            clear();
        }
        else {
            // Records completion on the entity, then drops both subscriptions so later onStart
            // calls can subscribe again.
            attachment.download_finished = true;
            attachment.local_file_path = attachmentResult.getLocalFilePath();
            disposables.dispose();

            // Data binding id of the layout alpha property
            notifyPropertyChanged(44);
            complete();
        }
    }

    public void onError(@NonNull final Throwable throwable) {
        LOG.info("Error occurred in the attachment view model: {}", throwable.getMessage());
    }



    /* *********************************************************************************************
     * ViewModel state
     * ********************************************************************************************/

    public float getLayoutAlpha() {
        // Full opacity only once finished; otherwise dimmed to 0.3.
        return downloadFinished.get() ? 1f : 0.3f;
    }


    public String getName() {
        return attachment.name;
    }


    public String getSize() {
        return StringUtils.prettyDataSize(attachment.size, false);
    }

    /**
     * Disposes both the subscriptions and the source, and resets the flags but leaves
     * downloadProgress as it was.
     */
    private void clear() {
        disposables.dispose();
        observable.dispose();

        downloadRunning.set(false);
        downloadConnecting.set(false);
    }

    private void connecting() {
        downloadConnecting.set(true);
    }

    private void paused() {
        downloadConnecting.set(false);
        downloadRunning.set(false);
    }

    /**
     * Each progress result also clears downloadFinished, so the layout stays dimmed while running.
     */
    private void running(final int progress) {
        downloadConnecting.set(false);
        downloadProgress.set(progress);
        downloadRunning.set(true);
        downloadFinished.set(false);
    }

    private void complete() {
        downloadConnecting.set(false);
        downloadRunning.set(false);
        downloadFinished.set(true);
    }
}
