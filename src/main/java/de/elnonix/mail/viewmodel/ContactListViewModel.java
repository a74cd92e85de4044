package de.elnonix.mail.viewmodel;

import androidx.annotation.CheckResult;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.adapters.ContactListAdapter;
import de.elnonix.mail.model.ContactRepositoryContent;
import de.elnonix.mail.provider.Repository;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Disposable state is delegated to the repository.
 */
public class ContactListViewModel extends BaseObservable implements Disposable {

	public final ObservableField<ContactListAdapter> adapter;
	private final Repository<Long, ContactRepositoryContent> contactRepository;

	private final int noContentChildId;
	private final int contentChildId;
	private final int searchChildId;
	private final int loadingChild;
	private final int errorChild;

	public final ObservableInt displayChild;
	private final PublishRelay<String> searchTextRelay;
	private boolean isRefreshing;
	private boolean searchActive;

	public ContactListViewModel(@NonNull final ContactListAdapter adapter,
								@NonNull final Repository<Long, ContactRepositoryContent> contactRepository,
								@IdRes final int noContentChildId,
								@IdRes final int contentChildId,
								@IdRes final int searchChildId,
							    @IdRes final int loadingChild,
								@IdRes final int errorChild) {

		this.adapter = new ObservableField<>(adapter);
		this.contactRepository = contactRepository;

		this.noContentChildId = noContentChildId;
		this.contentChildId = contentChildId;
		this.searchChildId = searchChildId;
		this.loadingChild = loadingChild;
		this.errorChild = errorChild;

		this.displayChild = new ObservableInt(0);
		this.searchTextRelay = PublishRelay.create();
	}


	/**
	 * Subscribes to the repository. The repository will emit the content
	 * which is supposed to be shown on the screen.
	 * @param onContentEmitted a action which will be executed when the content has been retrieved
	 * @return a disposable of the subscription.
	 */
	@CheckResult
	@NonNull
	public Disposable loadContacts(@NonNull final Consumer<ContactRepositoryContent> onContentEmitted) {
		return contactRepository.observeRepository()
				.subscribe(onContentEmitted);
	}


	@CheckResult
	@NonNull
	public Disposable subscribeToRepositoryErrors(@NonNull final Consumer<Throwable> onError) {
		return contactRepository.observeError().subscribe(onError);
	}


	/**
	 * Updates the views with the new content.
	 * @param content the new content which has to be displayed
	 */
	public void updateViewsWithNewContent(@Nullable final ContactRepositoryContent content) {
		adapter.get().updateRepoContent(content);
		updateViews();
	}


	/**
	 * Always clears the refreshing flag. An empty list shows the search child while searching,
	 * otherwise the no-content child, and a non-empty list shows the content child.
	 */
	private void updateViews() {
		final boolean isEmpty = adapter.get().isEmpty();
		isRefreshing = false;
		// Data binding id of the refreshing property
		notifyPropertyChanged(58);

		displayChild.set(isEmpty ? (searchActive ? searchChildId : this.noContentChildId) : contentChildId);
	}


	/**
	 * Configures and starts the search mode.
	 * @return the disposable of the search query subscription
	 */
	@CheckResult
	@NonNull
	public Disposable startSearchMode() {
		// Each call creates a new subscription, which the caller has to dispose.
		searchActive = true;
        // Debounce the search input before applying it to the repository
        return searchTextRelay
                .debounce(300, TimeUnit.MILLISECONDS)
				.subscribe(contactRepository::applySearchQuery);
	}

	/**
	 * Stops the search mode.
	 */
	public void endSearchMode() {
		searchActive = false;
		// Applied directly instead of through the debounced relay, so the reset takes effect at
		// once.
		contactRepository.applySearchQuery("");
	}

	public boolean isRefreshing() {
		return isRefreshing;
	}

	/**
	 * Only a false-to-true change triggers a read. It sends no binding notification; updateViews
	 * and finishLoading send it when clearing the flag.
	 */
	@SuppressWarnings("all")
	public void setIsRefreshing(boolean isRefreshing) {
		if (this.isRefreshing != isRefreshing) {
			if (isRefreshing) {
				contactRepository.read();
			}

			this.isRefreshing = isRefreshing;
		}
	}

	public void finishLoading() {
		isRefreshing = false;
		notifyPropertyChanged(58);
	}

	@Override
	public void dispose() {
		// Also hands null content to the adapter after the repository is disposed.
		contactRepository.dispose();
		adapter.get().updateRepoContent(null);
	}

	@Override
	public boolean isDisposed() {
		return contactRepository.isDisposed();
	}


	/**
	 * Shows the loading child until new content arrives and updateViews replaces it.
	 */
	public void invokeRetry() {
		displayChild.set(loadingChild);
		contactRepository.read();
	}


	/**
	 * Displays the error view if the adapter is empty.
	 *
	 * @return if the error view has been displayed
	 */
	public boolean showErrorViewIfNecessary() {
		// The error child is shown only when nothing is displayed, so existing content stays
		// visible on error.
		if (adapter.get().isEmpty()) {
			displayChild.set(errorChild);
			return true;
		}
		return false;
	}

	/**
	 * Emits the search text, which is applied to the repository as a search query.
	 * @param filterString the string to use for Filtering
	 */
	public void filter(@NonNull final String filterString) {
		searchTextRelay.accept(filterString);
	}
}
