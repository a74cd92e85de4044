/*
 * Root screen of the mail app. It hosts a navigation drawer fragment and a content frame, and
 * fills the content frame with an InboxFragment for whichever folder the restore pipeline
 * delivers. loadContent runs the folder lookup on an IO thread and hands each folder on the main
 * thread to loadedFolderWasFound. Failures go to handleReloadError, which either offers a retry
 * that calls loadContent again or removes app data and passes the result to the logout observer.
 * The flags mIsShuttingDown and mDidLoadContentFragment are shared by lifecycle callbacks and
 * these loaders: the first stops a plain fragment commit after state was saved, the second limits
 * reloading on restart to when no folder was ever shown.
 */
package de.elnonix.mail;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Optional;

import de.elnonix.consent.ConsentTracker;
import de.elnonix.fivestarrating.RatingTool;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.broadcast.ShowSnackbarWithActionBroadcastReceiver;
import de.elnonix.mail.content.GenericPreference;
import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.callbacks.FolderLoaded;
import de.elnonix.mail.content.callbacks.LoadFolderCallback;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerMainActivityComponent;
import de.elnonix.mail.dagger.component.MainActivityComponent;
import de.elnonix.mail.dagger.module.MainActivityModule;
import de.elnonix.mail.dagger.module.RestoreDataModule;
import de.elnonix.mail.dagger.qualifiers.MainLogoutObserver;
import de.elnonix.mail.dagger.qualifiers.RatingViewForeverDismissed;
import de.elnonix.mail.dagger.qualifiers.RatingViewInitCount;
import de.elnonix.mail.fragments.InboxFragment;
import de.elnonix.mail.fragments.NavigationFragment;
import de.elnonix.mail.services.LoadBasicDataObserver;
import de.elnonix.mail.services.LogOutObserver;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.AccountHelper;
import de.elnonix.mail.utils.DataRestoreProcess;
import de.elnonix.mail.utils.DebugTools;
import de.elnonix.mail.utils.NotificationInitializer;
import de.elnonix.mail.utils.RunnableTask;
import de.elnonix.twig.Twig;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main {@link GcmAppCompatActivity} and root activity for the app.
 * Restores the selected folder or refetches basic data, then shows the folder in an {@link InboxFragment}.
 */
public class MainActivity extends GcmAppCompatActivity<MainActivityComponent, ApplicationComponent> implements FolderLoaded {

    /**
     * Logger named "activity_main"; here it only records when content loading starts and when
     * onRestart finds no account.
     */
    private static final Logger LOG = LoggerFactory.getLogger("activity_main");

    /**
     * Filled by ButterKnife.bind in onCreate, so both view fields are null until setContentView
     * and bind have run.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @Inject
    AccountHelper accountHelper;
    /**
     * Selected address; written when a push intent names an account, and read when
     * loadedFolderWasNotFound needs an address for the inbox lookup.
     */
    @Inject
    protected Store<SelectedEmailAddress> selectedEmailAddressStore;
    @Inject
    DebugTools debugTools;
    @Inject
    RatingTool ratingTool;
    @Inject
    ConsentTracker consentTracker;
    @Inject
    @RatingViewForeverDismissed
    GenericPreference<Boolean> ratingViewDismissedPref;
    @Inject
    @RatingViewInitCount
    GenericPreference<Integer> ratingViewInitCountPref;
    @Inject
    ShowSnackbarWithActionBroadcastReceiver snackbarWithActionBroadcastReceiver;
    @Inject
    MailPreferences mailPreferences;
    @Inject
    DataRestoreProcess dataRestoreProcess;
    @Inject
    NotificationInitializer notificationInitializer;
    /**
     * The MainLogoutObserver qualifier selects this observer; it receives the result of every
     * app-data removal, from onRestart as well as from removeAppDataAndRestart.
     */
    @Inject
    @MainLogoutObserver
    protected LogOutObserver logOutObserver;
    /**
     * Final subscriber of the loadContent pipeline, so it also receives the pipeline's error after
     * handleReloadError has already run.
     */
    @Inject
    protected LoadBasicDataObserver loadBasicDataObserver;
    @Inject
    protected ErrorHandler errorHandler;

    /**
     * Shared activity plumbing; the create, post-create, start, stop, destroy and title callbacks
     * below forward to it.
     */
    private final BaseActivityDelegate mDelegate = new BaseActivityDelegate(this);
    private NavigationFragment mNavFrag;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Holds the rating timer and the subscriptions passed back by the retry dialog; each
     * loadContent clears it and onDestroy disposes it, which stops a pending timer from firing on
     * a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Pending inbox-folder lookup started by loadedFolderWasNotFound; onPause cancels it, and it
     * is set back to null whenever a lookup ends.
     */
    private RunnableTask<?, ?> mTask;
    private ActionMode actionMode;
    /**
     * Set together with actionMode by the support action-mode callbacks, so a drawer drag can
     * finish an open action mode.
     */
    private boolean mIsInActionMode;
    /**
     * Becomes true once a folder has been shown; onRestart starts a new load only while it is
     * still false.
     */
    private boolean mDidLoadContentFragment = false;
    /**
     * True from onSaveInstanceState until the next onResume; while it is set, a plain fragment
     * commit would throw, so content commits are either skipped or made with state loss allowed.
     */
    private boolean mIsShuttingDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set up view objects
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the toolbar installed before
        // getSupportActionBar below, which would otherwise return null.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(mToolBar);

        mDelegate.onCreate();

        // Runs before loadContent, so any address and folder id taken from the intent are already
        // stored when loading starts.
        handleEnterFromPush();

        mNavFrag = new NavigationFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.menu_frame, mNavFrag)
                .commit();

        // Loading is asynchronous; this returns at once and the folder arrives later through
        // loadedFolderWasFound.
        loadContent();
        mNavFrag.setFolderFragmentActive(true);

        Optional<Account> firstAccount = accountHelper.getCachedOrRefreshedAccount();
        // Only when an account exists and automatic sync is off for the mail provider authority:
        // the account is marked syncable and automatic sync is switched on, so later creates skip
        // this step.
        if (firstAccount.isPresent() && !ContentResolver.getSyncAutomatically(firstAccount.get(), "de.elnonix.mail.provider")) {
            ContentResolver.setIsSyncable(firstAccount.get(), "de.elnonix.mail.provider", 1);
            ContentResolver.setSyncAutomatically(firstAccount.get(), "de.elnonix.mail.provider", true);
        }
        MailDatabaseHelper.deleteOrphanLocalFiles(MainActivity.this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Opening or closing the drawer invalidates the options menu so it is rebuilt for the new
        // state; closing also calls commitTransaction on the navigation fragment.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                supportInvalidateOptionsMenu();
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                supportInvalidateOptionsMenu();
                mNavFrag.commitTransaction();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // Starting to drag the closed drawer finishes any open action mode, so the
                // contextual bar does not stay up while the drawer is pulled in.
                if (!mDrawerLayout.isDrawerOpen(Gravity.START) // only when the drawer is closed
                        && mIsInActionMode && actionMode != null
                        && newState == DrawerLayout.STATE_DRAGGING) {
                    actionMode.finish();
                }
            }
        };

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        // The toggle is the drawer listener, so the callbacks defined above receive the drawer's
        // events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        notificationInitializer.init();
        debugTools.initialize(this);

        // When the remote features enable rating, ratingTool.initialize runs on the main thread
        // after getRatingDelay seconds, for example 30 for a delay of 30; the timer is kept in
        // disposables so onDestroy can cancel it.
        if (mailPreferences.getRemoteFeatures().isRatingActive()) {
            disposables.add(Completable.timer(mailPreferences.getRemoteFeatures().getRatingDelay(),
                    TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(() -> {
                ratingTool.initialize();
            }));
        }
        // With mail ads on, the consent tracker checks and may show its prompt; with ads off, any
        // stored consent is removed.
        if(mailPreferences.getFeatures().showMailAds) {
            consentTracker.checkAndDisplay(this);
        } else {
            consentTracker.removeConsent(this);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after state restore so the drawer indicator matches whether the drawer came back
        // open or closed.
        mDrawerToggle.syncState();

        mDelegate.onPostCreate();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Content is loaded here only if an account still exists and no folder was shown yet; the
        // reload dialog is dismissed first. Without an account, all app data is removed and the
        // logout observer takes over.
        if (accountHelper.getAccountsForThisAppType().length != 0 &&
                accountHelper.getCachedOrRefreshedAccount().isPresent()) {
            if (!mDidLoadContentFragment) {
                dataRestoreProcess.dismissReloadDialog();
                loadContent();
            }
        } else {
            LOG.info("no account was present");
            dataRestoreProcess.removeAppData().subscribe(logOutObserver);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        mDelegate.onStart();

        ratingTool.connect();
    }

    @Override
    protected void onStop() {
        // Teardown runs in the reverse order of onStart: the rating tool is reset before the
        // delegate and the superclass stop.
        ratingTool.reset();

        mDelegate.onStop();

        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        debugTools.onResume(MainActivity.this);

        notificationInitializer.checkForChanges();

        mailPreferences.setWasAppUsed(true);

        // Cleared here because onSaveInstanceState set it; from now on fragment commits are
        // allowed again.
        mIsShuttingDown = false;

        if (snackbarWithActionBroadcastReceiver != null) {
            // Registered only while resumed; onPause unregisters it, so snackbar broadcasts are
            // handled only while the screen is in front.
            snackbarWithActionBroadcastReceiver.registerInBroadcastManager(this);
        }
    }

    @Override
    protected void onPause() {
        // A pending inbox lookup is cancelled when the screen leaves the foreground, so its
        // callback does not arrive while paused.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }

        if (snackbarWithActionBroadcastReceiver != null) {
            snackbarWithActionBroadcastReceiver.unregisterFromBroadcastManager(this);
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mDelegate.onDestroy();
        // After dispose the composite cannot be reused; anything added later is disposed
        // immediately.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the tap first and consumes the home button; other items fall
        // through to the superclass.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        mIsInActionMode = true;
        actionMode = mode;
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        super.onSupportActionModeFinished(mode);
        mIsInActionMode = false;
        actionMode = null;
    }

    public void showContent() {
        // show the selected view
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Added to the back stack so Back returns to the previous content; it uses the same tag as the
     * InboxFragment replacements, so the current content fragment can be found under one tag.
     */
    public void setContentFragment(Fragment fragment) {
        // update the main content by replacing fragments
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment, "de.elnonix.mail.fragments.NavigationFragment.FRAGMENT_TAG")
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        mDelegate.onTitleChanged(title, color);
    }

    public void setCounter(int unreadCount) {
        mDelegate.setCounter(unreadCount);
    }

    @Override
    public void loadedFolderWasFound(RunnableTask<?, ?> task, Folder folder) {
        // Marks content as shown so onRestart does not reload, and stores the folder id so the
        // next load restores this folder.
        mDidLoadContentFragment = true;
        mailPreferences.setSelectedFolderId(folder.folderId);
        // For a user-created folder the drawer highlights the "OWN_FOLDERS" entry instead of a
        // single system folder.
        if (!folder.isSystemFolder) {
            mNavFrag.setSelectedFolder("OWN_FOLDERS");
        }

        // Skipped after onSaveInstanceState, where a plain commit would throw; loadContent makes
        // the same replacement with state loss allowed in that case.
        if (!mIsShuttingDown) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, InboxFragment.newInstance(folder), "de.elnonix.mail.fragments.NavigationFragment.FRAGMENT_TAG")
                    .commit();
        }

        mTask = null;
    }

    @Override
    public void loadedFolderWasNotFound(RunnableTask<?, ?> task) {
        // Only one fallback: if a lookup that was not for the inbox fails, the inbox of the
        // selected address is fetched. If that inbox lookup also fails, its tag is
        // "is_inbox_folder" and the chain stops with mTask null.
        String tag = task.getTag();
        if (!"is_inbox_folder".equals(tag)) {
            Optional<SelectedEmailAddress> singleSelectedEmailAddress = selectedEmailAddressStore.get();
            if (singleSelectedEmailAddress.isPresent()) {
                final String address = singleSelectedEmailAddress.get().value;
                // The new task reports back to this activity through LoadFolderCallback, which
                // calls loadedFolderWasFound or loadedFolderWasNotFound again.
                mTask = MailDatabaseHelper.fetchFolderOfType(MainActivity.this, address,
                        "is_inbox_folder",
                        new LoadFolderCallback(this));
            } else {
                mTask = null;
            }
        } else {
            mTask = null;
        }
    }

    private void loadContent() {
        LOG.info("load content fragment");
        // Clearing disposes retry-dialog subscriptions from an earlier failure, and a pending
        // rating timer, while the container stays usable for new ones.
        disposables.clear();
        // load content
        dataRestoreProcess.getSelectedFolder().switchIfEmpty(dataRestoreProcess.restoreBasicData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::handleReloadError)
                .doOnNext(folder -> {
                    // mTask is passed as is and may be null, since this path does not start a
                    // RunnableTask.
                    loadedFolderWasFound(mTask, folder);
                    // This runs when the folder arrives after state was saved:
                    // loadedFolderWasFound skipped its commit, so the replacement is made here
                    // with state loss allowed.
                    if (mIsShuttingDown) {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, InboxFragment.newInstance(folder), "de.elnonix.mail.fragments.NavigationFragment.FRAGMENT_TAG")
                                .commitAllowingStateLoss();
                    }
                })
                .subscribe(loadBasicDataObserver);
    }

    private void handleReloadError(Throwable throwable) {
        Twig.error("Exception refetching basic data. Handling retry!");
        // Only network errors offer a retry; any other error removes app data straight away.
        if (errorHandler.convertToMailError(throwable).isNetworkError()) {
            // Both observers treat completion and error alike: the first one loads content again,
            // the second removes app data. Their subscriptions are kept in disposables so the next
            // loadContent or onDestroy releases them.
            dataRestoreProcess.showRetryOption(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onComplete() {
                    loadContent();
                }

                @Override
                public void onError(Throwable e) {
                    loadContent();
                }
            }, new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onComplete() {
                    removeAppDataAndRestart();
                }

                @Override
                public void onError(Throwable e) {
                    removeAppDataAndRestart();
                }
            });
        } else {
            // Drops pending dialog subscriptions before the data removal starts.
            disposables.clear();
            removeAppDataAndRestart();
        }
    }

    private void removeAppDataAndRestart() {
        // Removal runs on an IO thread and its result reaches the logout observer on the main
        // thread; once it completes, disposables is disposed and can no longer be reused.
        dataRestoreProcess.removeAppData()
                .doOnComplete(disposables::dispose)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logOutObserver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before the superclass saves state, so any folder delivered from now on takes the
        // state-loss path in loadContent.
        mIsShuttingDown = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Handle cold start tap in push: selects the e-mail address and folder passed as intent extras.
     */
    private void handleEnterFromPush() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String inboxAccountEmail = extras.getString("de.elnonix.mail.extras.EMAIL");
            String inboxFolderId = extras.getString("de.elnonix.mail.extras.FOLDER_ID");
            // Both extras must be non-empty; if either is missing or empty, nothing is stored and
            // the saved selection stays as it was.
            if (!TextUtils.isEmpty(inboxAccountEmail) && !TextUtils.isEmpty(inboxFolderId)) {
                selectedEmailAddressStore.store(new SelectedEmailAddress(inboxAccountEmail));
                mailPreferences.setSelectedFolderId(inboxFolderId);
            }
        }
    }

    @Override
    protected void onInject(MainActivityComponent component) {
        // Fills every @Inject field of this activity from the component built in setupComponent.
        component.inject(this);
    }

    /**
     * Provide a Dagger2 component with your custom module.
     *
     * @return an activity component
     */
    @Override
    public MainActivityComponent setupComponent(ApplicationComponent applicationComponent) {
        // Both activity modules receive this activity; the application component supplies the
        // shared bindings.
        return DaggerMainActivityComponent.builder()
                .applicationComponent(applicationComponent)
                .mainActivityModule(new MainActivityModule(this))
                .restoreDataModule(new RestoreDataModule(this))
                .build();
    }
}
