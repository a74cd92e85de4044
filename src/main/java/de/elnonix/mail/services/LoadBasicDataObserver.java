/*
 * Shows a full-screen progress fragment while an Observable of Folder runs and removes it again.
 * The fragment takes its text from a view model fed by the relay, starting with initialText.
 * Subscribing creates a fresh view model and adds or reuses the fragment under a fixed tag. The
 * first Folder, an error or completion all lead to dispose, which dismisses the fragment, disposes
 * the view model and clears the stored upstream disposable.
 */
package de.elnonix.mail.services;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.ui.common.fullscreenprogress.FullscreenProgressViewModel;
import de.elnonix.mail.widget.FullscreenProgressView;
import de.elnonix.twig.Twig;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class LoadBasicDataObserver implements Disposable, Observer<Folder> {

    /**
     * One tag is used for both lookup and adding, so a fragment left from an earlier instance is
     * found and reused.
     */
    private static final String FULLSCREEN_FRAGMENT_TAG =
            LoadBasicDataObserver.class.getSimpleName() + "_dialog";

    private final FragmentManager fragmentManager;

    private final PublishRelay<String> relay;

    private final String initialText;

    /**
     * Not final because onSubscribe replaces it with a new view model for each subscription.
     */
    private FullscreenProgressViewModel viewModel;

    private final CompositeDisposable disposables;

    private final FullscreenProgressView fullscreenProgressView;

    public LoadBasicDataObserver(final FragmentManager fragmentManager,
                                 final PublishRelay<String> relay,
                                 final String initialText) {
        this.fragmentManager = fragmentManager;
        this.relay = relay;
        this.initialText = initialText;

        fullscreenProgressView = new FullscreenProgressView();

        // Created here as well, so dispose and isDisposed work even if no subscription ever
        // happens.
        viewModel = new FullscreenProgressViewModel(relay, initialText);
        disposables = new CompositeDisposable();
    }

    private void showDialogFragment() {
        Fragment fragment = fragmentManager.findFragmentByTag(FULLSCREEN_FRAGMENT_TAG);
        // Only added when no fragment has the tag, which keeps a second progress fragment from
        // stacking on top.
        if (fragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // commitAllowingStateLoss lets this run after the activity state was saved, at the
            // cost of the change being lost on restore. The add is applied asynchronously.
            transaction.add(android.R.id.content, fullscreenProgressView, FULLSCREEN_FRAGMENT_TAG).commitAllowingStateLoss();
        } else {
            // A fragment found under the tag gets the current view model, so its text follows this
            // observer's relay.
            if (fragment instanceof FullscreenProgressView) {
                ((FullscreenProgressView) fragment).setViewModel(viewModel);
            }
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void dispose() {
        // Dismisses the fragment this observer created and also a different one found under the
        // tag, for example the one reused in showDialogFragment.
        if (fullscreenProgressView.isAdded()) {
            fullscreenProgressView.dismissAllowingStateLoss();
        }
        Fragment fragment = fragmentManager.findFragmentByTag(FULLSCREEN_FRAGMENT_TAG);
        if (fragment instanceof FullscreenProgressView && fragment != fullscreenProgressView
                && fragment.isAdded()) {
            ((FullscreenProgressView) fragment).dismissAllowingStateLoss();
        }
        viewModel.dispose();
        // clear disposes the upstream Disposable stored in onSubscribe, so the source stops
        // emitting.
        disposables.clear();
    }

    @Override
    public boolean isDisposed() {
        // Reports only the view model's state, not the upstream subscription's.
        return viewModel.isDisposed();
    }

    @Override
    public void onSubscribe(final Disposable d) {
        this.viewModel = new FullscreenProgressViewModel(relay, initialText);
        fullscreenProgressView.setViewModel(viewModel);
        disposables.add(d);
        showDialogFragment();
    }

    @Override
    public void onNext(final Folder folder) {
        // The first Folder already ends the progress. Any later emissions just call dispose again.
        onComplete();
    }

    @Override
    public void onError(final Throwable e) {
        Twig.error(e, "Error inside of LoadBasicData");
        // The error is logged and then handled like completion, so the progress always closes.
        onComplete();
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
