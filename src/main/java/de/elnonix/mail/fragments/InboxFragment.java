/*
 * Shows the mail list for the folder passed to newInstance. It binds a RecyclerView to an injected
 * MailListViewModel and passes search, edit-mode, cloud-teaser, low-quota and mail-click events to
 * that model or to new activities. Dependencies are injected through setupComponent and onInject,
 * and onCreate already reads the view model. Streams are subscribed in onStart into one
 * CompositeDisposable, which onStop clears and onDestroy disposes. The quota preference listener
 * is registered in onResume and unregistered in onPause. Visible ad positions are reported after
 * scrolling settles and after each list update, except the first update after onStart.
 */
package de.elnonix.mail.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.dagger2.app.DaggerFragment;
import de.elnonix.mail.R;
import de.elnonix.mail.ReadEmailsActivity;
import de.elnonix.mail.WriteEmailActivity;
import de.elnonix.mail.client.models.Quota;
import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.dagger.component.InboxComponent;
import de.elnonix.mail.dagger.component.MainActivityComponent;
import de.elnonix.mail.dagger.module.InboxModule;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.databinding.FragmentInboxBinding;
import de.elnonix.mail.fragments.clicklisteners.CloudTeaserListener;
import de.elnonix.mail.fragments.clicklisteners.LowMemorySwipeListener;
import de.elnonix.mail.fragments.clicklisteners.MailItemClickListener;
import de.elnonix.mail.listeners.ObservableQuotaPreferenceChangeListener;
import de.elnonix.mail.model.MailListModel;
import de.elnonix.mail.services.LogOutObserver;
import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.IntentUtils;
import de.elnonix.mail.utils.TrackingCollector;
import de.elnonix.mail.utils.ViewUtils;
import de.elnonix.mail.viewmodel.MailListViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * This {@link Fragment} shows the list of mails in the currently selected mail {@link Folder}.
 */
public class InboxFragment extends DaggerFragment<InboxComponent, MainActivityComponent> implements
        SearchView.OnQueryTextListener,
        CloudTeaserListener,
        MailItemClickListener,
        LowMemorySwipeListener {

    /**
     * Request codes for startActivityForResult; onActivityResult only branches on
     * MOVE_TO_REQUEST_CODE, so other results go straight to super.
     */
    private static final int WRITE_NEW_EMAIL_REQUEST_CODE = 2;
    private static final int MOVE_TO_REQUEST_CODE = 4;

    /**
     * Injected fields are assigned directly by InboxFragment_MembersInjector from onInject, so
     * they must not become private.
     */
    @Inject
    protected LogOutObserver logOutObserver;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    TrackingCollector trackingCollector;
    @Inject
    ObservableClearUserTrailTask observableClearUserTrailTask;
    @Inject
    MailListViewModel mailListViewModel;
    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    MailPreferences mailPreferences;
    @Inject
    IvwSurveyWrapper ivwSurveyWrapper;

    /**
     * Created in onCreateView; refreshView is the snackbar anchor for error and feedback messages,
     * so those handlers need the view to exist.
     */
    private FragmentInboxBinding binding;
    /**
     * Non-null only while search mode is active: the search click listener sets it, and the close
     * listener, onCreateOptionsMenu and onDestroyOptionsMenu clear it.
     */
    private SearchView searchView;
    /**
     * Both listeners are created lazily and reused across menu rebuilds until onDestroyOptionsMenu
     * resets them.
     */
    private View.OnClickListener searchClickListener;
    private SearchView.OnCloseListener searchCloseListener;

    private InboxActionModeHandler inboxActionModeHandler;
    /**
     * Only created in onCreate when the low-memory warning applies to this folder, and null
     * otherwise; hence the null checks in onStart, onResume and onPause.
     */
    private ObservableQuotaPreferenceChangeListener quotaChangeListener;

    /**
     * clear() in onStop keeps the container usable for the next onStart, while dispose() in
     * onDestroy makes any later add dispose immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set when one scroll step moves 50 px or more, so tracking is deferred until the list reaches
     * SCROLL_STATE_IDLE, which resets it.
     */
    private volatile boolean shouldTrackOnIdle;
    /**
     * Set in every onStart so that the first mail-list emission after starting only refreshes the
     * views; later emissions also track ads.
     */
    private volatile boolean blockNextTrackingAttempt;

    /**
     * The folder is stored under the key that setupComponent reads back; setupComponent also copes
     * with a null folder.
     */
    public static InboxFragment newInstance(Folder folder) {
        final Bundle args = new Bundle();
        args.putParcelable("de.elnonix.mail.args.PARCEL_FOLDER", folder);

        final InboxFragment fragment = new InboxFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A confirmed move reads the target folder id from the result extras; a cancelled move
        // leaves edit mode if it is still active, so the selection does not linger.
        if (requestCode == MOVE_TO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            final String targetFolderId = IntentUtils.getNullSafeStringFromIntentExtras(data,
                    "de.elnonix.mail.extras.FOLDER_ID");
            mailListViewModel.moveTo(targetFolderId);
        } else if (requestCode == MOVE_TO_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            if (mailListViewModel.isEditMode()) {
                mailListViewModel.endActionMode();
            }
        }

        // super runs after the local handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the view model right after super.onCreate, so injection must already have happened
        // by then.
        if (mailListViewModel.isLowMemoryWarningApplicableForFolder()) {
            // Seeded with the current main-account quota and keyed on Quota.PREFERENCE_KEY.
            quotaChangeListener = new ObservableQuotaPreferenceChangeListener(
                    Quota.PREFERENCE_KEY, mailPreferences.getMainAccountQuota());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inbox, container, false);

        // The injected layout manager is also queried by trackVisibleAds for the visible
        // positions.
        binding.recyclerView.setLayoutManager(layoutManager);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getActivity(),
                layoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setHasFixedSize(true);
        // The cast assumes the RecyclerView keeps its default animator; turning off change
        // animations stops rows from cross-fading on in-place updates.
        final DefaultItemAnimator animator = (DefaultItemAnimator) binding.recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        // The layout reads its state from the view model through data binding.
        binding.setViewModel(mailListViewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
        setOnScrollListener(view);
        // The repository is initialised only after the RecyclerView has been configured in
        // onCreateView.
        mailListViewModel.initMailRepo();
    }

    private void setOnScrollListener(final View view) {
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: a fling with dy = 120 sets the flag in onScrolled, and the ads are
                // tracked once, when scrolling stops.
                if (shouldTrackOnIdle && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleAds();
                    shouldTrackOnIdle = false;
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Small steps such as dy = -20 track immediately; |dy| covers both directions.
                if (Math.abs(dy) < 50) {
                    trackVisibleAds();
                } else {
                    shouldTrackOnIdle = true;
                }
            }
        });
    }

    private void trackVisibleAds() {
        // Converts zero-based positions to one-based: visible rows 0..5 are reported as 1..6.
        // NO_POSITION (-1) becomes 0 when nothing is visible.
        final int firstItem = layoutManager.findFirstVisibleItemPosition() + 1;
        final int lastItem = layoutManager.findLastVisibleItemPosition() + 1;
        mailListViewModel.trackVisibleAds(firstItem, lastItem);
    }

    /**
     * Emits true if package info for the configured package name is found and false on
     * NameNotFoundException; the lookup runs on the io scheduler.
     */
    public Observable<Boolean> isCloudInstalled() {
        return Observable.fromCallable(() -> {
            try {
                return getContext().getPackageManager().getPackageInfo(getString(R.string.freenet_cloud_package_name),
                        0) != null;
            } catch (final PackageManager.NameNotFoundException e) {
                return false;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set before the mail stream is subscribed below, so the first emission already sees it.
        blockNextTrackingAttempt = true;
        ivwSurveyWrapper.startSurveySession();

        disposables.add(mailListViewModel.subscribeToErrorEvent(this::handleError));
        // The method reference binds the current activity at subscription time.
        disposables.add(mailListViewModel.subscribeToTitle(getActivity()::setTitle));
        // Quota changes reach the header consumer only when the listener was created in onCreate.
        if (mailListViewModel.isLowMemoryWarningApplicableForFolder() && quotaChangeListener != null) {
            disposables.add(
                    quotaChangeListener
                            .observeQuotaChange()
                            .subscribe(mailListViewModel.getQuotaHeaderConsumer()));
        }

        // The teaser is shown only if the package is missing and the preference still allows the
        // hint; the result is delivered on the main thread.
        disposables.add(
                isCloudInstalled()
                        .map(isCloudInstalled -> !isCloudInstalled && mailPreferences.showCloudAppHint())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mailListViewModel::showCloudTeaser));

        // Each emission updates the adapter and views first, so the tracked positions reflect the
        // new content.
        disposables.add(
                mailListViewModel.transformMailStream()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                mailRepositoryContent -> {
                                    mailListViewModel.updateAdapterAndViews(mailRepositoryContent);
                                    if (!blockNextTrackingAttempt) {
                                        trackVisibleAds();
                                    } else {
                                        blockNextTrackingAttempt = false;
                                    }
                                }));

        // Data and sync errors go to the view model's handleError, not to this fragment's.
        disposables.add(
                mailListViewModel.observeDataError()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mailListViewModel::handleError));

        disposables.add(
                mailListViewModel.observeSyncError()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mailListViewModel::handleError));

        disposables.add(
                mailListViewModel.observeFolder()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mailListViewModel::updateFolderData));

        // The emitted value is ignored; each emission triggers one load-more.
        disposables.add(
                mailListViewModel.observeLoadMoreRequests()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ignored -> mailListViewModel.handleLoadMore()));

        // A snackbar appears only for a non-empty message; stream errors go to the view model.
        disposables.add(
                mailListViewModel.observeActionResults()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                actionResult -> {
                                    if (!StringUtils.isEmpty(actionResult.getMessage())) {
                                        ViewUtils.showFeedbackSnackbar(binding.refreshView, actionResult.getMessage());
                                    }
                                },
                                mailListViewModel::handleError));
    }

    /**
     * An IllegalStateException runs the clear-user-trail task instead of showing a message, and
     * errors from that task come back into this method. Other errors are shown as a user-friendly
     * snackbar.
     */
    private void handleError(final Throwable throwable) {
        if (throwable instanceof IllegalStateException) {
            disposables.add(observableClearUserTrailTask
                    .subscribe(() -> { }, this::handleError));
        } else {
            final String errorMessage = errorHandler.getUserFriendlyErrorMessage(throwable);
            ViewUtils.showErrorSnackbar(
                    binding.refreshView,
                    errorMessage);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The menu is being rebuilt while searching, so search mode ends and the old SearchView
        // reference is dropped; otherwise the list could stay filtered with no matching search
        // field.
        if (searchView != null && mailListViewModel.isSearchMode()) {
            searchView.clearFocus();
            searchView = null;
            mailListViewModel.endSearchMode();
        }

        // The menu resource depends on a remote feature flag, and both resources must contain
        // action_search_improved with a SearchView action view for the lines below.
        inflater.inflate(getOptionsMenuRef(), menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search_improved);
        // This local variable shadows the field; the field is only set when the user opens the
        // search.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        final ViewGroup searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundResource(R.drawable.textfield_search_default);
        searchView.setQueryHint(getString(R.string.search_among_messages));

        // The cached listeners are reused, so a rebuilt menu gets the same listener instances.
        searchView.setOnCloseListener(getOrCreateSearchViewCloseListener());
        searchView.setOnSearchClickListener(getOrCreateSearchViewClickListener(searchView));
        searchView.setOnQueryTextListener(this);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @MenuRes
    private int getOptionsMenuRef() {
        return mailPreferences.getRemoteFeatures().isNewsLocationToolbarActive()
                ? R.menu.inbox : R.menu.inbox_without_news;

    }

    /**
     * The first SearchView passed in is captured by the cached listener and stays there until
     * onDestroyOptionsMenu clears the cache.
     */
    private View.OnClickListener getOrCreateSearchViewClickListener(final SearchView searchView) {
        if (searchClickListener == null) {
            searchClickListener = view -> {
                this.searchView = searchView;
                mailListViewModel.startSearchMode();
            };
        }

        return searchClickListener;
    }

    private SearchView.OnCloseListener getOrCreateSearchViewCloseListener() {
        if (searchCloseListener == null) {
            searchCloseListener = () -> {
                this.searchView = null;
                mailListViewModel.endSearchMode();
                // Returning false lets the SearchView carry out its default close behaviour.
                return false;
            };
        }
        return searchCloseListener;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // Handled items return true; other items return false so that other menu handlers can
        // process them.
        switch (id) {
            case R.id.action_hotspot: {
                mailListViewModel.hotspotActionWasClicked();
                openNewsInChromeTab();
                return true;
            }
            case R.id.action_compose: {
                getEmailAccountsAndStartWriteFragment();
                return true;
            }
        }
        return false;
    }

    private void openNewsInChromeTab() {
        // The URL comes from the remote feature settings; if it is invalid, an error snackbar is
        // shown instead of opening a custom tab.
        final String url = mailPreferences.getRemoteFeatures().getHotspotUrl();
        if (URLUtil.isValidUrl(url)) {
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getResources().getColor(R.color.blue));
            final CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
        } else {
            ViewUtils.showErrorSnackbar(getActivity(), R.string.error_unknown);
        }
    }

    /**
     * All accounts are queried first; the click is recorded and the compose screen is launched
     * once they arrive. Because the subscription is stored in disposables, onStop cancels a
     * pending query.
     */
    public void getEmailAccountsAndStartWriteFragment() {
        disposables.add(
                MailDatabaseHelper.queryForAll(getActivity(), EmailAccount.class)
                        .subscribe(accounts -> {
                            mailListViewModel.newEmailWasClicked();
                            startActivityForResult(
                                    WriteEmailActivity.getLaunchIntent(getActivity(), accounts),
                                    WRITE_NEW_EMAIL_REQUEST_CODE);
                        }));
    }

    @Override
    public void onDestroyOptionsMenu() {
        // Resetting the cache makes the next menu build new listeners bound to its own SearchView.
        searchClickListener = null;
        searchCloseListener = null;
        searchView = null;
        super.onDestroyOptionsMenu();
    }

    @Override
    public boolean onQueryTextSubmit(final String s) {
        // Submitting does nothing extra because filtering already runs on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String s) {
        // Every keystroke re-filters the list, including a cleared query.
        mailListViewModel.filter(s);
        return false;
    }

    @Override
    public void onCloudTeaserClicked() {
        mailListViewModel.cloudTeaserWasClicked();
        // The click is recorded before the app-view intent opens with the tracking parameter.
        IntentUtils.startAppViewIntent(getActivity(), getString(R.string.freenet_cloud_tracking_param));
    }

    @Override
    public void onCloudTeaserSwiped() {
        mailListViewModel.cloudTeaserWasDeleted();
        // The preference is what onStart checks, so a swiped teaser stays hidden on later starts.
        mailPreferences.setShowCloudAppHint(false);
    }

    @Override
    public void onMailItemClicked(final String mailHashId) {
        final Intent intent;

        // The view model decides whether a mail opens in the write screen or in the reader. The
        // reader gets the hash id, the folder and, in search mode, the search constraint.
        if (mailListViewModel.isMailOpeningActivityWriteActivity()) {
            intent = WriteEmailActivity.getLaunchIntent(getActivity(), new Mail(mailHashId), false);
        } else {
            intent = new Intent(getActivity(), ReadEmailsActivity.class);
            intent.putExtra("de.elnonix.mail.extras.EMAIL_HASH_ID", mailHashId);
            intent.putExtra("de.elnonix.mail.extras.PARCEL_FOLDER", mailListViewModel.getFolder());

            if (mailListViewModel.isSearchMode()) {
                intent.putExtra("de.elnonix.mail.extras.SEARCH_CONSTRAINT", mailListViewModel.getSearchConstraint());
            }
        }

        // The flag is added in both branches.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onMailItemClickedInEditMode(
            final View view,
            final MailListModel mailListModel,
            final int adapterPosition) {
        // Clicks in edit mode change the selection only if the view model allows it; otherwise the
        // row shakes.
        if (mailListViewModel.mailCanBeClickedInEditMode(mailListModel)) {
            mailListViewModel.onClickEditMode(mailListModel, adapterPosition);
        } else {
            shakeView(view);
        }
    }

    @Override
    public void onLowMemoryWarningSwipe() {
        final Quota quota = mailPreferences.getMainAccountQuota();
        // The quota hint is turned off and the quota is written back with the forced setter.
        quota.doShowHint = false;
        mailPreferences.setMainAccountQuotaForced(quota);
    }

    private void shakeView(final View view) {
        // Moves the row sideways through keyframes of ±25, ±15 and ±6 px, then back to 0, using
        // the default animation duration.
        ObjectAnimator
                .ofFloat(
                        view,
                        "translationX",
                        0.0f,
                        25.0f,
                        -25.0f,
                        25.0f,
                        -25.0f,
                        15.0f,
                        -15.0f,
                        6.0f,
                        -6.0f,
                        0.0f)
                .start();
    }

    @Override
    public boolean onMailItemLongClicked(
            final View view,
            final MailListModel mailListModel) {


        // Edit mode starts only if the mail allows it and no refresh is running. Returning true in
        // every case consumes the long click.
        if (mailListViewModel.mailCanStartEditMode(mailListModel) && !mailListViewModel.isRefreshing()) {
            mailListViewModel.startEditModeForMail(mailListModel);
            inboxActionModeHandler = new InboxActionModeHandler((AppCompatActivity) getActivity(), mailListViewModel);
            inboxActionModeHandler.startEditMode();
        } else {
            shakeView(view);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels the notification with id 1 and clears the unseen push mails stored in the
        // database.
        if (mailListViewModel.shouldNotificationsBeCleared()) {
            final NotificationManager notificationManager =
                    (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
            MailDatabaseHelper.clearUnseenPushMails(getActivity());
        }

        // Must stay paired with the unregister call in onPause under the same condition.
        if (mailListViewModel.isLowMemoryWarningApplicableForFolder() && quotaChangeListener != null) {
            mailPreferences.registerOnSharedPreferenceChangeListener(quotaChangeListener);
        }

        // Runs on every resume, including the return from a reader or compose screen.
        mailListViewModel.checkForNewMailAds();
        mailListViewModel.trackScreenView(getActivity());
    }

    @Override
    public void onPause() {
        if (mailListViewModel.isLowMemoryWarningApplicableForFolder() && quotaChangeListener != null) {
            mailPreferences.unregisterOnSharedPreferenceChangeListener(quotaChangeListener);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Clearing instead of disposing lets onStart add new subscriptions again.
        disposables.clear();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        inboxActionModeHandler = null;
        // The view model is disposed and tracking is committed before the fragment's own container
        // is finally disposed.
        mailListViewModel.dispose();
        trackingCollector.commitTracking(getActivity());
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaching the injected layout manager matters because a LayoutManager already attached
        // to one RecyclerView cannot be attached to a recreated view.
        binding.recyclerView.setLayoutManager(null);
        super.onDestroyView();
    }

    @Override
    protected void onInject(final InboxComponent component) {
        component.inject(this);
    }

    @NonNull
    @Override
    public InboxComponent setupComponent(final MainActivityComponent component) {
        // Reads back the folder stored by newInstance. The survey module's flag is true only for a
        // non-null folder that is not the inbox.
        final Folder folder = getArguments().getParcelable("de.elnonix.mail.args.PARCEL_FOLDER");

        return component.plus(
                new InboxModule(this, folder),
                new IvwSurveyModule(getActivity(), folder != null && !folder.isInboxFolder));
    }

    @Override
    protected String getComponentKeySuffix() {
        // Uses the folder id once the view model is injected; before that it uses a new random
        // 10-character string on each call.
        return mailListViewModel != null ? mailListViewModel.getFolder().folderId : RandomStringUtils.random(10);
    }
}
