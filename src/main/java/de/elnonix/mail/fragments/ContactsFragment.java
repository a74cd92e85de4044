/*
 * Shows the contact list in a RecyclerView bound to an injected ContactListViewModel, and lets the
 * user filter it through a search view in the options menu. Dependencies come from a component
 * built from the activity component plus a survey module and a contact module, and onInject fills
 * the fields. Once the view exists, it subscribes to contact loading and to repository errors, and
 * onDestroyView clears those subscriptions. Search mode is tracked by the searchView field and the
 * searchDisposables set: clicking the search view starts it, closing it ends it, and every text
 * change filters the list.
 */
package de.elnonix.mail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.elnonix.dagger2.app.DaggerFragment;
import de.elnonix.mail.ContactDetailsActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ContactsFragmentComponent;
import de.elnonix.mail.dagger.module.ContactFragmentModule;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.databinding.FragmentContactsBinding;
import de.elnonix.mail.fragments.clicklisteners.ContactClickListener;
import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.ViewUtils;
import de.elnonix.mail.viewmodel.ContactListViewModel;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ContactsFragment extends DaggerFragment<ContactsFragmentComponent, ActivityComponent>
        implements SearchView.OnQueryTextListener, ContactClickListener {

    /**
     * Holds the view-scoped subscriptions; onDestroyView calls clear rather than dispose, so the
     * same container can take new subscriptions when a view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the subscription from startSearchMode; clearing it is part of leaving search mode.
     */
    private final CompositeDisposable searchDisposables = new CompositeDisposable();
    /**
     * Both listeners are cached so rebuilt menus reuse the same instances until
     * onDestroyOptionsMenu drops them.
     */
    private SearchView.OnCloseListener searchCloseListener;
    private View.OnClickListener searchClickListener;
    private FragmentContactsBinding binding;
    /**
     * Non-null only while search mode is active: set by the search click listener, reset on close,
     * on a menu rebuild with no search subscription, and on menu destruction.
     */
    private SearchView searchView;

    @Inject
    ContactListViewModel contactListViewModel;
    @Inject
    IvwSurveyWrapper ivwSurveyWrapper;
    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    ErrorHandler errorHandler;

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this the fragment gets no onCreateOptionsMenu call, and the search action never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contacts, container, false);

        binding.contactRecyclerView.setLayoutManager(layoutManager);
        binding.contactRecyclerView.setHasFixedSize(true);

        // The layout reads its displayed state from the view model through data binding.
        binding.setViewModel(contactListViewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View fragmentView, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.communication_contact);
        // Each loaded content is passed straight to the view model to refresh the views; the
        // returned Disposable lets onDestroyView stop the load.
        disposables.add(contactListViewModel
                .loadContacts(contactRepositoryContent -> contactListViewModel
                        .updateViewsWithNewContent(contactRepositoryContent))
        );
        disposables.add(contactListViewModel
                .subscribeToRepositoryErrors(error -> {
                    // Loading is ended first, so the progress state never stays on after an error;
                    // the snackbar shows only when showErrorViewIfNecessary returns false, meaning
                    // no error view was shown instead.
                    contactListViewModel.finishLoading();
                    if (!contactListViewModel.showErrorViewIfNecessary()) {
                        ViewUtils.showErrorSnackbar(getActivity(), errorHandler.getUserFriendlyErrorMessage(error));
                    }
                }));
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // On a rebuild, if a search view is remembered but no search subscription is held, search
        // state is reset before the new menu is inflated.
        if (null != searchView && 0 == searchDisposables.size()) {
            searchView.clearFocus();
            searchView = null;
            contactListViewModel.endSearchMode();
            searchDisposables.clear();
        }
        inflater.inflate(R.menu.contacts, menu);
        // This local shadows the field; the field is set only later, when the user taps the search
        // icon.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search_improved));

        searchView.setQueryHint(getString(R.string.search_among_messages));
        searchView.setOnCloseListener(getOrCreateSearchViewCloseListener());
        // The cached listener captures the search view passed on first creation, and later menus
        // keep that capture until onDestroyOptionsMenu resets the cache.
        searchView.setOnSearchClickListener(getOrCreateSearchViewClickListener(searchView));
        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private View.OnClickListener getOrCreateSearchViewClickListener(final SearchView searchView) {
        if (null == searchClickListener) {
            searchClickListener = v -> {
                // Records the active search view and starts search mode, keeping the subscription
                // so closing can end it.
                ContactsFragment.this.searchView = searchView;
                searchDisposables.add(contactListViewModel.startSearchMode());
            };
        }
        return searchClickListener;
    }

    private SearchView.OnCloseListener getOrCreateSearchViewCloseListener() {
        if (null == searchCloseListener) {
            searchCloseListener = () -> {
                searchView = null;
                contactListViewModel.endSearchMode();
                searchDisposables.clear();
                // Returning false lets the SearchView still run its own close handling.
                return false;
            };
        }
        return searchCloseListener;
    }

    @Override
    public void onDestroyOptionsMenu() {
        // Dropping the cached listeners makes the next menu create new ones tied to its own search
        // view.
        searchClickListener = null;
        searchCloseListener = null;
        searchView = null;
        super.onDestroyOptionsMenu();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting needs no extra work because the list is filtered on every text change; false
        // leaves the default handling to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Runs on every change, including the empty text after the query is cleared.
        contactListViewModel.filter(newText);
        return false;
    }

    @Override
    public void onContactItemClicked(long contactId) {
        startActivity(ContactDetailsActivity.getInstance(getActivity(), contactId));
    }

    @Override
    public void onStart() {
        super.onStart();
        ivwSurveyWrapper.startSurveySession();
    }

    @Override
    public void onDestroy() {
        // The view model outlives individual views and is disposed only here, after onDestroyView
        // has already cleared the subscriptions.
        contactListViewModel.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        searchDisposables.clear();
        // Detaches the injected layout manager so it no longer refers to the RecyclerView of the
        // destroyed view.
        binding.contactRecyclerView.setLayoutManager(null);
        super.onDestroyView();
    }

    @Override
    protected void onInject(ContactsFragmentComponent injector) {
        injector.inject(this);
    }

    @Override
    public ContactsFragmentComponent setupComponent(ActivityComponent activityComponent) {
        // The survey module gets the host activity and the contact module gets this fragment, both
        // layered on the activity component.
        return activityComponent.plus(new IvwSurveyModule(getActivity())).plus(new ContactFragmentModule(this));
    }
}
