/*
 * Shows a full-screen progress fragment while a Completable runs, and removes it on completion or
 * error. It follows the pattern of LoadBasicDataObserver with three differences. It keeps a single
 * view model created in the constructor. It does not store the upstream Disposable, so dispose
 * only hides the progress and does not cancel the work. It adds the fragment with
 * commitNowAllowingStateLoss.
 */
package de.elnonix.mail.services;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.ui.common.fullscreenprogress.FullscreenProgressViewModel;
import de.elnonix.mail.widget.FullscreenProgressView;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class LogOutObserver implements Disposable, CompletableObserver {

    private static final String FULLSCREEN_FRAGMENT_TAG =
            LogOutObserver.class.getSimpleName() + "_dialog";

    private final FragmentManager fragmentManager;

    /**
     * Final and reused: the same view model is given to the fragment on every subscription.
     */
    private final FullscreenProgressViewModel viewModel;

    private final FullscreenProgressView fullscreenProgressView;

    public LogOutObserver(final FragmentManager fragmentManager,
                          final PublishRelay<String> relay,
                          final String initialText) {
        this.fragmentManager = fragmentManager;
        this.viewModel = new FullscreenProgressViewModel(relay, initialText);

        this.fullscreenProgressView = new FullscreenProgressView();
    }

    private void showDialogFragment() {
        Fragment fragment = fragmentManager.findFragmentByTag(FULLSCREEN_FRAGMENT_TAG);
        if (fragment == null) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(android.R.id.content, fullscreenProgressView,
                    FULLSCREEN_FRAGMENT_TAG)
                    .commitNowAllowingStateLoss();
        } else {
            if (fragment instanceof FullscreenProgressView) {
                ((FullscreenProgressView) fragment).setViewModel(viewModel);
            }
            fragmentManager.beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void dispose() {
        if (fullscreenProgressView.isAdded()) {
            fullscreenProgressView.dismissAllowingStateLoss();
        } else {
            final Fragment fragment = fragmentManager.findFragmentByTag(FULLSCREEN_FRAGMENT_TAG);
            if (fragment != null && fragment.isAdded()) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        viewModel.dispose();
    }

    @Override
    public boolean isDisposed() {
        return viewModel.isDisposed();
    }

    @Override
    public void onSubscribe(final Disposable d) {
        fullscreenProgressView.setViewModel(viewModel);
        showDialogFragment();
    }

    @Override
    public void onError(Throwable e) {
        // Errors are not logged. They just close the progress like a normal completion.
        onComplete();
    }

    @Override
    public void onComplete() {
        dispose();
    }

}
