/*
 * Decides when to put the PIN lock screen in front of an activity, using one static timestamp of
 * when the app was last seen active. Activities forward onResume, onPause and onActivityResult
 * here. Each check compares the time elapsed since that timestamp with a threshold. If the lock is
 * active and the time is exceeded, the check starts the lock activity for a result with request
 * code 0xFF00. Subclasses supply PIN storage, attempt counting, logout and both thresholds.
 */
package de.elnonix.pinlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;


import com.google.common.base.Optional;

import de.elnonix.pinlock.ui.PinLockActivity;

import org.apache.commons.lang3.StringUtils;

public abstract class PinLockManager {

    /**
     * Static, so every manager instance and every activity share it. While it is absent, any check
     * shows the lock if the lock is active.
     */
    protected static Optional<Long> lastActivation = Optional.absent();

    /**
     * Set right after the lock screen is launched, so the pause that the launch causes does not
     * refresh lastActivation.
     */
    private Boolean skipPause = Boolean.FALSE;

    public abstract boolean isEligibleForPinLock(Context context);

    public abstract boolean isPinLockActive(Context context);

    public abstract Class<? extends PinLockActivity> getPinLockActivityClass();

    public abstract boolean validatePinCode(Context context, String pinCode);

    public abstract boolean incrementFailedPinAttemptsAndGetMayContinue(Context context);

    public abstract void setPinCode(Context context, String pinCode);

    public abstract void removePinCode(Context context);

    public abstract void resetAttempts(Context context);

    public abstract void logout(Context context, boolean failedPinAttempt);

    public abstract long getActivationAfterMillis();

    public abstract long getActivationExternalActivityAfterMillis();

    public void onResume(Activity activity) {
        // Cleared before the check, because evaluatePinActivationTime may set it again when it
        // starts the lock.
        skipPause = Boolean.FALSE;

        evaluatePinActivationTime(activity, getActivationAfterMillis());
    }

    public void onPause() {
        if (skipPause) {
            skipPause = Boolean.FALSE;
        } else {
            lastActivation = Optional.of(SystemClock.elapsedRealtime());
        }
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 0xFF00 that carries the action PinLockActivity sets
        // on unlock counts as authorization. Any other result re-runs the check with the
        // external-activity threshold and returns false.
        if (resultCode == Activity.RESULT_OK && requestCode == 0xFF00 && data != null && StringUtils.equals(data.getAction(), "de.elnonix.intent.action.AUTHORIZED")) {
            lastActivation = Optional.of(SystemClock.elapsedRealtime());
            return true;
        } else {
            evaluatePinActivationTime(activity, getActivationExternalActivityAfterMillis());
            return false;
        }
    }

    public void restartApp(Context context) {
        context.startActivity(Intent.makeRestartActivityTask(
                context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName()).getComponent()
        ));
    }

    protected void evaluatePinActivationTime(Activity activity, long activationTime) {
        long currentTime = SystemClock.elapsedRealtime();
        // The lock is skipped when the last activation lies within activationTime. For example,
        // with the last activation at 10000 ms and a threshold of 5000, resuming at 14000 gives
        // 4000 <= 5000, so there is no lock. Resuming at 16000 gives 6000, so the lock is shown.
        boolean shouldLogout = lastActivation.isPresent() && ((currentTime - lastActivation.get()) <= activationTime);

        if (isPinLockActive(activity) && !shouldLogout) {
            Intent intent = new Intent(activity, getPinLockActivityClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            activity.startActivityForResult(intent, 0xFF00);
            skipPause = Boolean.TRUE;
        } else {
            // Refreshing the timestamp here makes the grace window slide forward with each check
            // that passes.
            lastActivation = Optional.of(currentTime);
        }
    }

    public Intent getLaunchIntentForPinLockActivity(Context context, PinLockActivity.State state) {
        return new Intent(context, getPinLockActivityClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtra("de.elnonix.intent.extra.STATE", state.toString());
    }
}
