/*
 * Hosts a FoldersFragment, always created with the flag true, and chooses its arguments from the
 * starting intent's extras. onCreate tests five cases in order: folder id with sender and title,
 * folder id with a mail count, a parcelled ImmutableMail, a parcelled Mail, and a fallback that
 * reads a count and folder id under other keys. The two createStartIntent methods fill the keys of
 * the first two cases. The parcel cases build the sender label from the mail's first sender
 * through getFragment. The chosen fragment is committed and executed before onCreate returns.
 */
package de.elnonix.mail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.ImmutableMail;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerActivityComponent;
import de.elnonix.mail.fragments.FoldersFragment;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectFolderActivity extends PinEnabledActivity<ActivityComponent, ApplicationComponent> {
    private final static Logger LOG = LoggerFactory.getLogger(SelectFolderActivity.class.getSimpleName());

    private final BaseActivityDelegate mDelegate = new BaseActivityDelegate(this);

    /**
     * Extra keys are prefixed with the class's simple name; the folder key, for example, reads
     * SelectFolderActivity_folder_id.
     */
    private final static String FOLDER_HASH_ID = SelectFolderActivity.class.getSimpleName() + "_folder_id";
    private final static String EMAIL_TITLE = SelectFolderActivity.class.getSimpleName() + "_email_title";
    private final static String EMAIL_FROM = SelectFolderActivity.class.getSimpleName() + "_email_from";
    private final static String EMAIL_COUNT = SelectFolderActivity.class.getSimpleName() + "_email_count";

    @Inject
    Provider<SelectedEmailAddress> selectedEmailAddressProvider;

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    /**
     * Intent for one mail: the folder plus the sender and title to show, matching the first case
     * in onCreate.
     */
    public static Intent createStartIntent(Context context, String folderId, String emailFrom, String emailTitle) {
        Intent intent = new Intent(context, SelectFolderActivity.class);
        intent.putExtra(FOLDER_HASH_ID, folderId);
        intent.putExtra(EMAIL_FROM, emailFrom);
        intent.putExtra(EMAIL_TITLE, emailTitle);
        return intent;
    }

    /**
     * Intent for several mails: the folder plus how many are selected, matching the second case
     * unless sender and title extras are also present.
     */
    public static Intent createStartIntent(Context context, String folderId, int count) {
        Intent intent = new Intent(context, SelectFolderActivity.class);
        intent.putExtra(FOLDER_HASH_ID, folderId);
        intent.putExtra(EMAIL_COUNT, count);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_folder);
        ButterKnife.bind(this);

        setSupportActionBar(mToolBar);

        mDelegate.onCreate();

        // Its value is passed as the account argument to every FoldersFragment built below.
        SelectedEmailAddress selectedEmailAddress = selectedEmailAddressProvider.getOrDefault();

        Fragment fragment;

        // Order matters: an intent with folder, sender and title never reaches the count case,
        // even if it also carries a count.
        if (getIntent().hasExtra(FOLDER_HASH_ID) && getIntent().hasExtra(EMAIL_FROM) && getIntent().hasExtra(EMAIL_TITLE)) {
            fragment = FoldersFragment.newInstance(selectedEmailAddress.value, true,
                    getIntent().getStringExtra(FOLDER_HASH_ID),
                    getIntent().getStringExtra(EMAIL_FROM),
                    getIntent().getStringExtra(EMAIL_TITLE));
        } else if (getIntent().hasExtra(FOLDER_HASH_ID) && getIntent().hasExtra(EMAIL_COUNT)) {
            // The count both selects the plural form and fills the format argument; count 3, for
            // example, picks the resource's form for 3 and inserts 3.
            int count = getIntent().getIntExtra(EMAIL_COUNT, 0);
            String formatString = getResources().getQuantityString(R.plurals.nr_mails_selected, count, count);

            fragment = FoldersFragment.newInstance(selectedEmailAddress.value, true,
                    getIntent().getStringExtra(FOLDER_HASH_ID),
                    formatString);
        } else if (getIntent().hasExtra("de.elnonix.mail.extras.PARCEL_IMMUTABLE_MAIL")) {
            Bundle extras = getIntent().getExtras();
            ImmutableMail mail = extras.getParcelable("de.elnonix.mail.extras.PARCEL_IMMUTABLE_MAIL");
            // When unparcelling fails, onCreate returns without adding a fragment, leaving the
            // content area empty.
            if (mail == null) {
                LOG.error("ImmutableMail unparcel from intent failed.");
                return;
            }

            // Takes the first sender, so at least one is required; it is cast to Mail.EmailAddress
            // so getFragment serves both mail types.
            Mail.EmailAddress emailAddress = (Mail.EmailAddress) mail.getFrom().get(0);

            fragment = this.getFragment(selectedEmailAddress.value, emailAddress, mail.getSubject());

        } else if (getIntent().hasExtra("de.elnonix.mail.extras.PARCEL_MAIL")) {
            Bundle extras = getIntent().getExtras();
            Mail mail = extras.getParcelable("de.elnonix.mail.extras.PARCEL_MAIL");
            if (mail == null) {
                LOG.error("Mail unparcel from intent failed.");
                return;
            }

            Mail.EmailAddress emailAddress = mail.from.get(0);

            fragment = this.getFragment(selectedEmailAddress.value, emailAddress, mail.subject);

        } else {
            // In the fallback, a missing count extra gives 0 and the zero plural form, and the
            // folder id is read from FOLDER_ID rather than FOLDER_HASH_ID.
            int count = getIntent().getIntExtra("de.elnonix.mail.extras.MAIL_BODY", 0);
            String formatString = getResources().getQuantityString(R.plurals.nr_mails_selected, count, count);

            fragment = FoldersFragment.newInstance(selectedEmailAddress.value, true,
                    getIntent().getStringExtra("de.elnonix.mail.extras.FOLDER_ID"),
                    formatString);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.content_folders, fragment).commit();
        // Executes the commit immediately, so the fragment is attached before onCreate returns
        // rather than on a later main-thread pass.
        getSupportFragmentManager().executePendingTransactions();

    }

    /**
     * Labels the sender by real name when one exists and by address otherwise; StringUtils.isEmpty
     * treats null and the empty string alike. The folder id here always comes from the FOLDER_ID
     * extra.
     */
    private Fragment getFragment(String account, Mail.EmailAddress emailAddress, String title) {
        String mailFrom;

        if (StringUtils.isEmpty(emailAddress.realname)) {
            mailFrom = emailAddress.email;
        } else {
            mailFrom = emailAddress.realname;
        }

        return FoldersFragment.newInstance(account, true, getIntent().getStringExtra("de.elnonix.mail.extras.FOLDER_ID"), mailFrom, title);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mDelegate.onPostCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();

        mDelegate.onStart();
    }

    @Override
    protected void onStop() {
        // The delegate stops before super, mirroring onStart, where it starts after super.
        mDelegate.onStop();
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        mDelegate.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onInject(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    public ActivityComponent setupComponent(final ApplicationComponent applicationInjector) {
        return DaggerActivityComponent
                .builder()
                .applicationComponent(applicationInjector)
                .build();
    }
}
