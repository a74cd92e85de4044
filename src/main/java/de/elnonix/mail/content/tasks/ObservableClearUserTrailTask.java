/*
 * Wraps a ClearUserTrailTask as a Completable. Each subscription runs a new task on the io
 * scheduler, forwards its step feedback into the relay, then completes if the task's result is
 * true and errors otherwise. The feedback subscription is disposed when the Completable
 * terminates.
 */
package de.elnonix.mail.content.tasks;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ObservableClearUserTrailTask extends Completable {

    private final ClearUserTrailTaskProvider clearUserTrailTaskProvider;
    private final PublishRelay<String> relay;
    private final CompositeDisposable disposables;

    public ObservableClearUserTrailTask(ClearUserTrailTaskProvider clearUserTrailTaskProvider,
                                        PublishRelay<String> relay) {
        this.clearUserTrailTaskProvider = clearUserTrailTaskProvider;
        this.relay = relay;
        this.disposables = new CompositeDisposable();
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // defer builds a new task for each subscription, and subscribeOn moves its creation,
        // execute and get onto the io scheduler instead of the subscriber's thread.
        Completable.defer(() -> {
            final ClearUserTrailTask task = clearUserTrailTaskProvider.provideClearUserTrailTask(true);
            // Subscribing before execute lets the relay receive feedback from the start of the
            // run.
            disposables.add(task.stepFeedbackObservable().subscribe(relay));

            task.execute();

            if (task.get()) {
                return Completable.complete();
            }
            return Completable.error(new IllegalStateException("ClearUserTrailTask did not complete successfully."));
        }).doOnTerminate(disposables::dispose)
                .subscribeOn(Schedulers.io())
                .subscribeWith(observer);
    }
}
