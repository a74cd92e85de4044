/*
 * Stream of attachment results that can also be cancelled and disposed.
 */
package de.elnonix.mail.commands;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public abstract class AttachmentObservable extends Observable<AttachmentResult> implements Disposable {
    public abstract void cancel();
}
