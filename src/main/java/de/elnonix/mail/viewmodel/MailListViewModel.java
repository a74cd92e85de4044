/*
 * Backs one mail folder's list screen. Mail content from the data provider flows through
 * transformMailStream, and updateAdapterAndViews takes that same content type to feed the recycler
 * adapter and choose which child view (list, empty, error or loading state) is shown. Batch and
 * swipe actions (delete, move, spam, block, read state) go through RepositoryAction. Each emitted
 * result refreshes the provider, syncs pending mail actions and publishes feedback on a relay.
 * Shared mutable state (isRefreshing, itemPendingRemoval, adTrackingItems) is read and written
 * from data updates, errors and user gestures, while relays expose title, errors and selection
 * labels to subscribers.
 */
package de.elnonix.mail.viewmodel;

import android.app.Activity;
import android.util.Log;
import android.util.SparseArray;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.CancelableItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.common.base.Optional;
import com.j256.ormlite.dao.Dao;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import de.elnonix.mail.R;
import de.elnonix.mail.adapters.MailRecyclerAdapter;
import de.elnonix.mail.app.Consts;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.models.Quota;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.MailTracking;
import de.elnonix.mail.errors.ErrorReporter;
import de.elnonix.mail.model.MailListModel;
import de.elnonix.mail.model.MailRepositoryContent;
import de.elnonix.mail.provider.MailListDataProvider;
import de.elnonix.mail.provider.MailListModeHandler;
import de.elnonix.mail.repository.AdRepository;
import de.elnonix.mail.repository.RepositoryAction;
import de.elnonix.mail.sync.handlers.MailActionWorker;
import de.elnonix.mail.sync.tracking.MailAdTrackingHelper;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.MailAdTrackingItem;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.common.errors.MailError;
import de.elnonix.mail.ui.inbox.InboxResourceContainer;
import de.elnonix.mail.ui.inbox.SelectFolderHelper;
import de.elnonix.mail.ui.repository.ActionResult;
import de.elnonix.mail.utils.TrackingCollector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Implements Disposable so the owner can tear down the data provider, the action and search
 * subscriptions, and the adapter's content in one call.
 */
public class MailListViewModel extends BaseObservable implements Disposable {
    private final MailPreferences mailPreferences;
    private final ErrorReporter errorReporter;
    private final ErrorHandler errorHandler;
    private final ScreenTracking screenTracking;
    private final ClickTracking clickTracking;
    private final Folder folder;
    public final ObservableField<MailRecyclerAdapter> adapter;
    private final MailListDataProvider mailListDataProvider;
    private final MailListModeHandler mailListModeHandler;
    private final SelectFolderHelper selectFolderHelper;
    private final AdRepository adRepository;
    private final InboxResourceContainer inboxResourceContainer;
    private final RepositoryAction repositoryAction;
    private final MailActionWorker mailActionWorker;
    private final BehaviorRelay<String> titleSubject;
    private final LoadMoreViewModel loadMoreViewModel;
    private final String mailListEmptyStateText;
    private final String mailListLoadingStateText;
    private final String mailListErrorStateText;
    /**
     * Set by setIsRefreshing and cleared again by finishLoadingStates, updateViews and
     * handleError; each clearing path re-notifies data binding.
     */
    private boolean isRefreshing;
    public final ObservableField<String> mailListEmptySearchText;
    private final PublishRelay<ActionResult> actionResultPublishRelay;
    /**
     * While this holds any subscription, setIsRefreshing ignores input; updateViews and
     * handleError clear it.
     */
    private final CompositeDisposable refreshDisposables = new CompositeDisposable();
    /**
     * Collects every repository action, pending-action sync and ad refresh subscription, so
     * dispose cancels whichever are still running.
     */
    private final CompositeDisposable repositoryActionDisposables = new CompositeDisposable();
    /**
     * Holds the debounced search subscription added by startSearchMode; endSearchMode clears it.
     */
    private final CompositeDisposable searchDisposables = new CompositeDisposable();

    private final String adTrackingCategory;
    private final String adTrackingViewAction;
    private final String adTrackingDeleteAction;
    private final PublishRelay<Throwable> errorSubject = PublishRelay.create();
    /**
     * BehaviorRelays replay their latest value, so a subscriber attached after a selection change
     * still gets the current count and labels at once.
     */
    private final BehaviorRelay<Integer> selectedMailsCount = BehaviorRelay.create();
    private final BehaviorRelay<Integer> unseenTextSubject = BehaviorRelay.create();
    private final BehaviorRelay<Integer> selectAllMailsTextSubject = BehaviorRelay.create();
    /**
     * Ad items keyed as the adapter reports them; replaced wholesale in updateAdTrackingItems and
     * emptied before refreshes so ads are looked up again.
     */
    private SparseArray<MailAdTrackingItem> adTrackingItems;
    private CancelableItemTouchHelper touchHelper;
    private final MailDatabase mailDatabase;
    private final ApiClient mailApiClient;

    /**
     * Created without a default, so getSearchConstraint returns null until filter or endSearchMode
     * emits a first value.
     */
    private final BehaviorRelay<String> searchSubject = BehaviorRelay.create();

    /**
     * Holds the id of the child view to display (recycler_view or one of the maillist_* state
     * ids); it stays 0 until the first update, error or retry sets one.
     */
    public ObservableInt displayChild = new ObservableInt(0);
    /**
     * Position of a swipe-deleted row, kept until the next non-paging content update decides
     * whether to animate its removal.
     */
    private Optional<Integer> itemPendingRemoval = Optional.absent();

    public MailListViewModel(final MailPreferences mailPreferences,
                             final ErrorReporter errorReporter,
                             final ErrorHandler errorHandler,
                             final ScreenTracking screenTracking,
                             final ClickTracking clickTracking,
                             final Folder folder,
                             final MailRecyclerAdapter adapter,
                             final MailListDataProvider mailListDataProvider,
                             final String mailListEmptyStateText,
                             final String mailListLoadingStateText,
                             final String mailListErrorStateText,
                             final String mailListEmptySearchText,
                             final MailListModeHandler mailListModeHandler,
                             final LoadMoreViewModel loadMoreViewModel,
                             final RepositoryAction repositoryAction,
                             final SelectFolderHelper selectFolderHelper,
                             final AdRepository adRepository,
                             final MailActionWorker mailActionWorker,
                             final InboxResourceContainer inboxResourceContainer,
                             final String adTrackingCategory,
                             final String adTrackingViewAction,
                             final String adTrackingDeleteAction,
                             final MailDatabase mailDatabase,
                             final ApiClient mailApiClient) {
        this.mailPreferences = mailPreferences;
        this.errorReporter = errorReporter;
        this.errorHandler = errorHandler;
        this.screenTracking = screenTracking;
        this.clickTracking = clickTracking;
        this.folder = folder;
        this.adapter = new ObservableField<>(adapter);
        this.mailListDataProvider = mailListDataProvider;
        this.repositoryAction = repositoryAction;
        this.mailListEmptyStateText = mailListEmptyStateText;
        this.mailListLoadingStateText = mailListLoadingStateText;
        this.mailListErrorStateText = mailListErrorStateText;
        this.mailListModeHandler = mailListModeHandler;
        this.selectFolderHelper = selectFolderHelper;
        this.adRepository = adRepository;
        this.inboxResourceContainer = inboxResourceContainer;
        this.mailActionWorker = mailActionWorker;

        // Must come after folder is assigned, because createFolderTitleString reads this.folder.
        titleSubject = BehaviorRelay.createDefault(createFolderTitleString());
        this.loadMoreViewModel = loadMoreViewModel;
        isRefreshing = false;
        this.mailListEmptySearchText = new ObservableField<>(mailListEmptySearchText);
        actionResultPublishRelay = PublishRelay.create();
        this.adTrackingCategory = adTrackingCategory;
        this.adTrackingViewAction = adTrackingViewAction;
        this.adTrackingDeleteAction = adTrackingDeleteAction;
        // Starts empty; it is filled only when updateViews pulls the adapter's ad items.
        this.adTrackingItems = new SparseArray<>();
        this.mailDatabase = mailDatabase;
        this.mailApiClient = mailApiClient;
    }

    /**
     * The outbox check comes first, ahead of isSystemFolder. A system folder matching none of the
     * specific flags is reported as the infected page.
     */
    public void trackScreenView(final Activity activity) {
        if (folder.isOutboxFolder()) {
            screenTracking.trackScreenView(activity, R.string.track_page_outbox);
        } else if (folder.isSystemFolder) {
            if (folder.isInboxFolder) {
                screenTracking.trackScreenView(activity, R.string.track_page_inbox);
            } else if (folder.isDraftsFolder) {
                screenTracking.trackScreenView(activity, R.string.track_page_drafts);
            } else if (folder.isSentFolder) {
                screenTracking.trackScreenView(activity, R.string.track_page_sent);
            } else if (folder.isSpamFolder) {
                screenTracking.trackScreenView(activity, R.string.track_page_spam);
            } else if (folder.isTrashFolder) {
                screenTracking.trackScreenView(activity, R.string.track_page_trash);
            } else {
                screenTracking.trackScreenView(activity, R.string.track_page_infected);
            }
        } else {
            screenTracking.trackScreenView(activity, R.string.track_page_own_folders);
        }
    }

    /**
     * Both bounds are inclusive. Because the seen flag is set before tracking, each ad is reported
     * at most once: with items 3..8 visible, an unseen ad at position 5 is tracked, and later
     * scrolls over it send nothing.
     */
    public void trackVisibleAds(final int firstVisibleItemPosition, final int lastVisibleItemPosition) {
        for (int i = 0; i < adTrackingItems.size(); i++) {
            final MailAdTrackingItem adTrackingItem = adTrackingItems.get(adTrackingItems.keyAt(i));
            if (adTrackingItem.getCurrentPosition() >= firstVisibleItemPosition && adTrackingItem.getCurrentPosition() <= lastVisibleItemPosition) {
                if (!adTrackingItem.wasSeenByUser()) {
                    adTrackingItem.setSeenByUser(true);
                    trackAdView(adTrackingItem.getTrackingLabel());
                }
            }
        }
    }

    private void trackAdView(final String trackingLabel) {
        clickTracking.trackClick(adTrackingCategory, adTrackingViewAction, trackingLabel);
    }

    /**
     * Swaps in the adapter's current ad items, but first copies the seen flag for every key
     * present in both old and new arrays. For example, an ad under key 7 already seen stays seen,
     * so trackVisibleAds does not report it again. Keys only in the old array are dropped.
     */
    private void updateAdTrackingItems() {
        final SparseArray<MailAdTrackingItem> newAdTrackingItems = adapter.get().getAdTrackingItems();
        for (int i = 0; i < adTrackingItems.size(); i++) {
            final int key = adTrackingItems.keyAt(i);
            final MailAdTrackingItem newAdTrackingItem = newAdTrackingItems.get(key);
            if (newAdTrackingItem != null) {
                newAdTrackingItem.setSeenByUser(adTrackingItems.get(key).wasSeenByUser());
            }
        }
        adTrackingItems = newAdTrackingItems;
    }

    public void initMailRepo() {
        mailListDataProvider.init();
    }

    /**
     * Suppresses repeated emissions of an equal Folder, as judged by its equals.
     */
    public Observable<Folder> observeFolder() {
        return mailListDataProvider.folderObservable()
                .distinctUntilChanged();
    }

    public Observable<Throwable> observeSyncError() {
        return loadMoreViewModel.observeSyncError();
    }

    public Observable<Throwable> observeDataError() {
        return mailListDataProvider.observeError();
    }

    public Observable<ActionResult> observeActionResults() {
        return actionResultPublishRelay;
    }

    public void showCloudTeaser(final boolean visible) {
        adapter.get().showCloudTeaser(visible);
    }

    /**
     * finishLoadingStates runs before distinctUntilChanged, so a refresh spinner is ended even
     * when the reloaded content equals the previous one and is then filtered out. Subscription
     * happens on the io scheduler and delivery on the main thread.
     */
    public Observable<MailRepositoryContent> transformMailStream() {
        return mailListDataProvider.mailDataObservable()
                .map(this::finishLoadingStates)
                .distinctUntilChanged() //Avoid firing if the data is the same
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * During paging the content is appended as a new page. Otherwise it replaces the adapter
     * content.
     */
    public void updateAdapterAndViews(MailRepositoryContent mailRepo) {
        if (loadMoreViewModel.isLoading()) {
            loadMoreViewModel.workingOnDisplay();
            adapter.get().addNewPage(mailRepo);
        } else {
            // A pending swipe deletion is animated only when the adapter holds exactly one more
            // item than the new content (e.g. 20 shown, 19 delivered). Any other difference falls
            // back to a plain update. The pending position is cleared in both cases so it cannot
            // apply to a later update.
            if (itemPendingRemoval.isPresent()) {
                if (adapter.get().size() - mailRepo.getCount() == 1) {
                    adapter.get().updateRepoContentAndRemovePending(mailRepo, itemPendingRemoval.get());
                } else {
                    adapter.get().updateRepoContent(mailRepo);
                }
                itemPendingRemoval = Optional.absent();
            } else {
                adapter.get().updateRepoContent(mailRepo);
            }
        }
        // Runs after the adapter is updated, because updateViews reads emptiness and ad items from
        // it.
        updateViews();
    }

    /**
     * Copies only the unseen and message counts into this screen's own Folder instance; other
     * fields stay as they were. The title is then re-emitted.
     */
    public void updateFolderData(final Folder folder) {
        this.folder.unseen = folder.unseen;
        this.folder.messages = folder.messages;
        titleSubject.accept(createFolderTitleString());
    }

    /**
     * With title "Inbox" and unseen 3 this gives "Inbox (3)"; with unseen 0 or below the bare
     * title is used. Locale.US keeps the count's digits ASCII.
     */
    private String createFolderTitleString() {
        final String folderTitle = String.format(Locale.US, "%s (%d)", folder.title, folder.unseen);

        return folder.unseen <= 0 ? folder.title : folderTitle;
    }

    /**
     * Ends any refresh, clears the refresh guard so setIsRefreshing accepts new gestures, switches
     * between list and empty state, and resyncs ad tracking with the adapter.
     */
    private void updateViews() {
        final boolean emptyViewVisible = adapter.get().isEmpty();
        isRefreshing = false;
        notifyPropertyChanged(58);
        refreshDisposables.clear();
        displayChild.set(emptyViewVisible ? getEmptyStateViewChildId() : R.id.recycler_view);
        updateAdTrackingItems();
    }

    /**
     * Used as a pass-through map step for its side effects only; the content is returned
     * unchanged.
     */
    private MailRepositoryContent finishLoadingStates(MailRepositoryContent content) {
        if (isRefreshing) {
            isRefreshing = false;
            notifyPropertyChanged(58);
            loadMoreViewModel.showDoneState();
        }
        return content;
    }

    /**
     * The converted MailError supplies the user-facing text, while subscribers of the error relay
     * get the raw throwable.
     */
    public void handleError(Throwable throwable) {
        final MailError mailError = errorHandler.convertToMailError(throwable);
        errorSubject.accept(throwable);
        // The full error state appears only when the provider has no data. Otherwise the list
        // stays visible and the message goes to the load-more footer.
        displayChild.set(mailListDataProvider.isEmpty() ? R.id.maillist_error_state : R.id.recycler_view);
        refreshDisposables.clear();
        isRefreshing = false;
        loadMoreViewModel.setText(mailError.userFriendlyMessage, false);
        notifyPropertyChanged(58);
    }

    /**
     * Shows the loading state right away; new data or an error arrives later through the
     * provider's streams.
     */
    public void onRetryClick() {
        displayChild.set(R.id.maillist_loading_state);
        mailListDataProvider.read();
    }

    public Disposable subscribeToErrorEvent(Consumer<Throwable> consumer) {
        return errorSubject.subscribe(consumer);
    }

    public Disposable subscribeSelectedMailCountEvent(Consumer<Integer> consumer) {
        return selectedMailsCount.subscribe(consumer);
    }

    public Disposable subscribeUnseenTextResourceEvent(Consumer<Integer> consumer) {
        return unseenTextSubject.subscribe(consumer);
    }

    public Disposable subscribeToSelectAllMailsTextResourceEvent(Consumer<Integer> consumer) {
        return selectAllMailsTextSubject.subscribe(consumer);
    }

    public String getMailListEmptyStateText() {
        return mailListEmptyStateText;
    }

    public String getMailListLoadingStateText() {
        return mailListLoadingStateText;
    }

    public String getMailListErrorStateText() {
        return mailListErrorStateText;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * In a non-refreshable mode, updateViews resets isRefreshing to false and notifies binding, so
     * a pull gesture is undone rather than ignored.
     */
    public void setIsRefreshing(boolean refreshing) {
        if (refreshDisposables.size() != 0) {
            return; //Ignore inputs while still working on the last request
        }

        if (!mailListModeHandler.isRefreshable()) {
            updateViews();
            return;
        }

        // Only the false-to-true transition starts a read, and it clears ad items first so ads are
        // re-tracked after reloading. The true-to-false transition just stores the flag.
        if (isRefreshing != refreshing) {
            if (refreshing) {
                adTrackingItems.clear();
                mailListDataProvider.read();
            }
            isRefreshing = refreshing;
        }
    }

    public Disposable subscribeToTitle(Consumer<String> consumer) {
        return titleSubject.subscribe(consumer);
    }

    /**
     * Provider and subscriptions are disposed before the adapter's content is set to null, so no
     * pending emission refills it afterwards.
     */
    @Override
    public void dispose() {
        mailListDataProvider.dispose();
        refreshDisposables.dispose();
        repositoryActionDisposables.dispose();
        adapter.get().changeRepositoryContent(null);
        searchDisposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        // Reports disposed only when both the refresh and repository-action composites are
        // disposed.
        return refreshDisposables.isDisposed() && repositoryActionDisposables.isDisposed();
    }

    public boolean isEditMode() {
        return mailListModeHandler.isEditMode();
    }

    public boolean isSearchMode() {
        return mailListModeHandler.isSearchMode();
    }

    public boolean shouldMoveItemBeVisible() {
        return !folder.isOutboxFolder();
    }

    public boolean shouldSpamItemBeVisible() {
        return !folder.isOutboxFolder() && !folder.isSentFolder;
    }

    public boolean shouldBlockItemBeVisible() {
        return !folder.isOutboxFolder() && !folder.isSentFolder;
    }

    /**
     * In the spam folder the same menu action reads as "not spam", matching markAsSpam moving
     * mails back to the default folder.
     */
    public int getSpamTitleText() {
        return folder.isSpamFolder ? R.string.tag_as_not_spam : R.string.tag_as_spam;
    }

    public boolean shouldReadBeVisible() {
        return !folder.isOutboxFolder();
    }

    public void endActionMode() {
        mailListModeHandler.resetEditMode(adapter.get());
    }

    /**
     * Returns true as soon as the deletion is subscribed; the outcome arrives later on the
     * action-result relay or through handleError.
     */
    public boolean delete() {
        return deleteMailsByHashIds(mailListModeHandler.getSelectedMailHashIds());
    }

    /**
     * For every emitted result, updateData runs before the feedback is published. Errors go to
     * handleError, which may switch to the error state when the list is empty.
     */
    private boolean deleteMailsByHashIds(final String[] mailHashIds) {
        repositoryActionDisposables.add(supplyDeleteMailObservable(mailHashIds)
                .doOnNext(s -> updateData())
                .subscribe(this::publishFeedback, this::handleError, () -> {
                }));
        return true;
    }

    private Observable<ActionResult> supplyDeleteMailObservable(final String[] mailHashIds) {
        // For a non-outbox folder whose id begins with "_", a bad-request error is reported with
        // the selected folder id (or a placeholder) and a reflective dump of the folder. Deletion
        // still proceeds afterwards.
        if (!folder.isOutboxFolder() && folder.folderId.startsWith("_")) {
            final Optional<String> selectedFolderId = mailPreferences.getSelectedFolderId();
            final String folderIdString = selectedFolderId.isPresent() ? selectedFolderId.get() : "folder id was not set";
            errorReporter.reportError(HttpURLConnection.HTTP_BAD_REQUEST, folderIdString + "\n\n" + ToStringBuilder.reflectionToString(folder));
        }
        // Trash deletes permanently, outbox uses its own delete, and every other folder moves
        // mails to TRASH. Click tracking is sent only in that last case.
        if (folder.isTrashFolder) {
            return repositoryAction.deleteMailsWithIds(mailHashIds);
        } else if (folder.isOutboxFolder()) {
            return repositoryAction.deleteOutboxMailsWithId(mailHashIds);
        } else {
            clickTracking.trackClick(R.array.track_l_trash);
            return repositoryAction.moveMailsWithIdToFolder(mailHashIds, Consts.Folder.TRASH);
        }
    }

    private void publishFeedback(ActionResult actionResult) {
        actionResultPublishRelay.accept(actionResult);
    }

    /**
     * Builds a new ActionResult from just the notification wrapper. Swipe actions use it so their
     * feedback carries nothing else from the original result.
     */
    private void publishFeedbackWithoutText(ActionResult actionResult) {
        ActionResult actionResultWithoutText = new ActionResult(actionResult.getNotificationWrapper());
        actionResultPublishRelay.accept(actionResultWithoutText);
    }

    public void move() {
        clickTracking.trackClick(R.array.track_l_move);
        selectFolderHelper.startSelectFolderFor(mailListModeHandler.getSelectedMails());
    }

    public void updateReadState() {
        // If the handler reports more unseen than seen mails in the selection, everything is
        // marked seen; otherwise it is marked unseen. Only the mark-unread case is click-tracked.
        boolean newSeenValue = mailListModeHandler.isUnseenCountBiggerSeenCount();
        String[] mailHashIds = mailListModeHandler.getSelectedMailHashIds();

        if (!newSeenValue) {
            clickTracking.trackClick(R.array.track_l_mark_unread);
        }

        repositoryActionDisposables.add(repositoryAction.changeReadStateOfMailsTo(newSeenValue, mailHashIds)
                .doOnNext(s -> updateData())
                .subscribe(this::publishFeedback, this::handleError, () -> {
                }));
    }

    public void block() {
        clickTracking.trackClick(R.array.track_l_block);
        repositoryActionDisposables.add(repositoryAction.blockEmailAddresses(mailListModeHandler.getSelectedMailHashIds())
                .doOnNext(s -> updateData())
                .subscribe(this::publishFeedback,
                        this::handleError,
                        () -> {
                        }));
    }

    public void markAsSpam() {
        String[] mailHashIds = mailListModeHandler.getSelectedMailHashIds();

        // In the spam folder this moves mails back to the DEFAULT folder without tracking.
        // Elsewhere it moves them to SPAM and tracks the click.
        if (folder.isSpamFolder) {
            repositoryActionDisposables.add(repositoryAction.moveMailsWithIdToFolder(mailHashIds, Consts.Folder.DEFAULT)
                    .doOnNext(s -> updateData())
                    .subscribe(this::publishFeedback, this::handleError, () -> {
                    }));
        } else {
            clickTracking.trackClick(R.array.track_l_mark_spam);
            repositoryActionDisposables.add(repositoryAction.moveMailsWithIdToFolder(mailHashIds, Consts.Folder.SPAM)
                    .doOnNext(s -> updateData())
                    .subscribe(this::publishFeedback, this::handleError, () -> {
                    }));
        }
    }

    public void selectAllMails() {
        clickTracking.trackClick(R.array.track_l_select_all_mails);
        mailListModeHandler.selectAllMails(this);
    }

    public void moveTo(final String targetFolderId) {
        final String[] mailHashIds = mailListModeHandler.getSelectedMailHashIds();
        // Hash ids are read before resetEditMode clears the selection. The reset runs immediately
        // after subscribing, not after the move completes.
        repositoryActionDisposables.add(repositoryAction.moveMailsWithIdToOwnFolder(mailHashIds, targetFolderId)
                .doOnNext(s -> updateData())
                .subscribe(this::publishFeedback, this::handleError, () -> {
                }));
        mailListModeHandler.resetEditMode(adapter.get());
    }

    public boolean mailCanStartEditMode(MailListModel mail) {
        return !mail.isAdMail();
    }

    /**
     * The "select all" label flips once every non-ad mail is selected. For example, with 25
     * adapter items of which 3 are ad mails, a count of 22 shows select_no_mail and anything else
     * shows select_all_mails.
     */
    public void publishSelectStreams(int size) {
        selectedMailsCount.accept(size);

        unseenTextSubject.accept(mailListModeHandler.isUnseenCountBiggerSeenCount() ? R.string.mark_as_seen : R.string.mark_as_unseen);

        selectAllMailsTextSubject.accept(size == (adapter.get().size() - adapter.get().getNumberOfAdMails())
                ? R.string.select_no_mail
                : R.string.select_all_mails);
    }

    /**
     * Ad mails are never toggled, so selection only ever contains regular mails.
     */
    public void onClickEditMode(MailListModel mailListModel, int position) {
        if (mailListModel.isAdMail()) {
            return;
        }
        final boolean selectionMade = mailListModeHandler.changeSelectStateOfMail(mailListModel);
        adapter.get().notifyMailToggled(position, selectionMade);
    }

    /**
     * The helper is built lazily on the first call and reused. After disposal null is returned
     * instead of creating one.
     */
    public ItemTouchHelper getTouchHelper() {
        if (isDisposed()) {
            return null;
        }
        if (touchHelper == null) {
            touchHelper = new CancelableItemTouchHelper(mailListModeHandler.provideRecyclerSwipeAndLongTouchCallback(this)) {
            };
        }
        return touchHelper;
    }

    public void changeMode() {
        adapter.get().changeMode();
    }

    public Consumer<Integer> getCountChangeSubscription() {
        return this::publishSelectStreams;
    }

    public boolean mailCanBeClickedInEditMode(MailListModel item) {
        return !item.isAdMail();
    }

    public void filter(String query) {
        searchSubject.accept(query);
    }

    /**
     * The empty string stays as the relay's latest value, so getSearchConstraint returns ""
     * afterwards.
     */
    public void endSearchMode() {
        searchSubject.accept("");
        searchDisposables.clear();
        mailListModeHandler.endSearchMode();
    }

    /**
     * Each call adds a new debounced subscription. Queries arriving within 300 ms collapse to the
     * last one, so typing "a", "ab", "abc" quickly filters only by "abc". The BehaviorRelay also
     * hands a new subscription the latest query.
     */
    public void startSearchMode() {
        clickTracking.trackClick(R.array.track_l_search);
        searchDisposables.add(searchSubject.debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(mailListDataProvider::filter));
        mailListModeHandler.startSearchMode();
    }

    public int getEmptyStateViewChildId() {
        return mailListModeHandler.isSearchMode()
                ? R.id.maillist_empty_search
                : R.id.maillist_empty_state;
    }

    /**
     * An ad at this position is tracked as a delete with the position number as its label before
     * the item is looked up.
     */
    public void deleteMailAtPosition(final int position) {
        if (isAdAtPosition(position)) {
            clickTracking.trackClick(adTrackingCategory, adTrackingDeleteAction, Integer.toString(position));
        }

        final MailListModel mailListModel = adapter.get().getItem(position);

        if (mailListModel != null) {
            // Set before subscribing so the resulting content update can animate removal of
            // exactly this row; see updateAdapterAndViews.
            itemPendingRemoval = Optional.of(position);

            // Outbox deletions publish the full feedback; all other folders publish the reduced
            // result from publishFeedbackWithoutText.
            repositoryActionDisposables.add(supplyDeleteMailObservable(new String[]{mailListModel.getMailHashId()})
                    .doOnNext(s -> updateData())
                    .doOnNext(s -> trackMailAdDelete(mailListModel))
                    .subscribe(folder.isOutboxFolder() ? this::publishFeedback : this::publishFeedbackWithoutText, this::handleError, () -> {
                    }));
        }
    }

    /**
     * Acts only for ad mails whose first tracking field is non-empty. It stores a DELETE tracking
     * record through the MailTracking dao, then lets MailAdTrackingHelper perform and delete the
     * pending tracking. A SQLException is logged and swallowed, so the deletion flow continues.
     */
    private void trackMailAdDelete(final MailListModel mailListModel) {
        if (mailListModel.isAdMail()) {
            try {
                if (StringUtils.isNotEmpty(mailListModel.getTrackingField1())) {
                    final Dao trackingDatabaseDao = mailDatabase.aquireDao(MailTracking.class);
                    TrackingCollector collector = new TrackingCollector(MailTracking.TrackingAction.DELETE);
                    collector.trackMail(mailListModel.getMailHashId(),
                            mailListModel.getStore(),
                            mailListModel.getTrackingField1(),
                            mailListModel.getTrackingField2(),
                            mailListModel.getTrackingField3(),
                            mailListModel.getTrackingCheckId());
                    collector.commitTracking(trackingDatabaseDao);
                    new MailAdTrackingHelper(mailDatabase, MailTracking.TrackingAction.DELETE, new Date(), mailApiClient).performAndDeleteTracking();
                }
            } catch (SQLException e) {
                Log.e("Tracking", e.getMessage());
            }
        }
    }

    /**
     * Linear scan matching each ad's current position; returns false when no ad items are known.
     */
    private boolean isAdAtPosition(final int position) {
        for (int i = 0; i < adTrackingItems.size(); i++) {
            final int key = adTrackingItems.keyAt(i);
            final MailAdTrackingItem adTrackingItem = adTrackingItems.get(key);
            if (adTrackingItem.getCurrentPosition() == position) {
                return true;
            }
        }
        return false;
    }

    public void toggleReadStateOfMailAtPosition(final int position) {
        MailListModel mailListModel = adapter.get().getItem(position);
        if (mailListModel != null) {
            // The new state is the inverse of the row's current seen flag. The swipe animation is
            // ended before the request is sent.
            final boolean isSeen = !mailListModel.isSeen();
            touchHelper.endToggleAnimation(position);

            repositoryActionDisposables.add(repositoryAction.changeReadStateOfMailsTo(isSeen, mailListModel.getMailHashId())
                    .doOnNext(s -> updateData())
                    .subscribe(this::publishFeedbackWithoutText, this::handleError, () -> {
                    }));
        }
    }

    /**
     * Runs once per emitted action result: the provider reloads first, then queued mail actions
     * are pushed.
     */
    private void updateData() {
        mailListDataProvider.refresh();
        syncPendingMailActions();
    }

    /**
     * Failures go straight to errorSubject rather than handleError, so a sync error never changes
     * the displayed child view or refresh state.
     */
    private void syncPendingMailActions() {
        repositoryActionDisposables.add(mailActionWorker
                .handleAllPendingActions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, errorSubject));
    }

    public void onCloudTeaserSwiped() {
        adapter.get().toggleCloudTeaser();
    }

    public boolean isMailOpeningActivityWriteActivity() {
        return folder.isDraftsFolder || folder.isOutboxFolder();
    }

    public Folder getFolder() {
        return folder;
    }

    public void startEditModeForMail(final MailListModel mail) {
        mailListModeHandler.startEditMode(mail, getCountChangeSubscription());
        changeMode();
    }

    public boolean shouldNotificationsBeCleared() {
        return folder.isInboxFolder;
    }

    /**
     * The lambda resolves the adapter when each quota arrives, not when the consumer is created.
     */
    public Consumer<Quota> getQuotaHeaderConsumer() {
        return quota -> adapter.get().updateQuotaHeader(quota);
    }

    public boolean isLowMemoryWarningApplicableForFolder() {
        return folder.isInboxFolder;
    }

    public void onMemoryWarningSwiped() {
        adapter.get().toggleLowMemoryWarning();
    }

    public Observable<Boolean> observeLoadMoreRequests() {
        return loadMoreViewModel.observeNextPageRequests();
    }

    public void handleLoadMore() {
        mailListDataProvider.requestNextPage();
    }

    public int getCurrentSelectCount() {
        return mailListModeHandler.getSelectCount();
    }

    public String getSearchConstraint() {
        return searchSubject.getValue();
    }

    /**
     * Runs only for the inbox with a non-empty list. On success the ad items are cleared and the
     * provider refreshed, so the next updateViews pulls fresh ad items from the adapter.
     */
    public void checkForNewMailAds() {
        if (folder.isInboxFolder && !adapter.get().isEmpty()) {
            repositoryActionDisposables.add(adRepository.refreshMailListAds()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ads -> {
                        adTrackingItems.clear();
                        mailListDataProvider.refresh();
                    }, errorSubject));
        }
    }

    public void hotspotActionWasClicked() {
        trackEvent(R.array.track_l_hotspot);
    }

    public void newEmailWasClicked() {
        trackEvent(R.array.track_l_new_mail);
    }

    public void cloudTeaserWasClicked() {
        trackEvent(R.array.track_cloud_ad_click);
    }

    public void cloudTeaserWasDeleted() {
        trackEvent(R.array.track_cloud_ad_delete);
    }

    /**
     * Shared helper for the four click handlers above; each passes its own tracking array
     * resource.
     */
    private void trackEvent(int resId) {
        clickTracking.trackClick(resId);
    }
}
