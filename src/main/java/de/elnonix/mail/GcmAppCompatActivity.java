/*
 * Base activity that, once created, requests the notification permission on API 33 and above. It
 * then checks Google Play services and, when they are available, starts a background task that
 * registers for push messages using the two injected fields. If services are missing, it shows a
 * resolution dialog or finishes the activity. onDestroy cancels the running task.
 */
package de.elnonix.mail;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;

import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;
import de.elnonix.mail.push.CheckIfAndRegisterForPushesInPushalotTask;
import de.elnonix.mail.push.PushalotClient;
import de.elnonix.mail.utils.PlayServicesHelper;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides a base class for GCM-enabled Activities.
 */
public abstract class GcmAppCompatActivity<Act, AC> extends PinEnabledActivity<Act, AC> {

    private static final Logger LOG = LoggerFactory.getLogger("GcmActivity");

    @Inject PushSettingsProvider pushSettingsProvider;
    @Inject PushalotClient pushalotClient;

    /**
     * Held only so onDestroy can cancel the task, and set by registerInBackground.
     */
    private AsyncTask<Void, Void, Void> mRegisterTask = null;

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity starts. The result is ignored, so a denial changes nothing
     * here.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK check limits the request to API 33 and above, where POST_NOTIFICATIONS is a
        // runtime permission.
        if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) && Build.VERSION.SDK_INT >= 33) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }

        // Check device for Play Services APK. If check succeeds, proceed with
        //  GCM registration.
        if (checkPlayServices()) {
            LOG.debug("Register for FCM");
            registerInBackground();
        } else {
            LOG.info("No valid Google Play Services APK found.");
        }
    }

    @Override
    protected void onDestroy() {
        // cancel(true) may interrupt the running task. The field is then cleared so the activity
        // no longer refers to it.
        if (mRegisterTask != null) {
            mRegisterTask.cancel(true);
            mRegisterTask = null;
        }
        super.onDestroy();
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        final int resultCode = PlayServicesHelper.getGoogleApiAvailability()
                .isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (PlayServicesHelper.getGoogleApiAvailability().isUserResolvableError(resultCode)) {
                PlayServicesHelper.getGoogleApiAvailability().getErrorDialog(this, resultCode,
                        9000).show();
            } else {
                LOG.info("This device is not supported.");
                finish();
            }
            // Both failure paths return false, so onCreate skips registration, and nothing here
            // retries it after the dialog.
            return false;
        }
        return true;
    }

    private void registerInBackground() {
        // The task receives the injected fields, so injection must be complete before onCreate
        // reaches this call.
        mRegisterTask = new CheckIfAndRegisterForPushesInPushalotTask(pushalotClient, pushSettingsProvider);
        mRegisterTask.execute();
    }
}
