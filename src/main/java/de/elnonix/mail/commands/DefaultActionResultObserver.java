/*
 * Applies ActionResults to the UI. It notifies the content resolver of each changed URI, then
 * shows the result's message in a snackbar, and it shows a user-friendly text for errors. Both the
 * fragment and the content resolver are held weakly, so results that arrive after they are
 * collected are dropped.
 */
package de.elnonix.mail.commands;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.repository.ActionResult;
import de.elnonix.mail.ui.repository.NotificationWrapper;
import de.elnonix.mail.utils.ViewUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.apache.commons.lang3.StringUtils;

public class DefaultActionResultObserver implements Observer<ActionResult> {
    private final WeakReference<Fragment> fragmentRef;
    private final ErrorHandler errorHandler;
    private final WeakReference<ContentResolver> contentResolverRef;
    private Disposable disposable;

    public DefaultActionResultObserver(Fragment fragment, ErrorHandler errorHandler) {
        this.fragmentRef = new WeakReference<>(fragment);
        // The fragment has to be attached when this observer is built, because its activity
        // supplies the content resolver.
        this.contentResolverRef = new WeakReference<>(fragment.getActivity().getContentResolver());
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSubscribe(final Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onNext(ActionResult actionResult) {
        final ContentResolver contentResolver = contentResolverRef.get();
        // Once the resolver has been collected, everything is skipped, including the message.
        if (contentResolver != null) {
            final NotificationWrapper notificationWrapper = actionResult.getNotificationWrapper();
            if (notificationWrapper != null) {
                for (Uri uri : notificationWrapper.getUris()) {
                    // Passing null as the observer excludes no one, so every registered observer
                    // of that URI is notified.
                    contentResolver.notifyChange(uri, null);
                }
            }
            if (!StringUtils.isEmpty(actionResult.getMessage())) {
                final Fragment fragment = fragmentRef.get();
                if (fragment != null) {
                    ViewUtils.showFeedbackSnackbar(fragment.getView(), actionResult.getMessage());
                }
            }
        }
    }

    @Override
    public void onError(final Throwable e) {
        final Fragment fragment = fragmentRef.get();
        if (fragment != null) {
            // The error handler converts errors to a readable message before they are shown.
            ViewUtils.showFeedbackSnackbar(fragment.getView(), errorHandler.getUserFriendlyErrorMessage(e));
        }
    }

    @Override
    public void onComplete() {
        // Releases the subscription kept from onSubscribe after normal completion.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
