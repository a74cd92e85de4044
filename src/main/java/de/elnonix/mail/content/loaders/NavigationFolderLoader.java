/*
 * Connects a folder loader to the navigation fragment, which is held only weakly, and passes along
 * the database and the selected-address provider supplied at construction. Every callback resolves
 * the fragment first and skips its work if the fragment has been collected; onCreateLoader then
 * returns null.
 */
package de.elnonix.mail.content.loaders;

import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.common.base.Optional;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.fragments.NavigationFragment;
import de.elnonix.mail.utils.Utils;

import java.lang.ref.WeakReference;

public class NavigationFolderLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    private final WeakReference<NavigationFragment> navigationFragmentWeakReference;
    private final MailDatabase mailDatabase;
    /**
     * Passed unchanged to each FolderLoader that onCreateLoader builds.
     */
    private final Provider<SelectedEmailAddress> selectedEmailAddressProvider;

    public NavigationFolderLoader(
            NavigationFragment navigationFragment,
            MailDatabase mailDatabase,
            Provider<SelectedEmailAddress> selectedEmailAddressProvider
    ) {
        navigationFragmentWeakReference = new WeakReference<>(navigationFragment);
        this.mailDatabase = mailDatabase;
        this.selectedEmailAddressProvider = selectedEmailAddressProvider;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Optional<NavigationFragment> navigationFragmentOptional = Utils.extractWeakReference(navigationFragmentWeakReference);
        if (navigationFragmentOptional.isPresent()) {
            // Built on the fragment's activity context, with the same database and provider for
            // every loader.
            return new FolderLoader(navigationFragmentOptional.get().getActivity(), mailDatabase, selectedEmailAddressProvider);
        } else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Optional<NavigationFragment> navigationFragmentOptional = Utils.extractWeakReference(navigationFragmentWeakReference);
        if (navigationFragmentOptional.isPresent()) {
            // Unlike the accounts callbacks, only an empty result triggers an extra hook; a
            // non-empty cursor just goes to the adapter.
            navigationFragmentOptional.get().loadedFolderCursorForAdapter(data);
            if (data.getCount() == 0) {
                navigationFragmentOptional.get().loadedFolderCursorWasEmpty();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Optional<NavigationFragment> navigationFragmentOptional = Utils.extractWeakReference(navigationFragmentWeakReference);
        if (navigationFragmentOptional.isPresent()) {
            // Lets the fragment release its adapter's cursor when the loader's data is being
            // reset.
            navigationFragmentOptional.get().resetFolderCursorAdapter();
        }
    }
}
