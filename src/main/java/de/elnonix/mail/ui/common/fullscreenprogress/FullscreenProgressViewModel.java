/*
 * Keeps the text shown on a fullscreen progress screen in step with a relay of feedback strings.
 * The constructor subscribes to the relay, and each emitted string replaces the data-bound
 * displayMessage. The subscription is released through dispose().
 */
package de.elnonix.mail.ui.common.fullscreenprogress;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class FullscreenProgressViewModel extends BaseObservable implements Disposable {

    private final PublishRelay<String> feedbackRelay;
    private final CompositeDisposable disposables;
    /**
     * Starts with the constructor's initial message and is then overwritten by each relay
     * emission.
     */
    public final ObservableField<String> displayMessage;

    public FullscreenProgressViewModel(PublishRelay<String> feedbackRelay, String initialMessage) {
        this.feedbackRelay = feedbackRelay;

        displayMessage = new ObservableField<>(initialMessage);

        disposables = new CompositeDisposable();
        disposables.add(feedbackRelay.subscribe(this::updateDisplayedMessage));
    }

    private void updateDisplayedMessage(String message) {
        displayMessage.set(message);
    }

    @Override
    public void dispose() {
        if (!disposables.isDisposed()) {
            // clear() disposes the relay subscription but leaves the container open, so
            // isDisposed() still returns false afterwards.
            disposables.clear();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
