/*
 * Lets the user pick an email recipient from one of two contact lists and returns it to the caller
 * as a mailto: URI in the activity result. A spinner in the action bar chooses the list by
 * position, and that position is also the ViewSwitcher child index and the value of mSelectedList.
 * Position 0 shows contacts from ContactAddressBookLoader, looked up through MailDatabaseHelper
 * when tapped. Position 1 shows device contacts from AndroidAddressBookLoader, which need
 * READ_CONTACTS. Loader callbacks create each list's CursorAdapter on the first delivery and swap
 * cursors after that. Tapping a row resolves the contact's addresses: one address returns at once,
 * and several open a picker dialog.
 */
package de.elnonix.mail;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.util.Rfc822Token;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;

import de.elnonix.mail.adapters.AndroidContactAdapter;
import de.elnonix.mail.adapters.ContactAdapter;
import de.elnonix.mail.adapters.SelectContactAdapter;
import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.callbacks.LoadEmailListCallback;
import de.elnonix.mail.content.entities.Contact;
import de.elnonix.mail.content.loaders.AndroidAddressBookLoader;
import de.elnonix.mail.content.loaders.ContactAddressBookLoader;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerActivityComponent;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;
import de.elnonix.mail.utils.BitmapLruCache;
import de.elnonix.mail.utils.PermissionsHelper;
import de.elnonix.mail.utils.RunnableTask;
import de.elnonix.mail.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectContactActivity extends PinEnabledActivity<ActivityComponent, ApplicationComponent>
        implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    private final static Logger LOG = LoggerFactory.getLogger(SelectContactActivity.class);

    /**
     * Loader ids within this activity's LoaderManager; onCreateLoader and both loader callbacks
     * branch on them.
     */
    private static final int LOADER_ADDRESSBOOK = 6;
    private static final int LOADER_INTERNAL = 7;

    @Inject
    ImageLoader imageLoader;

    @Inject
    BitmapLruCache bitmapLruCache;

    /**
     * Receives the lifecycle calls forwarded from onCreate, onPostCreate, onStart, onStop and
     * onDestroy below.
     */
    private final BaseActivityDelegate mDelegate = new BaseActivityDelegate(this);

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.list1)
    ListView mFreenetListView;

    @BindView(android.R.id.text1)
    TextView mFreenetEmptyView;

    @BindView(R.id.list2)
    ListView mInternalListView;

    @BindView(R.id.internalListContainter)
    ViewGroup internalListContainer;

    @BindView(R.id.viewSwitcher1)
    ViewSwitcher mViewSwitcher;

    private BaseAdapter mSpinnerAdapter;
    /**
     * Index of the list on screen: 0 for the first list, 1 for device contacts. It starts at 0 to
     * match the spinner's initial position, so an onItemSelected call for position 0 at startup
     * changes nothing.
     */
    private int mSelectedList = 0;
    /**
     * Both adapters stay null until their loader delivers a first cursor; initLoader and
     * onLoadFinished test for null to tell a first load from a reload.
     */
    private CursorAdapter mFreenetContactsAdapter;
    private CursorAdapter mInternalContactsAdapter;
    /**
     * Single worker thread handed to AndroidContactAdapter; tasks still queued on it are cancelled
     * in onDestroy.
     */
    private ExecutorService mExecutorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_contact);
        ButterKnife.bind(this);

        setSupportActionBar(mToolBar);

        mDelegate.onCreate();

        final ActionBar actionBar = getSupportActionBar();

        actionBar.setCustomView(R.layout.action_bar_title_spinner);
        // The spinner is looked up inside the custom view, so action_bar_title_spinner must
        // contain R.id.spinner.
        Spinner spinner = (Spinner) actionBar.getCustomView().findViewById(R.id.spinner);

        mSpinnerAdapter = new SelectContactAdapter(this, getTitle());

        spinner.setAdapter(mSpinnerAdapter);
        spinner.setOnItemSelectedListener(this);

        // Only the first list gets a fixed empty view here; the second list's empty view is
        // swapped by setInternalListEmptyState.
        mFreenetListView.setEmptyView(mFreenetEmptyView);
        mFreenetListView.setOnItemClickListener(this);

        mInternalListView.setOnItemClickListener(this);

        mExecutorService = Executors.newFixedThreadPool(1);

        // Only the first list loads at start; device contacts load when the spinner selects them,
        // so the contacts permission is not checked up front.
        getSupportLoaderManager().initLoader(LOADER_ADDRESSBOOK, null, this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mDelegate.onPostCreate();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reconnects the loader of the list on screen; initLoader reuses an existing loader with
        // the same id and creates one only when none exists.
        switch (mSelectedList) {
            case 0:
                getSupportLoaderManager().initLoader(LOADER_ADDRESSBOOK, null, this);
                break;
            case 1:
                loadInternalContacts();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        mDelegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenTracking.trackScreenView(this, R.string.track_page_contact_overview);
    }

    @Override
    protected void onStop() {
        mDelegate.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mDelegate.onDestroy();

        // Errors during loader and cursor teardown are swallowed so that the executor below is
        // still shut down.
        try {
            getSupportLoaderManager().destroyLoader(LOADER_ADDRESSBOOK);
            getSupportLoaderManager().destroyLoader(LOADER_INTERNAL);

            if (mFreenetContactsAdapter != null) {
                // changeCursor(null) closes the adapter's current cursor before the reference is
                // dropped.
                mFreenetContactsAdapter.changeCursor(null);
                mFreenetContactsAdapter = null;
            }

            if (mInternalContactsAdapter != null) {
                mInternalContactsAdapter.changeCursor(null);
                mInternalContactsAdapter = null;
            }

        } catch (Throwable e) {
        }

        // shutdownNow interrupts the running task and returns the queued ones that never started;
        // those of type RunnableTask are cancelled explicitly.
        for (Runnable runnable : mExecutorService.shutdownNow()) {
            if (runnable instanceof RunnableTask) {
                ((RunnableTask) runnable).cancel();
            }
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up button closes the screen without calling setResult.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than LOADER_INTERNAL, including LOADER_ADDRESSBOOK, gets a
        // ContactAddressBookLoader.
        if (id != LOADER_INTERNAL) {
            return new ContactAddressBookLoader(this);
        } else {
            return new AndroidAddressBookLoader(this);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        LOG.info("cursor size " + data.getCount());
        switch (loader.getId()) {
            case LOADER_ADDRESSBOOK:
                // The first delivery wraps the cursor in a new adapter and attaches it to the
                // list. Later deliveries go through changeCursor, which closes the previous
                // cursor.
                if (mFreenetContactsAdapter == null) {
                    mFreenetContactsAdapter = new ContactAdapter(this, data, imageLoader);
                    mFreenetListView.setAdapter(mFreenetContactsAdapter);
                } else {
                    mFreenetContactsAdapter.changeCursor(data);
                }
                break;
            case LOADER_INTERNAL:
                if (mInternalContactsAdapter == null) {
                    // The device-contact adapter also gets the bitmap cache and the single-thread
                    // executor.
                    mInternalContactsAdapter = new AndroidContactAdapter(this, data, bitmapLruCache, mExecutorService);
                    mInternalListView.setAdapter(mInternalContactsAdapter);
                } else {
                    mInternalContactsAdapter.changeCursor(data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor that the loader is about to invalidate; ids outside the two loaders are
        // ignored.
        switch (loader.getId()) {
            case LOADER_ADDRESSBOOK:
                if (mFreenetContactsAdapter != null) {
                    mFreenetContactsAdapter.changeCursor(null);
                }
                break;
            case LOADER_INTERNAL:
                if (mInternalContactsAdapter != null) {
                    mInternalContactsAdapter.changeCursor(null);
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reselecting the list already shown does nothing.
        if (mSelectedList != position) {
            mSelectedList = position;
            mViewSwitcher.setDisplayedChild(mSelectedList);

            switch (mSelectedList) {
                case 0:
                    // Loads the first list only if its adapter does not exist yet; otherwise the
                    // existing loader keeps it current.
                    initLoader(mFreenetContactsAdapter, LOADER_ADDRESSBOOK);
                    clickTracking.trackClick(R.array.track_w_add_recipient_freenet_contact);
                    break;
                case 1:
                    // Unlike case 0, this runs on every switch to the second list, resetting its
                    // empty state and checking the permission again.
                    loadInternalContacts();
                    clickTracking.trackClick(R.array.track_w_add_recipient_phone_contact);
                    break;
                default:
                    break;
            }

        }
    }

    private void loadInternalContacts() {
        // Starts from the no-contacts empty state, so a no-permission state left from an earlier
        // denial is replaced.
        setInternalListEmptyState(EmptyStateReason.REASON_NO_CONTACTS);
        // If the check fails, no loader starts here; onRequestPermissionsResult calls this method
        // again once READ_CONTACTS is granted.
        if (PermissionsHelper.checkAndRequestContactPermission(this)) {
            getSupportLoaderManager().initLoader(LOADER_INTERNAL, null, this);
        }
    }

    /**
     * Starts the loader only while its adapter is still null, which means before the loader's
     * first delivery.
     */
    private void initLoader(CursorAdapter adapter, int loaderId) {
        if (adapter == null) {
            getSupportLoaderManager().initLoader(loaderId, null, this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any position other than 0 is treated as the device-contact list. id is the clicked row's
        // id from the CursorAdapter and is passed on as a contact id.
        if (mSelectedList != 0) {
            selectEmailFromAndroidContact(id);

        } else {
            selectEmailFromContact(id);
        }
    }

    private void selectEmailFromAndroidContact(long id) {
        final Uri contentUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        final String[] projection = new String[]{
                AndroidAddressBookLoader.COLUMN_DISPLAY_NAME,
                AndroidAddressBookLoader.COLUMN_EMAIL_ADDRESS,
        };
        // Matches every email row of one device contact; the id is passed as a bound argument
        // rather than placed in the string.
        final String selection = ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?";
        final String[] selectionArgs = new String[]{
                String.valueOf(id)
        };

        final Cursor cursor = getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
        final List<String> emails = new ArrayList<>(cursor.getCount());
        final List<String> addresses = new ArrayList<>(cursor.getCount());

        while (cursor.moveToNext()) {
            final String display = cursor.getString(cursor.getColumnIndex(AndroidAddressBookLoader.COLUMN_DISPLAY_NAME));
            final String address = cursor.getString(cursor.getColumnIndex(AndroidAddressBookLoader.COLUMN_EMAIL_ADDRESS));
            // Each entry becomes an RFC 822 string: the display name, quoted if needed, followed
            // by the address in angle brackets. The empty comment adds nothing.
            emails.add((new Rfc822Token(display, address, "")).toString());
            // Bare addresses are kept in the same order, so index i in both lists refers to the
            // same row.
            addresses.add(address);
        }

        // Closed before branching, because only the copied strings are used afterwards.
        cursor.close();

        // One address returns at once and several open a picker. With none, the activity stays
        // open and nothing happens.
        if (emails.size() == 1) {
            setDataAndFinish(emails.get(0));

        } else if (emails.size() > 1) {
            createEmailPicker(
                    emails.toArray(new String[emails.size()]),
                    addresses.toArray(new String[emails.size()]));
        }
    }

    /**
     * Shows an error snackbar and leaves the activity open.
     */
    public void reportEmailListNotFound() {
        ViewUtils.showErrorSnackbar(this, R.string.error_no_email);
    }

    /**
     * A single entry returns directly; otherwise one array of addresses serves as both the shown
     * labels and the returned values.
     */
    public void reportEmailListLoaded(List<Contact.Email> emails) {
        if (emails.size()==1) {
            setDataAndFinish(emails.get(0).emailaddress);
        }
        else {
            String[] buffer = new String[emails.size()];
            for (int i=0; i<emails.size(); i++) {
                buffer[i] = emails.get(i).emailaddress;
            }

            createEmailPicker(buffer, buffer);
        }
    }

    private void selectEmailFromContact(long id) {
        // Queries Contact.Email rows whose contact column equals the clicked id; the results go to
        // a LoadEmailListCallback that is given this activity.
        MailDatabaseHelper.queryForEq(this, "contact", id, Contact.Email.class, new LoadEmailListCallback(this));
    }

    /**
     * values are the labels shown and items are what gets returned, matched by the tapped index,
     * so both arrays need the same length and order. For device contacts the dialog lists bare
     * addresses, but the result carries the name-and-address string.
     */
    private void createEmailPicker(final String[] items, final String[] values) {
        AlertDialog alertDialog = (new AlertDialog.Builder(this))
                .setItems(values, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setDataAndFinish(items[which]);
                    }
                })
                .setCancelable(true)
                .create();

        alertDialog.show();
    }

    private void setDataAndFinish(final String contact) {
        Intent result = new Intent();
        // The caller receives the chosen string behind a mailto: prefix, for example the formatted
        // name-and-address entry from a device contact.
        result.setData(Uri.parse("mailto:" + contact));
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Makes the spinner request its views again, so they are rebuilt with resources for the
        // new configuration.
        mSpinnerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // When the permission is granted, device contacts load now because the check in
        // loadInternalContacts passes. When it is denied, the no-permission layout is shown
        // instead.
        if (PermissionsHelper.returnedWithPermission(Manifest.permission.READ_CONTACTS, permissions, grantResults)) {
            setInternalListEmptyState(EmptyStateReason.REASON_NO_CONTACTS);
            loadInternalContacts();

        } else {
            setInternalListEmptyState(EmptyStateReason.REASON_NO_PERMISSION);
        }
    }

    /**
     * Maps each reason for an empty device-contact list to the layout shown in place of the list.
     */
    enum EmptyStateReason {
        REASON_NO_CONTACTS(R.layout.empty_state_no_contacts),
        REASON_NO_PERMISSION(R.layout.empty_state_no_contact_permission);

        private final int layoutResId;

        EmptyStateReason(final int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public int getLayoutResId() {
            return layoutResId;
        }
    }

    /**
     * Replaces child index 1 of internalListContainer with a newly inflated layout, so the
     * container must already hold a child at that index. The new view also becomes the list's
     * empty view, which ListView shows while its adapter is absent or empty.
     */
    private void setInternalListEmptyState(EmptyStateReason reason) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the container as parent but not attached, so it takes the container's
        // layout params before being inserted.
        final View emptyState = inflater.inflate(reason.getLayoutResId(), internalListContainer, false);

        internalListContainer.removeViewAt(1);
        internalListContainer.addView(emptyState, 1);

        mInternalListView.setEmptyView(emptyState);
        internalListContainer.invalidate();
    }

    @SuppressWarnings("unused")
    public void openAppSettings(View v) {
        // Opens the system settings details page for this app's package; the View parameter fits
        // an XML onClick handler.
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getPackageName()));

        startActivityForResult(intent, 1);
    }

    @Override
    protected void onInject(final ActivityComponent injector) {
        // Fills the @Inject fields imageLoader and bitmapLruCache from the component.
        injector.inject(this);
    }

    @Override
    public ActivityComponent setupComponent(final ApplicationComponent applicationInjector) {
        // Builds the activity component on top of the application component passed in.
        return DaggerActivityComponent
                .builder()
                .applicationComponent(applicationInjector)
                .build();
    }
}
