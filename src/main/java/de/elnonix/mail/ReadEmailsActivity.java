/*
 * Shows the mails of one folder as swipeable pages: a CursorLoader queries the folder's
 * non-deleted mails, newest first, and the cursor feeds an EmailsPagerAdapter behind the
 * ViewPager. The first finished load builds the adapter and, on a background thread, works out
 * which page to open before attaching it on the main thread; later loads only swap the cursor.
 * Loading starts in onCreate only when the download-manager and contact-permission checks both
 * pass, and otherwise when the result for permission request 112 arrives. The current page index
 * survives recreation by being copied from saved state back into the intent extras, and the action
 * bar title follows the selected page.
 */
package de.elnonix.mail;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.elnonix.cloudprint.ui.main.Consts;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.adapters.EmailsPagerAdapter;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.content.loaders.InboxLoader;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerActivityComponent;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.utils.DownloadManagerHelper;
import de.elnonix.mail.utils.PermissionsHelper;
import de.elnonix.mail.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReadEmailsActivity extends PinEnabledActivity<ActivityComponent, ApplicationComponent>
    implements LoaderManager.LoaderCallbacks<Cursor>, ViewPager.OnPageChangeListener, View.OnClickListener {
  private static final Logger LOG = LoggerFactory.getLogger("act_read_mail");
  /**
   * Receives the lifecycle and title callbacks forwarded below: onCreate, onPostCreate, onStart,
   * onStop, onDestroy and onTitleChanged.
   */
  private final BaseActivityDelegate delegate = new BaseActivityDelegate(this);
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.email_pager)
  ViewPager viewPager;
  @Inject
  Syncronizer syncronizer;
  @Inject
  Store<SelectedEmailAddress> selectedEmailAddressStore;
  @Inject
  MailPreferences mailPreferences;
  private EmailsPagerAdapter adapter;
  /**
   * Read from the intent in onCreate before any loader starts; onCreateLoader uses its folderId
   * and email as selection arguments and turns isSentFolder into a constant column.
   */
  private Folder folder;
  /**
   * Time in ms of the last finished load; onRestart reruns the query only when more than 300000 ms
   * (5 minutes) have passed, so a restart 4 minutes after a load keeps the old cursor.
   */
  private long lastReload = 0;
  /**
   * Set only when the intent carries both an address and a folder id; back and home then navigate
   * up to the parent instead of just finishing.
   */
  private boolean didEnterFromPush = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_read_emails);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);

    delegate.onCreate();

    // Runs before loading so the selected address and folder id from the intent are stored first.
    handleEnterFromPush();

    viewPager.setPageMargin(20);
    addViewPagerListener();

    folder = getIntent().getParcelableExtra("de.elnonix.mail.extras.PARCEL_FOLDER");

    // Copies the saved page index into the intent so onLoadFinished reads it from the same place
    // as a launch index; a saved state without the key resets the index to 0.
    if (savedInstanceState != null) {
      getIntent().putExtra("de.elnonix.mail.extras.INDEX",
          savedInstanceState.getInt("de.elnonix.mail.extras.INDEX", 0));
    }

    // Both checks must pass; when they don't, nothing loads here, and the permission callback for
    // request 112 may start the load later.
    if (DownloadManagerHelper
        .isDownloadManagerActivatedOrShowDialog(this)
        && PermissionsHelper.checkAndRequestContactPermission(ReadEmailsActivity.this))
      loadEmails();

  }

  /**
   * A second listener, separate from the activity's own, keeps the adapter's viewed position
   * current; it is added before any adapter exists, hence the null check.
   */
  private void addViewPagerListener() {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        if (adapter != null)
          adapter.setCurrentlyViewedPosition(i);
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
  }

  /**
   * Loader id 4 is shared with restartLoader and destroyLoader; initLoader reuses an existing
   * loader with that id instead of creating a new one, so a repeated call does not requery.
   */
  private void loadEmails() {
    getSupportLoaderManager().initLoader(
        4,
        getCursorLoaderExtraBundle(),
        ReadEmailsActivity.this);
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    delegate.onPostCreate();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    //Reload at most every 5 minutes
    if (DownloadManagerHelper
        .isDownloadManagerActivatedOrShowDialog(this)
        && System.currentTimeMillis() - lastReload > 5 * 60 * 1000) {
      // Discards the old query and runs it again with the intent's current search constraint.
      getSupportLoaderManager().restartLoader(
          4,
          getCursorLoaderExtraBundle(),
          this);
    }
  }

  @Override
  protected void onStart() {
    if (adapter != null)
      adapter.setActivityStarted();
    super.onStart();
    delegate.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    screenTracking.trackScreenView(this, R.string.track_page_read_email);
  }

  @Override
  protected void onStop() {
    if (adapter != null)
      adapter.setActivityStopped();
    delegate.onStop();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    delegate.onDestroy();

    // Teardown errors are only logged, so super.onDestroy still runs.
    try {
      getSupportLoaderManager().destroyLoader(4);
      if (adapter != null) {
        adapter.changeCursor(null);
        adapter = null;
      }
    } catch (Throwable e) {
      LOG.error(e.getMessage());
    }

    // Cleared so a page-index result that arrives after destruction is dropped in onLoadFinished.
    this.viewPager = null;

    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Saves the index only when there are pages; otherwise onCreate will reset the intent index to
    // 0.
    if (adapter != null && adapter.getCount() > 0)
      outState.putInt("de.elnonix.mail.extras.INDEX", viewPager.getCurrentItem());
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onBackPressed() {
    if (didEnterFromPush) {
      NavUtils.navigateUpFromSameTask(this);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case android.R.id.home:
        if (didEnterFromPush)
          NavUtils.navigateUpFromSameTask(this);
        else
          finish();

        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onTitleChanged(CharSequence title, int color) {
    super.onTitleChanged(title, color);
    delegate.onTitleChanged(title, color);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    viewPager.invalidate();
    viewPager.requestLayout();
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // Expands to "folder_id = ? AND email = ? AND deleted = 0 AND store NOT LIKE 'MAIL_AD'".
    String query = String.format(Locale.US,
        "%s = ?" +
            " AND %s = ?" +
            " AND %s = 0" +
            " AND %s NOT LIKE '%s'",
        "folder_id",
        "email",
        "deleted",
        "store", "MAIL_AD"
    );

    //Add the search constraint
    if (args != null && args.containsKey("de.elnonix.mail.extras.SEARCH_CONSTRAINT")) {
      String search_constraint = args.getString("de.elnonix.mail.extras.SEARCH_CONSTRAINT");
      // The returned text is appended directly to the selection, so it becomes part of the WHERE
      // clause.
      query += InboxLoader.getSqlSearchConstraints(search_constraint);
    }

    final Uri uri = ContentUris.contentUri(Mail.class);
    // All mail columns plus a constant flag, e.g. "mail.*, 1 AS is_sent_folder" for a sent folder,
    // so every row carries the folder type.
    final String[] projection = new String[] {
        String.format(Locale.US, "%s.*, %d AS %s",
            "mail",
            folder.isSentFolder ? 1 : 0,
            "is_sent_folder")
    };

    // The two selection arguments fill the two placeholders in order; sorting by send_date
    // descending makes page 0 the newest mail.
    return new CursorLoader(
        this,
        uri,
        projection,
        query,
        new String[] {
            folder.folderId,
            folder.email
        },
        "send_date" + " DESC");

  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    // Feeds the five-minute reload limit in onRestart.
    lastReload = System.currentTimeMillis();

    if (adapter == null) {
      adapter = new EmailsPagerAdapter(getSupportFragmentManager(), this, cursor, folder);
      // An index of 0 is treated as no stored index: the cursor is scanned for the row whose _id
      // equals the requested hash id, so a match in the third row gives index 2, while no match or
      // a missing id keeps 0.
      Observable.fromCallable(() -> getIntent().getIntExtra("de.elnonix.mail.extras.INDEX", 0))
          .map((Integer index) -> {
            if (index == 0) { // Without a stored index, look up the position of the requested mail.
              String eMailHashID = getIntent().getStringExtra("de.elnonix.mail.extras.EMAIL_HASH_ID");
              cursor.moveToFirst();
              while (!cursor.isAfterLast()) {
                if (cursor.getString(cursor.getColumnIndex("_id")).equals(eMailHashID)) {
                  index = cursor.getPosition();
                  break;
                }
                cursor.moveToNext();
              }
            }
            return index;
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(index -> {
                // The view pager is null once onDestroy has run, so a late result is ignored.
                if (viewPager != null) {
                  viewPager.setAdapter(adapter);
                  viewPager.setCurrentItem(index);
                  setABTitle(index);

                  // The activity itself listens only after the adapter is attached, so titles
                  // update from here on; onLoaderReset removes it again.
                  viewPager.addOnPageChangeListener(this);
                }
              },
              e -> {
              });
    } else {
      // Later loads keep the current page and refresh the title, because the page count may have
      // changed.
      adapter.changeCursor(cursor);
      setABTitle(viewPager.getCurrentItem());
    }

    // An empty result closes the screen, on the first load as well as on a reload.
    if (cursor.getCount() == 0)
      finish();

  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    if (adapter != null) {
      adapter.changeCursor(null);
      viewPager.removeOnPageChangeListener(this);
    }
  }

  @Override
  public void onClick(View v) {
  }

  /**
   * The key is added only for a non-empty constraint, so onCreateLoader finds it absent for null
   * or "".
   */
  private Bundle getCursorLoaderExtraBundle() {
    final Bundle bundle = new Bundle();
    String searchConstraints =
        getIntent().getStringExtra("de.elnonix.mail.extras.SEARCH_CONSTRAINT");
    if (!TextUtils.isEmpty(searchConstraints))
      bundle.putString("de.elnonix.mail.extras.SEARCH_CONSTRAINT", searchConstraints);

    return bundle;
  }

  /**
   * Passes a 1-based position and the page count to the title string, e.g. index 0 of 5 pages
   * gives 1 and 5.
   */
  private void setABTitle(int position) {
    setTitle(
        getString(
            R.string.read_emails_title,
            position + 1,
            adapter.getCount()));
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {

  }

  @Override
  public void onPageSelected(int i) {
    LOG.info("page selected {}", i);
    setABTitle(i);
  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }

  private void handleEnterFromPush() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      String address = extras.getString("de.elnonix.mail.extras.EMAIL");
      String fid = extras.getString("de.elnonix.mail.extras.FOLDER_ID");

      // Both values must be non-empty; otherwise the entry is treated as a normal launch and
      // nothing is stored.
      if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(fid)) {

        didEnterFromPush = true;

        selectedEmailAddressStore
            .store(new SelectedEmailAddress(address));

        mailPreferences.setSelectedFolderId(fid);
      }
    }
  }


  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    switch (requestCode) {
      // Loads for request 112 without checking grantResults.
      case 112: {
        loadEmails();
      }
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result for request 9 is handled here, showing an error snackbar when the
    // HAS_ERROR extra is true; every other result goes to super.
    if (resultCode == RESULT_OK && requestCode == 9) {
      if (data != null && data.getBooleanExtra(Consts.HAS_ERROR, false))
        ViewUtils.showErrorSnackbar(this, R.string.error_printing);
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onInject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public ActivityComponent setupComponent(ApplicationComponent applicationComponent) {
    return DaggerActivityComponent.builder()
        .applicationComponent(applicationComponent)
        .build();
  }
}
