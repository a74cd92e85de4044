/*
 * Hosts a WriteEmailFragment for composing mail and turns the launch intent into that fragment's
 * arguments. In-app callers build the intent with one of the getLaunchIntent overloads. For
 * launches from outside, replaceLaunchIntent first tries a mailto: URI and then a share intent,
 * rebuilding either through the MailEssentials overload so the fragment always reads the same
 * extras. The fragment is created only on a fresh start and looked up again after recreation.
 * Lifecycle and title events go to a BaseActivityDelegate, the drawer is locked closed, and Back
 * and Home are handed to the fragment.
 */
package de.elnonix.mail;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerActivityComponent;
import de.elnonix.mail.fragments.WriteEmailFragment;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;
import de.elnonix.mail.utils.Utils;
import de.elnonix.mail.valueobjects.MailEssentials;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class WriteEmailActivity extends PinEnabledActivity<ActivityComponent, ApplicationComponent> {

	private WriteEmailFragment mFragment;
	private final BaseActivityDelegate mDelegate = new BaseActivityDelegate(this);

	@BindView(R.id.drawer_layout) DrawerLayout drawer;
	@BindView(R.id.toolbar) Toolbar mToolBar;

	@Inject Provider<SelectedEmailAddress> selectedEmailAddressProvider;

	public static Intent getLaunchIntent(Context context, Mail mail, boolean nativePush) {
		Intent intent = new Intent(context, WriteEmailActivity.class);

		Bundle bundle = new Bundle(2);
		bundle.putParcelable("de.elnonix.mail.extras.PARCEL_MAIL", mail);
		bundle.putBoolean("de.elnonix.mail.extras.LAUNCH_FROM_PUSH", nativePush);
		intent.putExtras(bundle);

		return intent;
	}

	public static Intent getLaunchIntent(Context context, String toEmail, String toName) {
		Intent intent = new Intent(context, WriteEmailActivity.class);

		Bundle bundle = new Bundle(2);
		bundle.putString("de.elnonix.mail.extras.EMAIL", toEmail);
		bundle.putString("de.elnonix.mail.extras.DISPLAY_NAME", toName);
		intent.putExtras(bundle);

		return intent;
	}

	public static Intent getLaunchIntent(Context context, Iterable<EmailAccount> emailAccounts) {
		Intent intent = new Intent(context, WriteEmailActivity.class);

		Bundle bundle = new Bundle(1);
		// The iterable is copied into an ArrayList because Bundle stores parcelable lists only as
		// ArrayList.
		bundle.putParcelableArrayList("de.elnonix.mail.extras.PARCEL_EMAIL_ACCOUNTS", Lists.newArrayList(emailAccounts));
		intent.putExtras(bundle);

		return intent;
	}

	public static Intent getLaunchIntent(Context context, Iterable<EmailAccount> emailAccounts, MailEssentials mailEssentials, String emailId, int emailStatus) {
		Intent intent = new Intent(context, WriteEmailActivity.class);

		Bundle bundle = new Bundle(4);
		bundle.putParcelableArrayList("de.elnonix.mail.extras.PARCEL_EMAIL_ACCOUNTS", Lists.newArrayList(emailAccounts));
		bundle.putParcelable(MailEssentials.class.getCanonicalName(), mailEssentials);
		// The hash id is left out when it is null or empty, so the fragment finds no key rather
		// than an empty string. The status is always stored.
		if (!TextUtils.isEmpty(emailId)) {
			bundle.putString("de.elnonix.mail.extras.EMAIL_HASH_ID", emailId);
		}
		bundle.putInt("de.elnonix.mail.extras.EMAIL_STATUS", emailStatus);
		intent.putExtras(bundle);

		return intent;
	}

	public static Intent getLaunchIntent(Context context, MailEssentials mailEssentials, @Nullable String message, @Nullable Iterable<Uri> media) {
		Intent intent = new Intent(context, WriteEmailActivity.class);

		Bundle bundle = new Bundle(3);
		bundle.putParcelable(MailEssentials.class.getCanonicalName(), mailEssentials);
		// Message and media are optional: an empty message adds no content key, and a null media
		// iterable adds no list.
		if (StringUtils.isNotEmpty(message)) {
			bundle.putString("de.elnonix.mail.extras.EMAIL_CONTENT", message);
		}
		if (media != null) {
			// Iterables.filter with Uri.class keeps only Uri instances, which also drops null
			// elements.
			bundle.putParcelableArrayList("de.elnonix.mail.extras.EMAIL_MEDIA", Lists.newArrayList(Iterables.filter(media, Uri.class)));
		}
		intent.putExtras(bundle);

		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		setSupportActionBar(mToolBar);

		mDelegate.onCreate();

		// The intent is replaced before the fragment reads the extras below, so mailto and share
		// launches reach it in the same form as in-app launches.
		setIntent(replaceLaunchIntent(this, selectedEmailAddressProvider));

		// On recreation the fragment manager restores the existing fragment, so a new one is made
		// only on a fresh start. Otherwise the restored fragment is looked up by its container id.
		if (savedInstanceState == null) {
			mFragment = new WriteEmailFragment();
			mFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mFragment).commit();
		} else {
			mFragment = (WriteEmailFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
		}

		// The shared activity_main layout contains a drawer; locking it closed keeps it from
		// opening on this screen.
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDelegate.onPostCreate();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home is decided by the fragment, and every other item falls through to the
			// superclass.
			return mFragment.onOptionsItemSelected(item);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onInject(ActivityComponent component) {
		component.inject(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mDelegate.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		screenTracking.trackScreenView(this, R.string.track_page_write_email);
	}

	@Override
	protected void onStop() {
		mDelegate.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mDelegate.onDestroy();
		mFragment = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The superclass onBackPressed is never called, so leaving with Back is up to the
		// fragment. After onDestroy clears mFragment, Back does nothing.
		if (mFragment != null) {
			mFragment.onBackPressed();
		}
	}

	@Override
	public ActivityComponent setupComponent(ApplicationComponent parentComponent) {
		return DaggerActivityComponent.builder()
				.applicationComponent(parentComponent)
				.build();
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		mDelegate.onTitleChanged(title, color);
	}

	private static Intent replaceLaunchIntent(WriteEmailActivity activity, Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
		// mailto: data takes precedence over share extras. If neither matches, the original intent
		// is returned unchanged.
		Optional<Intent> optIntent = getFromMailTo(activity, activity.getIntent().getData(), selectedEmailAddressProvider);
		if (!optIntent.isPresent()) {
			optIntent = getFromIntentReader(activity, ShareCompat.IntentReader.from(activity), selectedEmailAddressProvider);
		}
		if (optIntent.isPresent()) {
			return optIntent.get();
		}

		return activity.getIntent();
	}

	private static Optional<Intent> getFromMailTo(Context context, @Nullable Uri uri, Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
		Optional<Intent> emptyOptional = Optional.absent();
		// Missing or non-mailto data yields absent, so the share-intent check runs next.
		if ((uri == null) || !MailTo.isMailTo(uri.toString())) {
			return emptyOptional;
		}

		try {
			MailTo mailTo = MailTo.parse(uri.toString());
			// The sender is null, and Bcc is always empty. To and Cc are split on commas, so
			// mailto:a@x,b@x gives two To entries; StringUtils.split drops empty tokens, so a
			// missing To gives an empty list. No media is passed.
			return Optional.of(getLaunchIntent(
				context,
				new MailEssentials(
					null,
					selectedEmailAddressProvider,
					Utils.nvl(mailTo.getSubject(), ""),
					getAddressArray(StringUtils.split(Utils.nvl(mailTo.getTo(), ""), ',')),
					getAddressArray(StringUtils.split(Utils.nvl(mailTo.getCc(), ""), ',')),
					Lists.newArrayList()
				),
				mailTo.getBody(),
				null));
		}
		catch (ParseException e) {
			// A malformed mailto URI is treated as no match, so the share-intent path is tried
			// instead.
			return emptyOptional;
		}
	}

	private static Optional<Intent> getFromIntentReader(Context context, ShareCompat.IntentReader intentReader, Provider<SelectedEmailAddress> selectedEmailAddressProvider) {
		if (intentReader.isShareIntent()) {
			MailEssentials mailEssentials = new MailEssentials(
				null,
				selectedEmailAddressProvider,
				Utils.nvl(intentReader.getSubject(), ""),
				getAddressArray(intentReader.getEmailTo()),
				getAddressArray(intentReader.getEmailCc()),
				getAddressArray(intentReader.getEmailBcc())
			);

			List<Uri> media;
			// A single share with a null stream falls through to the multiple-share test and, if
			// that also fails, to an empty list.
			if (intentReader.isSingleShare() && (null != intentReader.getStream())) {
				media = Lists.newArrayList(intentReader.getStream());
			} else if (intentReader.isMultipleShare()) {
				media = Lists.newArrayListWithCapacity(intentReader.getStreamCount());
				// Every stream is copied by index, in the order the share intent lists them.
				for (int i = 0; i < intentReader.getStreamCount(); i++) {
					media.add(intentReader.getStream(i));
				}
			} else {
				media = Lists.newArrayListWithCapacity(0);
			}

			// Null text becomes an empty string, which getLaunchIntent then skips. Media is never
			// null here, so the media key is always set for share launches, even when the list is
			// empty.
			return Optional.of(getLaunchIntent(
				context,
				mailEssentials,
				Utils.<CharSequence>nvl(intentReader.getText(), "").toString(),
				media
			));
		}

		return Optional.absent();
	}

	private static ArrayList<Mail.EmailAddress> getAddressArray(String[] addresses) {
		// Addresses are collected in a HashSet, so entries that are equal under
		// Mail.EmailAddress's equals are kept once. The returned order need not match the input
		// order.
		Set<Mail.EmailAddress> values = Sets.newHashSet();

		// A null array is treated as empty, which gives an empty list.
		for (String each : Utils.nvl(addresses, new String[0])) {
			// Only the third constructor argument carries the input string; the first two are
			// passed as empty strings.
			values.add(new Mail.EmailAddress("", "", each));
		}

		return Lists.newArrayList(values);
	}
}
