/*
 * Wires the contact list for one ContactsFragment. The ApiClient is wrapped in an
 * ObservableContactApiCall. That wrapper and the context's ContentResolver form a
 * ContactRepository. The repository and the adapter then feed the ContactListViewModel, and the
 * adapter and layout manager both take the fragment's activity. No provider method is scoped, so
 * each injection creates new objects.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.Provides;

import de.elnonix.mail.R;
import de.elnonix.mail.adapters.ContactListAdapter;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.ObservableContactApiCall;
import de.elnonix.mail.fragments.ContactsFragment;
import de.elnonix.mail.model.ContactRepositoryContent;
import de.elnonix.mail.model.ContactRepositoryContentImpl;
import de.elnonix.mail.provider.ContactRepository;
import de.elnonix.mail.provider.Repository;
import de.elnonix.mail.viewmodel.ContactListViewModel;

@dagger.Module
public class ContactFragmentModule {

    /**
     * The fragment is kept for the module's lifetime. Its activity is read only when the adapter
     * or layout manager is provided, so those providers depend on the fragment being attached at
     * that moment.
     */
    private final ContactsFragment fragment;

    public ContactFragmentModule(final ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public ContactListAdapter provideAdapter() {
        // Each adapter starts with its own new, empty content holder, so adapters never share
        // contact data.
        final ContactRepositoryContent content = new ContactRepositoryContentImpl();
        // Class.cast throws ClassCastException if the hosting activity is not an
        // AppCompatActivity. A null activity passes through as null.
        final AppCompatActivity parent = AppCompatActivity.class.cast(fragment.getActivity());
        return new ContactListAdapter(parent, fragment, content);
    }

    @Provides
    public Repository<Long, ContactRepositoryContent> provideMailDataRepository(final Context context,
                                                                                final ObservableContactApiCall observableApiCall) {
        return new ContactRepository(context.getContentResolver(), observableApiCall);
    }

    @Provides
    public ObservableContactApiCall provideObservableApiCall(final ApiClient apiClient) {
        return new ObservableContactApiCall(apiClient);
    }


    @Provides
    public ContactListViewModel provideContactListViewModel(final ContactListAdapter adapter,
                                                            final Repository<Long, ContactRepositoryContent> repository) {
        // The five view IDs are all ints, so swapping two would still compile. Their order must
        // follow the view model constructor's parameter order.
        return new ContactListViewModel(
                adapter,
                repository,
                R.id.contact_empty_state,
                R.id.contact_recycler_view,
                R.id.contact_empty_search,
                R.id.contact_loading_state,
                R.id.contact_error_state
        );
    }

    @Provides
    public LinearLayoutManager provideLayoutManager() {
        // Built from the fragment's activity at call time, with a new manager for each injection.
        return new LinearLayoutManager(fragment.getActivity());
    }

}
