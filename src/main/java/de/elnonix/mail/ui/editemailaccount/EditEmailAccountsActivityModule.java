/*
 * Supplies the delete-account stream and the screen's tracking. One PublishSubject is exposed both
 * as Observer and as Observable, so whatever the dialog side pushes in reaches whoever subscribed
 * on the list side.
 */
package de.elnonix.mail.ui.editemailaccount;

import dagger.Provides;

import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.ui.common.dialog.DialogData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

@SuppressWarnings("WeakerAccess")
@dagger.Module
public class EditEmailAccountsActivityModule {

    /**
     * A PublishSubject delivers only the items emitted after a subscription starts and replays
     * nothing to late subscribers.
     */
    private final Subject<DialogData<SelectedEmailAccountModel>> deleteAccountSubject = PublishSubject.create();

    @Provides
    public Observable<DialogData<SelectedEmailAccountModel>> provideDeleteAccountObservable() {
        return deleteAccountSubject;
    }

    @Provides
    public Observer<DialogData<SelectedEmailAccountModel>> provideDeleteAccountObserver() {
        return deleteAccountSubject;
    }

    /**
     * Returns a new object on every call; the activity component caches the first one.
     */
    @Provides
    public EditEmailAccountsTracking proEditEmailAccountsTracking(ClickTracking clickTracking, ScreenTracking screenTracking) {
        return new EditEmailAccountsTracking(clickTracking, screenTracking);
    }
}
