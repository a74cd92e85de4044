/*
 * Shows the loading_inbox snackbar on a fragment's view when an internal inbox update is
 * published. The fragment is held weakly so the observer does not keep it alive, and the update is
 * only logged when the fragment or its view is gone.
 */
package de.elnonix.mail.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import de.elnonix.mail.R;
import de.elnonix.mail.utils.ViewUtils;
import de.elnonix.twig.Twig;

import java.lang.ref.WeakReference;

public class InboxInternalUpdateObserver {

    private final WeakReference<Fragment> fragmentRef;

    public InboxInternalUpdateObserver(@NonNull final Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @UiThread
    public void publishInternalUpdate() {
        final Fragment fragment = fragmentRef.get();

        // The fragment may be collected or its view destroyed by the time an update arrives; both
        // cases skip the snackbar.
        if (fragment != null && fragment.getView() != null) {
            ViewUtils.showFeedbackSnackbar(fragment.getView(), R.string.loading_inbox);
        }
        else {
            Twig.info("Fragment view has been removed.");
        }
    }
}
