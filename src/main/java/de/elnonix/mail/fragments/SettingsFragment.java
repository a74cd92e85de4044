/*
 * Builds the settings screen on top of PinLockPreferencesFragment, adding two preference XML
 * resources around the pin-lock entries and putting the app version into the list's empty-view
 * slot. onPreferenceTreeClick handles clicks by preference key. Notification sound opens the
 * system notification settings or an in-app ringtone picker, logout asks for confirmation and then
 * runs the clear-user-trail task, and the push and do-not-disturb checkboxes update
 * PushSettingsProvider. Results from the ringtone picker and the two time dialogs come back
 * through onActivityResult, matched by request code, and pin-lock results are tracked there as
 * well. The shared-preference listener is registered in onResume and removed in onPause, so the
 * time preferences refresh only while the screen is visible.
 */
package de.elnonix.mail.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.common.base.Optional;

import de.elnonix.consent.ConsentTracker;
import de.elnonix.mail.R;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.content.RingtoneProvider;
import de.elnonix.mail.content.tasks.ObservableClearUserTrailTask;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.SettingsFragmentComponent;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.dagger.module.SettingsFragmentModule;
import de.elnonix.mail.push.CheckIfAndRegisterForPushesInPushalotTask;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.services.LogOutObserver;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.utils.DateUtils;
import de.elnonix.mail.utils.PermissionsHelper;
import de.elnonix.mail.utils.ViewUtils;
import de.elnonix.mail.widget.TimePreference;
import de.elnonix.mail.widget.TimePreferenceDialogFragmentCompat;
import de.elnonix.pinlock.ui.PinLockPreferencesFragment;
import de.elnonix.twig.Twig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SettingsFragment extends PinLockPreferencesFragment<SettingsFragmentComponent, ActivityComponent>
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * These request codes go to permission and activity requests. They must differ from one
     * another and from the pin-lock codes, because onActivityResult switches on them and then
     * passes every code to trackPinLockActions.
     */
    private static final int PERMISSIONS_REQUEST_CODE_WRITE_EXTERNAL_STORAGE_RINGTONES = 115;
    private static final int PICK_RINGTONE_REQUEST_CODE = 234;
    private static final int REQUEST_CODE_DND_PUSH_FROM = 245;
    private static final int REQUEST_CODE_DND_PUSH_UNTIL = 255;

    // Request codes reported back by the pin lock screens
    private static final int PIN_LOCK_SUCCESS = 40000;
    private static final int PIN_LOCK_DISABLED = 40001;
    private static final int PIN_LOCK_CHANGED = 40002;

    /**
     * Extra keys read from the time dialog's result Intent. A missing extra falls back to 0, so a
     * result without hour and minute becomes 00:00.
     */
    private static final String EXTRA_HOUR = "dnd_push_hour";
    private static final String EXTRA_MINUTE = "dnd_push_minute";

    /**
     * Shared-preference keys of the two time preferences. They equal the keys handled in
     * onDisplayPreferenceDialog, so onSharedPreferenceChanged can refresh those same preferences.
     */
    private static final String PREFERENCE_KEY_DND_PUSH_FROM = "dnd_push_from";
    private static final String PREFERENCE_KEY_DND_PUSH_UNTIL = "dnd_push_until";

    @Inject
    protected ObservableClearUserTrailTask clearUserTrailTask;

    @Inject
    protected ScreenTracking screenTracking;

    @Inject
    protected ClickTracking clickTracking;

    @Inject
    protected PushalotClient pushalotClient;

    @Inject
    protected LogOutObserver logOutObserver;

    @Inject
    IvwSurveyWrapper ivwSurveyWrapper;

    @Inject
    GoogleCloudMessaging cloudMessaging;

    @Inject
    PushSettingsProvider pushSettingsProvider;

    @Inject
    RingtoneProvider ringtoneProvider;

    @Inject
    DateUtils dateUtils;

    @Inject
    MailPreferences mailPreferences;

    @Inject
    ConsentTracker consentTracker;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Preferences are added in three steps so that the pin-lock entries sit between the two
        // XML resources. Changing this order moves them on screen.
        super.onActivityCreated(bundle);
        addPreferencesFromResource(R.xml.preferences_1);
        addPinLockPreferences();
        addPreferencesFromResource(R.xml.preferences_2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The version text reuses the list's android.R.id.empty view, set to full width and made
        // visible. If the package info lookup fails, the view is left as it was.
        try {
            String versionName = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;

            final TextView tv = (TextView) view.findViewById(android.R.id.empty);
            tv.setText(getString(R.string.version, versionName));
            tv.setVisibility(View.VISIBLE);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new survey session starts on every onStart, so returning to the screen starts another
        // one.
        ivwSurveyWrapper.startSurveySession();
    }

    /**
     * Left empty; preferences are added in onActivityCreated instead.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public void onCreatePreferencesFix(final Bundle bundle, final String s) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Below API 26 the ringtone is picked inside the app, so its summary is refreshed on each
        // resume to show a choice just made in the picker. From API 26 the system notification
        // settings own the sound.
        if (Build.VERSION.SDK_INT < 26) {
            updateRingtoneHint();
        }

        // Pairs with the unregister call in onPause.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        screenTracking.trackScreenView(getActivity(), R.string.track_page_settings);

        // When mail ads are off, the ad-consent entry is removed from the about category. The null
        // check turns later resumes into a no-op, because after the first removal the entry is
        // gone.
        if (!mailPreferences.getFeatures().showMailAds) {
            final PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference("pref_category_about");
            if (preferenceCategory.findPreference("ad_consent") == null) {
                return;
            }

            preferenceCategory.removePreference(findPreference("ad_consent"));
        }
    }

    @Deprecated
    private void updateRingtoneHint() {
        // Copies the current ringtone name from RingtoneProvider into the ringtone preference's
        // summary.
        final String summary = ringtoneProvider.getSelectedRingtoneName();

        final Preference ringtonePreference = findPreference(getString(R.string.pref_key_ringtone));

        ringtonePreference.setSummary(summary);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {

        // A click on a preference without a key is consumed here and never reaches the superclass.
        if (preference == null || preference.getKey() == null) {

            return true;
        }

        switch (preference.getKey()) {

            case "notification_sound":
                // From Android O the notification sound is set per notification channel in system
                // settings, so the app's own picker is used only on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startSystemNotificationPreferences();
                } else {
                    startRingtoneActivity();
                }
                break;

            case "logout":
                // The same listener serves both buttons. It always dismisses the dialog, and only
                // the positive button tracks the click and logs out.
                final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int clicked) {
                        dialogInterface.dismiss();

                        if (clicked == DialogInterface.BUTTON_POSITIVE) {
                            clickTracking.trackClick(R.array.track_settings_log_out);
                            performLogout();
                        }
                    }
                };

                new AlertDialog.Builder(getActivity()).setTitle(preference.getTitle())
                        .setMessage(R.string.preferences_logout_dialog)
                        .setPositiveButton(R.string.yes, onClickListener)
                        .setNegativeButton(R.string.no, onClickListener)
                        .create()
                        .show();
                // Returns right after showing the dialog, so the superclass never sees the logout
                // click. The logout itself waits for the confirmation.
                return true;

            case "subscribed_for_push":
                // The checkbox state read here is treated as the new value: checked tracks push
                // on, unchecked tracks push off.
                boolean isSubscribedForPush = ((CheckBoxPreference) preference).isChecked();

                if (isSubscribedForPush) {
                    clickTracking.trackClick(R.array.track_settings_push_on);
                } else {
                    clickTracking.trackClick(R.array.track_settings_push_off);
                    // Turning push off also switches do-not-disturb off. In both branches the
                    // registration task then runs with PushalotClient and the current push
                    // settings.
                    pushSettingsProvider.deactivateDndPush();
                }

                CheckIfAndRegisterForPushesInPushalotTask task =
                        new CheckIfAndRegisterForPushesInPushalotTask(pushalotClient, pushSettingsProvider);
                task.execute();
                break;

            case "dnd_push_active":
                // Mirrors the checkbox into PushSettingsProvider: checked activates
                // do-not-disturb, unchecked deactivates it.
                final boolean isDndActive = ((CheckBoxPreference) preference).isChecked();

                if (isDndActive) {
                    Twig.debug("DND Push is now active");
                    pushSettingsProvider.activateDndPush();
                } else {
                    Twig.debug("DND Push is now inactive");
                    pushSettingsProvider.deactivateDndPush();
                }
                break;

            case "ad_consent":
                consentTracker.showConsentScreen(requireContext());
                break;

            default:
                break;
        }

        // Every case except the null-key guard and logout falls through to the superclass.
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // Only TimePreference dialogs are handled here. A TimePreference with any key other than
        // the two below gets no dialog at all, while other preference types use the default
        // dialog.
        if (preference instanceof TimePreference) {
            TimePreferenceDialogFragmentCompat dialogFragment = null;

            switch (preference.getKey()) {
                case "dnd_push_from":
                    dialogFragment = TimePreferenceDialogFragmentCompat.newInstance(
                            ((TimePreference) preference).getTime(), preference.getTitle().toString());
                    // The target fragment and request code send the picked time back to
                    // onActivityResult, where REQUEST_CODE_DND_PUSH_FROM leads to
                    // configureDndPushStart.
                    dialogFragment.setTargetFragment(this, REQUEST_CODE_DND_PUSH_FROM);
                    break;

                case "dnd_push_until":
                    dialogFragment = TimePreferenceDialogFragmentCompat.newInstance(
                            ((TimePreference) preference).getTime(), preference.getTitle().toString());
                    dialogFragment.setTargetFragment(this, REQUEST_CODE_DND_PUSH_UNTIL);
                    break;
                default:
                    break;
            }
            if (dialogFragment != null) {
                dialogFragment.show(getFragmentManager(), TimePreferenceDialogFragmentCompat.class.getSimpleName());
            }
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void startSystemNotificationPreferences() {
        // Opens this app's page in the system notification settings, identified by package name.
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        i.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
        getActivity().startActivity(i);
    }

    @Deprecated
    private void startRingtoneActivity() {
        // The picker offers the system default notification sound and a silent entry. It is
        // preselected with the stored ringtone when one exists.
        final Intent ringtoneIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
        ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);

        // The returned flag says whether write-storage permission is already held. When it is
        // false, no picker opens and an error snackbar is shown instead.
        final boolean permissionAlreadyGranted = PermissionsHelper.checkAndRequestPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                PERMISSIONS_REQUEST_CODE_WRITE_EXTERNAL_STORAGE_RINGTONES);

        if (permissionAlreadyGranted) {
            Optional<Uri> selectedRingtoneUriOptional = ringtoneProvider.getSelectedRingtoneUri();

            if (selectedRingtoneUriOptional.isPresent()) {
                Uri selectedRingtone = selectedRingtoneUriOptional.get();
                ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, selectedRingtone);
            }

            startActivityForResult(ringtoneIntent, PICK_RINGTONE_REQUEST_CODE);
        } else {
            ViewUtils.showErrorSnackbar(getView(), R.string.storage_no_permission_ringtone);
        }
    }

    private void performLogout() {
        // The clear-user-trail work runs on the io scheduler, and its events reach logOutObserver
        // on the main thread.
        clearUserTrailTask.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logOutObserver);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case PICK_RINGTONE_REQUEST_CODE:
                // Choosing the silent entry yields a null picked URI, and that null is still
                // passed to setSelectedRingtone.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    ringtoneProvider.setSelectedRingtone(ringtoneUri);
                }
                break;

            case REQUEST_CODE_DND_PUSH_FROM:
                // Only the presence of data is checked, not resultCode. For example, an Intent
                // with hour 22 and minute 30 leads to configureDndPushStart(22, 30).
                if (data != null) {
                    pushSettingsProvider.configureDndPushStart(
                            data.getIntExtra(EXTRA_HOUR, 0), data.getIntExtra(EXTRA_MINUTE, 0));
                }
                break;

            case REQUEST_CODE_DND_PUSH_UNTIL:
                if (data != null) {
                    pushSettingsProvider.configureDndPushEnd(
                            data.getIntExtra(EXTRA_HOUR, 0), data.getIntExtra(EXTRA_MINUTE, 0));
                }
                break;

            default:
                break;
        }

        // Every request code is checked against the pin-lock codes and then passed to the
        // superclass, so the pin-lock base still receives its own results.
        trackPinLockActions(requestCode);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps each pin-lock result code to its click-tracking event and ignores all other codes.
     */
    private void trackPinLockActions(final int requestCode) {
        switch (requestCode) {
            case PIN_LOCK_SUCCESS:
                clickTracking.trackClick(R.array.track_settings_pin_on);
                break;
            case PIN_LOCK_DISABLED:
                clickTracking.trackClick(R.array.track_settings_pin_off);
                break;
            case PIN_LOCK_CHANGED:
                clickTracking.trackClick(R.array.track_settings_pin_change);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause stops the time-preference refreshes while the screen
        // is hidden.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

        super.onPause();
    }

    @Override
    protected SettingsFragmentComponent setupComponent(ActivityComponent component) {
        // The settings module receives this fragment and the survey module receives the host
        // activity, so getActivity() must be non-null at this point.
        return component.plus(new SettingsFragmentModule(this), new IvwSurveyModule(getActivity()));
    }

    @Override
    protected void onInject(SettingsFragmentComponent component) {
        // Fills this fragment's @Inject fields from the sub-component that setupComponent
        // returned.
        component.inject(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the two do-not-disturb time keys are handled. Their TimePreference re-reads its
        // value through update, so the displayed time follows changes to the stored value.
        switch (key) {
            case PREFERENCE_KEY_DND_PUSH_FROM:
            case PREFERENCE_KEY_DND_PUSH_UNTIL:
                TimePreference.class.cast(findPreference(key)).update();
                break;
            default:
                break;
        }
    }
}
