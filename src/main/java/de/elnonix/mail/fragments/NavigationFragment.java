/*
 * Runs the mail app's navigation drawer: a folder list for the selected email account and a header
 * that toggles a sliding account switcher. The public loaded… and reset… methods take folder and
 * account cursors and bind them to adapters, with loader ids 1 for folders and 2 for accounts.
 * Choosing an account runs a background database lookup of the account and its inbox, stores the
 * new selection, restarts the folder loader and puts an InboxFragment into the host's content
 * frame. Folder list row ids tell folders, the own-folders entry and Communication entries apart.
 * A content observer on folders restarts the accounts loader.
 */
package de.elnonix.mail.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.google.common.base.Optional;

import de.elnonix.dagger2.app.DaggerListFragment;
import de.elnonix.mail.AddEmailAccountActivity;
import de.elnonix.mail.CustomerServiceActivity;
import de.elnonix.mail.MainActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.SettingsActivity;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.adapters.AccountAdapter;
import de.elnonix.mail.adapters.FolderAdapter;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.content.entities.ContentUris;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.loaders.NavigationAccountsLoader;
import de.elnonix.mail.content.loaders.NavigationFolderLoader;
import de.elnonix.mail.content.tasks.RunnableDbTask;
import de.elnonix.mail.dagger.component.MainActivityComponent;
import de.elnonix.mail.dagger.component.NavigationFragmentComponent;
import de.elnonix.mail.dagger.module.NavigationModule;
import de.elnonix.mail.databinding.FragmentNavigationBinding;
import de.elnonix.mail.services.LoadBasicDataObserver;
import de.elnonix.mail.services.LogOutObserver;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.ui.editemailaccount.EditEmailAccountsActivity;
import de.elnonix.mail.utils.DataRestoreProcess;
import de.elnonix.mail.utils.IntentUtils;
import de.elnonix.mail.utils.ViewUtils;
import de.elnonix.mail.utils.VolleyUtils;
import de.elnonix.twig.Twig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NavigationFragment extends DaggerListFragment<NavigationFragmentComponent, MainActivityComponent>
		implements AdapterView.OnItemClickListener {

	private static final Logger LOG = LoggerFactory.getLogger("frag_navi");

	/**
	 * ButterKnife binds these views in onCreateView and unbinds them in onDestroyView, so they
	 * hold the layout's views only between those two calls.
	 */
	@BindView(android.R.id.icon2)
	ImageView mAccountArrowImageView;
	@BindView(android.R.id.text2)
	TextView mSelectedEmailTextView;
	@BindView(R.id.account_list_view)
	ListView mAccountListView;
	@BindView(R.id.navigation_view_animator)
	ViewAnimator mViewAnimator;
	/**
	 * The three animations swap between the animator's in and out slots so that one showNext
	 * slides the account list in from the top and the next slides it out, while the other child
	 * stays still.
	 */
	private Animation mSlideInTop;
	private Animation mSlideOutTop;
	private Animation mNoSlide;
	/**
	 * Created on the first completed slide-in, because it needs the arrow drawable's bounds. It
	 * rotates 180 degrees about the drawable's centre, for example about (12, 12) for 24 by 24
	 * bounds, using integer halves.
	 */
	private Matrix mRotMatrix;
	/**
	 * True while either slide animation runs; the header click handler checks it before calling
	 * showNext.
	 */
	private boolean mIsAnimating;

	/**
	 * setFragment assigns and then clears this before it returns, so outside that method it stays
	 * null unless other code sets it.
	 */
	private FragmentTransaction mFragTransaction;
	private MainActivity mMainActivity;

	private Unbinder unbinder;

	@Inject
	ApiClient apiClient;

	@Inject
	protected ClickTracking clickTracking;

	@Inject
	protected Store<SelectedEmailAddress> selectedEmailAddressStore;

	private NavigationFolderLoader navigationFolderLoader;
	private NavigationAccountsLoader navigationAccountsLoader;

	@Inject
	MailDatabase mailDatabase;

	@Inject
	Syncronizer syncronizer;

	@Inject
	MailPreferences mailPreferences;

	@Inject
	protected PushSettingsProvider pushSettingsProvider;

	@Inject
	protected LogOutObserver logOutObserver;

	@Inject
	LoadBasicDataObserver loadBasicDataObserver;

	@Inject
	DataRestoreProcess dataRestoreProcess;

	private FolderAdapter mAdapter;
	private AccountAdapter mAccountsAdapter;

	/**
	 * Set by setFragment to whether the fragment it shows is an InboxFragment; selectFolder reads
	 * it to avoid rebuilding an inbox that is already shown.
	 */
	private boolean mFolderFragmentActive;

	/**
	 * Any request held here is cancelled in onDestroyView, so it does not outlive the view.
	 */
	private final AtomicReference<Request<?>> currentlyRunningFolderRequest = new AtomicReference<>(null);
	/**
	 * Disposed in onDestroy, and also when the app-data removal in handleReloadError completes.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();


	public NavigationFragment() {
		mFolderFragmentActive = false;
		mIsAnimating = false;
	}

	public void setFolderFragmentActive(boolean active) {
		mFolderFragmentActive = active;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainActivity; any other activity makes this cast throw
		// ClassCastException.
		mMainActivity = (MainActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated through data binding, and ButterKnife then binds the annotated
		// fields to the same root; the Unbinder is kept so onDestroyView can release them.
		FragmentNavigationBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_navigation, container, false);
		unbinder = ButterKnife.bind(this, binding.getRoot());
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Loader ids 1 and 2 must match the ids used by restartLoader in handleSelectAccount and
		// the observer, and by destroyLoader in onDetach.
		navigationFolderLoader = new NavigationFolderLoader(this, mailDatabase, selectedEmailAddressStore);
		getLoaderManager().initLoader(1, null, navigationFolderLoader);

		navigationAccountsLoader = new NavigationAccountsLoader(this);
		getLoaderManager().initLoader(2, null, navigationAccountsLoader);
		ViewUtils.disableSamsungListViewBounce(getListView());
		// The observer is registered for the folder content URI without descendants; onDestroyView
		// unregisters the same instance.
		getActivity().getContentResolver().registerContentObserver(ContentUris.contentUri(Folder.class), false,
				mFolderObserver);

		// MATRIX scale type is needed for the setImageMatrix calls in the animation listeners to
		// rotate the arrow.
		mAccountArrowImageView.setScaleType(ImageView.ScaleType.MATRIX);
		mAccountListView.setOnItemClickListener(this);
		// With focusable items turned off, row taps reach onItemClick.
		mAccountListView.setItemsCanFocus(false);

		mViewAnimator.findViewById(R.id.add_account_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickTracking.trackClick(R.array.track_drawer_add_account);
				Intent intent = new Intent(getActivity(), AddEmailAccountActivity.class);
				// Request code 3 is the one onActivityResult checks to pick up the new account's
				// address.
				startActivityForResult(intent, 3);
			}
		});
		mViewAnimator.findViewById(R.id.edit_account_text).setOnClickListener(clicked -> {
			Intent intent = new Intent(getActivity(), EditEmailAccountsActivity.class);
			startActivity(intent);
		});

		// Initial slots are slide-in for in and no-slide for out; each listener flips them when
		// its animation ends, so the pair forms a two-state toggle.
		mSlideInTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
		mSlideInTop.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mIsAnimating = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (mRotMatrix == null) {
					mRotMatrix = new Matrix();
					mRotMatrix.postRotate(180f, mAccountArrowImageView.getDrawable().getBounds().width() / 2,
							mAccountArrowImageView.getDrawable().getBounds().height() / 2);
				}

				// With the account list now shown, the next showNext slides it out over the still
				// child, and the arrow is drawn rotated.
				mViewAnimator.setInAnimation(mNoSlide);
				mViewAnimator.setOutAnimation(mSlideOutTop);
				mAccountArrowImageView.setImageMatrix(mRotMatrix);
				mIsAnimating = false;
			}
		});

		mSlideOutTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
		mSlideOutTop.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mIsAnimating = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Back to the closed state: the next showNext slides the list in again, and a null
				// matrix draws the arrow unrotated.
				mViewAnimator.setInAnimation(mSlideInTop);
				mViewAnimator.setOutAnimation(mNoSlide);
				mAccountArrowImageView.setImageMatrix(null);
				mIsAnimating = false;
			}
		});

		mNoSlide = AnimationUtils.loadAnimation(getActivity(), R.anim.no_slide);

		mViewAnimator.setInAnimation(mSlideInTop);
		mViewAnimator.setOutAnimation(mNoSlide);

		// getOrDefault fills the header text even when no address has been stored yet.
		mSelectedEmailTextView.setText(selectedEmailAddressStore.getOrDefault().value);

		View v = view.findViewById(R.id.layout_account_switch_header);
		ViewGroup.LayoutParams params = v.getLayoutParams();
		// The header height follows the action bar's default height; onConfigurationChanged sets
		// it again because the dimension can differ per configuration.
		params.height = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);

		view.findViewById(R.id.account_select_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps during an animation are ignored, since showNext mid-animation would run
				// with the in and out slots of the wrong state.
				if (!mIsAnimating) {
					mViewAnimator.showNext();
				}
			}
		});

		view.findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SettingsActivity.class);
				// Request code 6 is not matched in onActivityResult and goes to the superclass.
				startActivityForResult(intent, 6);
			}
		});
	}

	/**
	 * Restarts the accounts loader whenever the folder content changes.
	 */
	private final ContentObserver mFolderObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			// The one-argument callback delegates with the folder URI, so both callback forms take
			// the same path.
			onChange(selfChange, ContentUris.contentUri(Folder.class));
		}

		@Override
		public void onChange(boolean selfChange, final Uri uri) {
			// Leaves early when the fragment is not attached, because getLoaderManager needs an
			// added fragment.
			if (isDetached() || !isAdded()) {
				return;
			}

			// The loader is null before onViewCreated and after onDetach.
			if (navigationAccountsLoader != null) {
				getLoaderManager().restartLoader(2, null, navigationAccountsLoader);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LOG.info("having activity result for request {}", requestCode);
		// Only a successful add-account result is handled here; it expects the data intent to
		// carry extras. Everything else goes to the superclass.
		if (resultCode == Activity.RESULT_OK && requestCode == 3) {
			final Bundle extras = data.getExtras();
			final String email = extras.getString("de.elnonix.mail.args.EMAIL");
			LOG.info("given email is {}", email);

			// A null or empty address leaves the current selection as it is.
			if (!TextUtils.isEmpty(email)) {
				selectedEmailAddressStore.store(new SelectedEmailAddress(email));
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Scans the accounts cursor for the row whose "_id" column equals the address and selects it
	 * with forced set. For three rows where the address is in row 2, the loop breaks at 2. When
	 * the address is missing, position ends at 3, moveToPosition(3) fails, and row 0 is selected.
	 * An empty cursor selects nothing. handleSelectAccount reads rows from the accounts adapter,
	 * so the adapter must hold this same cursor.
	 */
	private void adjustTheCursor(final Cursor cursor, final String address) {
		int position = 0;
		while (cursor.moveToPosition(position)) {
			int columnIndex = cursor.getColumnIndex("_id");
			final String currentAddress = cursor.getString(columnIndex);
			LOG.info("comparing {} with {}", address, currentAddress);
			if (StringUtils.equals(address, currentAddress)) {
				break;
			}
			position++;
		}
		if (cursor.moveToPosition(position)) {
			LOG.info("found in cursor at position {}", position);
			handleSelectAccount(position, true);
		} else if (cursor.moveToFirst()) {
			LOG.info("found in cursor at first position");
			handleSelectAccount(0, true);
		}
	}

	@Override
	public void onDestroyView() {
		// The observer is unregistered and the folder request cancelled while the activity is
		// still reachable; the views are unbound last, after super.onDestroyView.
		final ContentResolver contentResolver = getActivity().getContentResolver();
		contentResolver.unregisterContentObserver(mFolderObserver);
		VolleyUtils.cancelIfExecuting(currentlyRunningFolderRequest);
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		this.disposables.dispose();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		// Destroys both loaders and detaches cursors from the adapters. Any Throwable is swallowed
		// so that super.onDetach always runs.
		try {
			getLoaderManager().destroyLoader(1);
			getLoaderManager().destroyLoader(2);

			navigationFolderLoader = null;
			navigationAccountsLoader = null;

			if (mAdapter != null) {
				mAdapter.changeCursor(null);
				mAdapter = null;
			}

			if (mAccountsAdapter != null) {
				mAccountsAdapter.changeCursor(null);
				mAccountsAdapter = null;
			}

			mMainActivity = null;
		} catch (Throwable t) {
			// empty by intention
		}

		super.onDetach();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LOG.info("handling account for position {}", position);
		// Not forced, so the switch happens only when the tapped account differs from the stored
		// one, and the account list is then closed.
		handleSelectAccount(position, false);
	}

	/**
	 * Reads the address from the row's "_id" column, then in a database task loads the account by
	 * primary key and its inbox folder. A missing account or an SQLException gives two absent
	 * values. When an inbox exists, the account switches only if forced, or if a stored address
	 * exists and differs from the folder's. With no stored address and no force, nothing happens.
	 * Example: tapping row 1 for a second account while the first is stored tracks the click,
	 * updates the header, stores the address, restarts loader 1, closes the list and shows that
	 * inbox.
	 */
	private void handleSelectAccount(final int position, final boolean forced) {
		Cursor item = mAccountsAdapter.getItem(position);
		int columnIndex = item.getColumnIndex("_id");
		final String address = item.getString(columnIndex);

		MailDatabaseHelper.runDatabaseTask(
				new RunnableDbTask<String, Pair<Optional<EmailAccount>, Optional<Folder>>>(mailDatabase, new String[]{address}) {
					@Override
					public Pair<Optional<EmailAccount>, Optional<Folder>> doInBackground(MailDatabase db) {
						try {
							final Optional<EmailAccount> storedAccount = EmailAccount.findByPK(getParams().get(0), db);
							if (storedAccount.isPresent()) {
								return Pair.create(storedAccount, Folder.findInboxFolderByEmail(storedAccount.get().email, db));
							} else {
								return Pair.create(Optional.absent(), Optional.absent());
							}
						} catch (SQLException e) {
							return Pair.create(Optional.absent(), Optional.absent());
						}
					}

					@Override
					public void onPostExecute(Pair<Optional<EmailAccount>, Optional<Folder>> result) {
						if (result.second.isPresent()) {
							Folder folder = result.second.get();
							Optional<SelectedEmailAddress> selectedEmailAddress = selectedEmailAddressStore.get();
							if (forced || (selectedEmailAddress.isPresent()
									&& !folder.email.equals(selectedEmailAddress.get().value))) {
								clickTracking.trackClick(R.array.track_drawer_change_account);
								SelectedEmailAddress newSelectedEmailAddress = new SelectedEmailAddress(folder.email);

								// A warning is shown for an account with an earlier failed connect
								// attempt, except for the row at position 0; the switch still goes
								// ahead.
								if (result.first.isPresent() && result.first.get().lastFailedConnectAttempt > 0 &&
										position != 0) {
									showErrorNoteDialog(getActivity(), R.string.error_could_temporary_connect_to_account_note);
								}

								mSelectedEmailTextView.setText(newSelectedEmailAddress.value);
								selectedEmailAddressStore.store(newSelectedEmailAddress);
								mAccountsAdapter.setSelectedEmailAddress(selectedEmailAddressStore);

								if (navigationFolderLoader != null) {
									getLoaderManager().restartLoader(1, null, navigationFolderLoader);
								}

								if (!forced) {
									mViewAnimator.showNext();
								}
								setDefaultInboxFragment(folder);
							}
						} else {
							// Without an inbox there is no switch: a failed connect attempt gives
							// the could-not-connect note, otherwise the account-loading note.
							if (result.first.isPresent() && result.first.get().lastFailedConnectAttempt > 0) {
								showErrorNoteDialog(getActivity(), R.string.error_could_not_connect_to_account_note);
							} else {
								showErrorNoteDialog(getActivity(), R.string.info_account_currently_loading);
							}
						}
					}
		});
	}

	/**
	 * Every call uses the same could-not-connect title whatever the message; the OK button only
	 * dismisses the dialog.
	 */
	public static void showErrorNoteDialog(Context context, int resourceMessageId) {
		DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		String message = context.getString(resourceMessageId);

		new AlertDialog.Builder(context)
				.setTitle(R.string.error_could_not_connect_to_account_title)
				.setMessage(message)
				.setPositiveButton("OK", onClickListener)
				.create().show();
	}

	/**
	 * Stores the folder id, highlights it when the adapter exists, and shows its inbox. It then
	 * pops the whole back stack immediately, because the pop inside setFragment is only scheduled.
	 */
	private void setDefaultInboxFragment(Folder folder) {
		mailPreferences.setSelectedFolderId(folder.folderId);
		if (mAdapter != null) {
			mAdapter.setSelectedFolder(folder.folderId);
		}
		setFragment(InboxFragment.newInstance(folder));

		getActivity().getSupportFragmentManager()
				.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	/**
	 * Row ids are coded: below 10000 is a folder row, 20000 is the own-folders overview, and other
	 * ids map into Communication by subtracting 10000. For example, id 10002 gives values()[2].
	 * Ids whose offset is beyond the enum's size throw ArrayIndexOutOfBoundsException.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if (id < 10000L) {
			selectItem(position);
		} else if (id == 20000L) {
			final Optional<SelectedEmailAddress> selectedEmailAddress = selectedEmailAddressStore.get();
			if (selectedEmailAddress.isPresent()) {
				setFragment(FoldersFragment.newInstance(selectedEmailAddress.get().value));
			}
			// The own-folders highlight is set even when no address is stored and no fragment was
			// shown.
			mAdapter.setSelectedFolder("OWN_FOLDERS");
		} else {

			final FolderAdapter.Communication type =
					FolderAdapter.Communication.values()[(int) (id - 10000L)];

			switch (type) {
			case FNCLOUD:
				clickTracking.trackClick(R.array.track_drawer_cloud_promotion);
				handleFnCloudItemClicked();
				break;
			case HOTSPOT:
				clickTracking.trackClick(R.array.track_drawer_hotspot);
				openNewsInChromeTab();
				break;
			case RATE:
				clickTracking.trackClick(R.array.track_drawer_rate_app);
				showAppInGooglePlay(getActivity().getPackageName());
				break;
			case RECOMMEND:
				clickTracking.trackClick(R.array.track_drawer_recommend_app);
				handleRecommendItemClicked();
				break;
			case CONTACT:
				setFragment(ContactsFragment.newInstance());
				mAdapter.setSelectedFolder(type.toString());
				break;

			case CUSTOMERSERVICE:
				showCustomerServiceActivity();
				break;
			default:

				break;
			}

		}
	}

	/**
	 * The URL comes from the remote feature set. URLUtil.isValidUrl decides between opening a
	 * Custom Tab in the blue toolbar colour and showing an error snackbar.
	 */
	private void openNewsInChromeTab() {
		String hotspotUrl = mailPreferences.getRemoteFeatures().getHotspotUrl();
		if (URLUtil.isValidUrl(hotspotUrl)) {
			CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
			builder.setToolbarColor(getResources().getColor(R.color.blue));
			CustomTabsIntent customTabsIntent = builder.build();
			customTabsIntent.launchUrl(getActivity(), Uri.parse(hotspotUrl));
		} else {
			ViewUtils.showErrorSnackbar(getActivity(), R.string.error_unknown);
		}
	}

	/**
	 * Opens the cloud app by its package name. When no activity handles it, the in-app cloud
	 * fragment is shown and the entry highlighted instead.
	 */
	private void handleFnCloudItemClicked() {
		try {
			IntentUtils.launchExternalApp(getContext(), getString(R.string.freenet_cloud_package_name));
		} catch (ActivityNotFoundException e) {
			mAdapter.setSelectedFolder(FolderAdapter.Communication.FNCLOUD.toString());
			setFragment(FnCloudFragment.newInstance());
		}
	}

	public void showCustomerServiceActivity() {
		startActivity(CustomerServiceActivity.getLaunchIntent(getActivity(), getString(R.string.customer_service_url_contact)));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		View v = getView().findViewById(R.id.layout_account_switch_header);
		ViewGroup.LayoutParams params = v.getLayoutParams();
		// Reapplies the header height from onViewCreated for the new configuration.
		params.height = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
	}


	private void handleRecommendItemClicked() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.recommend_mail_subject));
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.recommend_mail_body));
		startActivity(Intent.createChooser(intent, getString(FolderAdapter.Communication.RECOMMEND.getTextResId())));
	}

	private void showAppInGooglePlay(String appPackageName) {
		final Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(Uri.parse("market://details?id=" + appPackageName));
		startActivity(i);
	}

	/**
	 * If this folder is already the stored selection and an inbox fragment is active, the host is
	 * only asked to show its content. Otherwise a new InboxFragment replaces the content and the
	 * id is stored and highlighted. Unlike setSelectedFolder, this path requires the folder
	 * adapter to exist.
	 */
	public void selectFolder(Folder folder) {
		Optional<String> selectedFolder = mailPreferences.getSelectedFolderId();
		if (selectedFolder.isPresent() && StringUtils.equals(folder.folderId, selectedFolder.get()) &&
				mFolderFragmentActive) {
			mMainActivity.showContent();
		} else {
			setFragment(InboxFragment.newInstance(folder));
			mailPreferences.setSelectedFolderId(folder.folderId);
			mAdapter.setSelectedFolder(folder.folderId);
		}
	}

	private void selectItem(int position) {
		// The adapter's cursor is positioned on the clicked row, and Folder is built from that
		// row.
		Cursor cursor = mAdapter.getItem(position);
		selectFolder(new Folder(cursor));
	}

	private void setFragment(final Fragment fragment) {
		// The flag is set before the activity check, so it changes even when no transaction runs.
		mFolderFragmentActive = (fragment instanceof InboxFragment);
		if (mMainActivity != null && !mMainActivity.isFinishing()) {
			FragmentManager fragman = mMainActivity.getSupportFragmentManager();
			// Clears the back stack first, so the new fragment becomes the root of the content
			// frame under the fixed tag.
			fragman.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

			mFragTransaction = fragman.beginTransaction();
			mFragTransaction.replace(R.id.content_frame, fragment, "de.elnonix.mail.fragments.NavigationFragment.FRAGMENT_TAG");
			mFragTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			// commitAllowingStateLoss does not throw when called after the activity saved its
			// state; the transaction may then be lost on restore.
			mFragTransaction.commitAllowingStateLoss();
			mFragTransaction = null;
			mMainActivity.showContent();
		}
	}

	/**
	 * Commits a pending fragment transaction, if there is one.
	 */
	@Deprecated
	public void commitTransaction() {
		if (mFragTransaction != null) {
			mFragTransaction.commitAllowingStateLoss();
			mFragTransaction = null;
		}
	}

	/**
	 * The first cursor creates the adapter with the stored folder id, or an empty string when none
	 * is stored, and attaches it to the list. Later cursors are swapped into the same adapter.
	 */
	public void loadedFolderCursorForAdapter(Cursor fc) {
		if (mAdapter == null) {
			Optional<String> selectedFolderId = mailPreferences.getSelectedFolderId();
			if (selectedFolderId.isPresent()) {
				mAdapter = new FolderAdapter(getActivity(),mailDatabase,syncronizer,clickTracking, fc, selectedFolderId.get());
			} else {
				mAdapter = new FolderAdapter(getActivity(),mailDatabase,syncronizer,clickTracking, fc, "");
			}
			getListView().setAdapter(mAdapter);
		} else {
			mAdapter.changeCursor(fc);
		}
	}

	/**
	 * Restores basic data on the io scheduler and handles results on the main thread. Each
	 * non-null result, while the activity is alive and not finishing, becomes the selected folder
	 * and is shown as an inbox. Errors go to handleReloadError, and loadBasicDataObserver is the
	 * subscriber.
	 */
	public void loadedFolderCursorWasEmpty() {
		this.dataRestoreProcess.restoreBasicData()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(result -> {
					if (result != null && getActivity() != null && !getActivity().isFinishing()) {
						mailPreferences.setSelectedFolderId(result.folderId);
						setFragment(InboxFragment.newInstance(result));
						commitTransaction();
					}
				})
				.doOnError(this::handleReloadError)
				.subscribe(loadBasicDataObserver);
	}

	private void handleReloadError(Throwable t) {
		Twig.error(t, "Exception refetching basic data. Reset App as a fallback.");
		// Fallback: remove the app data and log out.
		this.dataRestoreProcess.removeAppData()
				.doOnComplete(this.disposables::dispose)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(logOutObserver);
	}

	public void resetFolderCursorAdapter() {
		// Detaches the cursor but keeps the adapter, so a later folder cursor reuses it.
		if (mAdapter != null) {
			mAdapter.changeCursor(null);
		}
	}

	public void loadedAccountsCursorForAdapter(Cursor cursor) {
		if (mAccountsAdapter == null) {
			mAccountsAdapter = new AccountAdapter(getActivity(), selectedEmailAddressStore, cursor);
			mAccountListView.setAdapter(mAccountsAdapter);
		} else {
			mAccountsAdapter.changeCursor(cursor);
		}

		// With two or more accounts the edit entry is shown and add is hidden; with zero or one,
		// add is shown instead.
		boolean val = (mAccountsAdapter.getCount() > 1);
		if (val) {
			mViewAnimator.findViewById(R.id.add_account_text).setVisibility(View.GONE);
			mViewAnimator.findViewById(R.id.edit_account_text).setVisibility(View.VISIBLE);
		} else {
			mViewAnimator.findViewById(R.id.add_account_text).setVisibility(View.VISIBLE);
			mViewAnimator.findViewById(R.id.edit_account_text).setVisibility(View.GONE);
		}
	}

	public void loadedAccountsCursorWasEmpty() {
	}

	/**
	 * Reconciles only when the stored address differs from the header text. For example, an
	 * address stored by onActivityResult is selected, with force, when the next accounts cursor
	 * arrives, while repeated reloads for the already shown account do nothing.
	 */
	public void loadedAccountsCursorWasNotEmpty(final Cursor aCursor) {
		final Optional<SelectedEmailAddress> optional = selectedEmailAddressStore.get();
		if (optional.isPresent() && !StringUtils.equals(mSelectedEmailTextView.getText(), optional.get().value)) {
			adjustTheCursor(aCursor, optional.get().value);
		}
	}

	public void resetAccountsCursorAdapter() {
		// Like resetFolderCursorAdapter, this keeps the adapter for the next cursor.
		if (mAccountsAdapter != null) {
			mAccountsAdapter.changeCursor(null);
		}
	}

	/**
	 * Stores the id even before the first folder cursor has created the adapter; the highlight is
	 * applied only once the adapter exists.
	 */
	public void setSelectedFolder(String id) {
		mailPreferences.setSelectedFolderId(id);
		if (mAdapter != null) {
			mAdapter.setSelectedFolder(id);
		}
	}

	@Override
	protected void onInject(NavigationFragmentComponent component) {
		component.inject(this);
	}

	@Override
	public NavigationFragmentComponent setupComponent(MainActivityComponent parent) {
		// The subcomponent is created from the activity's component with a NavigationModule built
		// around this fragment; onInject then fills the @Inject fields.
		return parent.plus(new NavigationModule(this));
	}
}
