/*
 * Connects a loader for the e-mail accounts to the navigation fragment, which it holds only
 * weakly. Each callback first resolves that reference and does nothing once the fragment is gone;
 * in that case onCreateLoader returns null instead of a loader.
 */
package de.elnonix.mail.content.loaders;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.common.base.Optional;

import de.elnonix.mail.fragments.NavigationFragment;
import de.elnonix.mail.utils.Utils;

import java.lang.ref.WeakReference;

public class NavigationAccountsLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    private final WeakReference<NavigationFragment> navigationFragmentWeakReference;

    public NavigationAccountsLoader(NavigationFragment navigationFragment) {
        this.navigationFragmentWeakReference = new WeakReference<>(navigationFragment);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Optional<NavigationFragment> navigationFragmentOptional = Utils.extractWeakReference(navigationFragmentWeakReference);
        if (navigationFragmentOptional.isPresent()) {
            // The loader is built on the fragment's activity context.
            return new EmailAccountsLoader(navigationFragmentOptional.get().getActivity());
        } else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Optional<NavigationFragment> navigationFragmentOptional = Utils.extractWeakReference(navigationFragmentWeakReference);
        if (navigationFragmentOptional.isPresent()) {
            // The adapter always receives the cursor first; then exactly one of the empty or
            // non-empty hooks runs, the latter with the same cursor.
            navigationFragmentOptional.get().loadedAccountsCursorForAdapter(data);
            if (data.getCount() == 0) {
                navigationFragmentOptional.get().loadedAccountsCursorWasEmpty();
            } else {
                navigationFragmentOptional.get().loadedAccountsCursorWasNotEmpty(data);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Optional<NavigationFragment> navigationFragmentOptional = Utils.extractWeakReference(navigationFragmentWeakReference);
        if (navigationFragmentOptional.isPresent()) {
            // Lets the fragment release its adapter's cursor when the loader's data is being
            // reset.
            navigationFragmentOptional.get().resetAccountsCursorAdapter();
        }
    }
}
