/*
 * Shows a keypad screen that either unlocks the app or activates, deactivates or changes the PIN,
 * chosen by the state extra of the launching intent. Entering a fourth digit makes tryToChangeStep
 * dispatch to a per-state handler. The handler validates through the injected PinLockManager, then
 * advances currentStep or shows an error, and on success sets an OK result whose action names the
 * outcome. When currentStep reaches the state's numberOfSteps, the activity finishes.
 */
package de.elnonix.pinlock.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import de.elnonix.dagger2.app.DaggerAppCompatActivity;
import de.elnonix.pinlock.PinLockManager;
import de.elnonix.pinlock.R$attr;
import de.elnonix.pinlock.R$bool;
import de.elnonix.pinlock.R$id;
import de.elnonix.pinlock.R$layout;
import de.elnonix.pinlock.R$string;
import de.elnonix.pinlock.R$style;
import de.elnonix.pinlock.text.DotTransformationMethod;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PinLockActivity<ActC, AppC> extends DaggerAppCompatActivity<ActC, AppC> {

    private static final Logger LOG = LoggerFactory.getLogger("pinlock_activity");
    private static final String EXTRA_STATE = "de.elnonix.intent.extra.STATE";
    private static final String EXTRA_CURRENT_STEP = "de.elnonix.intent.extra.CURRENT_STEP";
    private static final String EXTRA_INTERMEDIATE = "de.elnonix.intent.extra.INTERMEDIATE";
    private static final String ACTION_AUTHORIZED = "de.elnonix.intent.action.AUTHORIZED";

    /**
     * Assigned by PinLockActivity_MembersInjector and used by the lifecycle callbacks and the step
     * handlers.
     */
    @Inject
    protected PinLockManager pinLockManager;

    /**
     * Chosen in initState from the launching intent and not saved across recreation, since the
     * intent supplies it again.
     */
    protected State currentState;
    /**
     * Number of completed steps of the current flow. Reaching currentState.numberOfSteps ends the
     * activity.
     */
    protected int currentStep;
    /**
     * First entry of a new PIN, kept to compare against the confirmation entry. It is null until
     * set.
     */
    protected String intermediateCode;

    //Widgets
    protected ImageView logoImageView;
    protected TextView titleTextView;
    protected TextView subtitleTextView;
    protected TextView pinTextView;
    protected ImageButton deleteImageButton;
    protected Button logoutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The state must be known before initTheme, which picks the theme by state.
        initState(savedInstanceState);
        initTheme();

        // The overridden setContentView binds the widget fields, so updateView and the logout
        // button access must follow it.
        setContentView(R$layout.activity_pin_lock);
        updateView();

        if (getResources().getBoolean(R$bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    // Outside unlock, the logout button is hidden but keeps its space, and the action bar offers
    // up navigation instead.
    if (!State.UNLOCK.equals(currentState)) {
        logoutButton.setVisibility(View.INVISIBLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}

@Override
protected void onResume() {
    super.onResume();

    // Outside unlock, lifecycle events go to the manager, so a lock can appear over the activate,
    // deactivate or change screen after a timeout. In unlock they are not forwarded, so the lock
    // screen does not launch a lock over itself.
    if (!pinLockManager.isEligibleForPinLock(this)) {
        pinLockManager.restartApp(this);
    } else if (!State.UNLOCK.equals(currentState)) {
        pinLockManager.onResume(this);
    }
}

@Override
protected void onPause() {
    super.onPause();

    if (!State.UNLOCK.equals(currentState)) {
        pinLockManager.onPause();
    }
}

@Override
protected void onDestroy() {
    super.onDestroy();
}

@Override
public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);

    // Widgets are bound here rather than in onCreate, so each call of setContentView refreshes the
    // fields.
    logoImageView = (ImageView) findViewById(R$id.pinlock_logo_iv);
    titleTextView = (TextView) findViewById(R$id.pinlock_title_tv);
    subtitleTextView = (TextView) findViewById(R$id.pinlock_subtitle_tv);
    pinTextView = (TextView) findViewById(R$id.pinlock_pin_tv);
    logoutButton = (Button) findViewById(R$id.pinlock_logout_btn);
    deleteImageButton = (ImageButton) findViewById(R$id.pinlock_del_btn);

    // Digits are only displayed as dots. getText still returns the digits, which the step handlers
    // validate.
    pinTextView.setTransformationMethod(new DotTransformationMethod());
    Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Password.ttf");
    pinTextView.setTypeface(tf);

}

@Override
protected void onSaveInstanceState(Bundle outState) {
    outState.putInt(EXTRA_CURRENT_STEP, currentStep);
    outState.putString(EXTRA_INTERMEDIATE, intermediateCode);

    super.onSaveInstanceState(outState);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation goes straight to the base back handling and skips the unlock check in
    // onBackPressed.
    if (item.getItemId() == android.R.id.home) {
        super.onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
}

@Override
public void onBackPressed() {
    // Back from the unlock screen sends the whole task to the background instead of finishing, so
    // the app beneath stays covered.
    if (State.UNLOCK.equals(currentState)) {
        moveTaskToBack(true);
    } else {
        super.onBackPressed();
    }
}

public void numPadClicked(View view) {
    if (view.getId() == R$id.pinlock_del_btn) {
        if (pinTextView.length() > 0) {
            String text = pinTextView.getText().toString();
            pinTextView.setText(text.substring(0, text.length() - 1));
        }
    } else if (view.getId() == R$id.pinlock_logout_btn) {
        pinLockManager.logout(this, false);
    } else {
        Button clickedButton = (Button) view;
        pinTextView.append(clickedButton.getText());
        // Reaching four characters triggers a step. For example, pressing 1, 2, 3, 4 gives "1234"
        // and calls tryToChangeStep, which clears the field unless the activity finishes.
        if (pinTextView.length() == 4) {
            tryToChangeStep();
        }
    }
}

private void initState(Bundle savedInstanceState) {
    if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
        currentStep = savedInstanceState.getInt(EXTRA_CURRENT_STEP, 0);
        intermediateCode = savedInstanceState.getString(EXTRA_INTERMEDIATE, null);
    } else {
        currentStep = 0;
    }

    String activityState = getIntent().getStringExtra(EXTRA_STATE);
    // A missing, empty or unknown state name falls back to UNLOCK, so a plain launch shows the
    // unlock screen.
    if (StringUtils.isEmpty(activityState)) {
        currentState = State.UNLOCK;
    } else {
        try {
            currentState = State.valueOf(activityState);
        } catch (IllegalArgumentException e) {
            currentState = State.UNLOCK;
        }
    }
}

private void initTheme() {
    TypedArray typedArray;

    // Unlock hides the action bar and uses the theme from pinlockUnlockTheme. Other states use
    // pinlockNormalTheme.
    switch (currentState) {
        case UNLOCK:
            getSupportActionBar().hide();
            typedArray = getTheme().obtainStyledAttributes(new int[]{R$attr.pinlockUnlockTheme});
            break;
        default:
            typedArray = getTheme().obtainStyledAttributes(new int[]{R$attr.pinlockNormalTheme});
            break;
    }

    // If the attribute does not resolve, the AppCompat light theme with a dark action bar is used.
    setTheme(typedArray.getResourceId(0, R$style.Theme_AppCompat_Light_DarkActionBar));

    typedArray.recycle();
}

private void tryToChangeStep() {
    switch (currentState) {
        case UNLOCK:
            tryToChangeUnlockStep();
            break;
        case ACTIVATE:
            tryToChangeActivateStep();
            break;
        case DEACTIVATE:
            tryToChangeDeactivateStep();
            break;
        case CHANGE:
            tryToChangePinChangeStep();
            break;
        default:
            setResult(Activity.RESULT_CANCELED, new Intent(""));
            finish();
            break;
    }

    // A handler either advances currentStep, resets it, or leaves it unchanged after an error. For
    // example, in ACTIVATE a first entry moves 0 to 1, which is not 2, so the field clears and the
    // confirm prompt appears. A matching second entry then moves 1 to 2, and the activity
    // finishes.
    if (currentStep == currentState.numberOfSteps) {
        finish();
    } else {
        pinTextView.setText("");
        updateView();
    }
}

private void tryToChangeUnlockStep() {
    // A correct PIN resets the failure count and sets the result that
    // PinLockManager.onActivityResult accepts as authorization.
    if (pinLockManager.validatePinCode(this, pinTextView.getText().toString())) {
        pinLockManager.resetAttempts(this);
        setResult(Activity.RESULT_OK, new Intent(ACTION_AUTHORIZED));
        currentStep++;
    } else {
        // A wrong PIN is counted. Once the manager reports no attempts left, it logs out with
        // failedPinAttempt set to true.
        boolean mayContinue = pinLockManager.incrementFailedPinAttemptsAndGetMayContinue(this);

        if (mayContinue) {
            displayErrorMessage(R$string.pinlock_error_incorrect_pin);

        } else {
            pinLockManager.logout(this, true);
        }
    }
}

private void tryToChangeActivateStep() {
    String clickedString = pinTextView.getText().toString();
    // Step 0 only records the first entry. At step 1 the user must repeat it before the PIN is
    // stored.
    if (currentStep == 0) {
        intermediateCode = clickedString;
        currentStep++;
    } else {
        if (StringUtils.equals(intermediateCode, clickedString)) {
            pinLockManager.setPinCode(this, clickedString);
            pinLockManager.resetAttempts(this);
            setResult(Activity.RESULT_OK, new Intent("de.elnonix.intent.action.ACTIVATED_PIN_CODE"));
            currentStep++;
        } else {
            displayErrorMessage(R$string.pinlock_error_pin_mismatch);
            // A mismatch restarts at the first entry, and the next step 0 overwrites the earlier
            // code.
            currentStep = 0;
        }
    }
}

private void tryToChangeDeactivateStep() {
    // Single step: the current PIN must be correct before the code is removed and the failure
    // count is reset.
    if (pinLockManager.validatePinCode(this, pinTextView.getText().toString())) {
        pinLockManager.removePinCode(this);
        pinLockManager.resetAttempts(this);
        setResult(Activity.RESULT_OK, new Intent("de.elnonix.intent.action.DEACTIVATED_PIN_CODE"));
        currentStep++;
    } else {
        handleIncorrectPin();
    }
}

/**
 * Shared by deactivate and the first change step, with the same counting and logout rule as a
 * wrong unlock.
 */
private void handleIncorrectPin() {
    if (pinLockManager.incrementFailedPinAttemptsAndGetMayContinue(this)) {
        displayErrorMessage(R$string.pinlock_error_incorrect_pin);
    } else {
        pinLockManager.logout(this, true);
    }
}

private void tryToChangePinChangeStep() {
    // Three steps: verify the current PIN (failures count against attempts), record the new PIN,
    // then confirm it.
    if (currentStep == 0) {
        if (pinLockManager.validatePinCode(this, pinTextView.getText().toString())) {
            currentStep++;
        } else {
            handleIncorrectPin();
        }
    } else if (currentStep == 1) {
        intermediateCode = pinTextView.getText().toString();
        currentStep++;
    } else {
        String clickedString = pinTextView.getText().toString();
        if (StringUtils.equals(intermediateCode, clickedString)) {
            pinLockManager.setPinCode(this, clickedString);
            pinLockManager.resetAttempts(this);
            setResult(Activity.RESULT_OK, new Intent("de.elnonix.intent.action.CHANGED_PIN_CODE"));
            currentStep++;
        } else {
            displayErrorMessage(R$string.pinlock_error_pin_mismatch);
            // A mismatch returns to entering the new PIN, not to verifying the old one, which
            // already passed. For example, after the old PIN is accepted, entering "1111" then
            // confirming "2222" goes back to step 1.
            currentStep = 1;
        }
    }
}

private void updateView() {
    // Titles follow state and step. Unlock sets no window title because its action bar is hidden.
    switch (currentState) {
        case UNLOCK:
            setTexts(R$string.pinlock_unlock_title, R$string.pinlock_unlock_subtitle);
            break;
        case ACTIVATE:
            setTitle(R$string.pinlock_activate_action_bar_title);
            if (currentStep == 0) {
                setTexts(R$string.pinlock_activate_title, R$string.pinlock_activate_subtitle);
            } else {
                setTexts(R$string.pinlock_activate_confirm_title, R$string.pinlock_activate_confirm_subtitle);
            }
            break;
        case DEACTIVATE:
            setTitle(R$string.pinlock_deactivate_action_bar_title);
            setTexts(R$string.pinlock_deactivate_title, R$string.pinlock_deactivate_subtitle);
            break;
        case CHANGE:
            setTitle(R$string.pinlock_change_action_bar_title);
            if (currentStep == 0) {
                setTexts(R$string.pinlock_change_old_pin_title, R$string.pinlock_change_old_pin_subtitle);
            } else if (currentStep == 1) {
                setTexts(R$string.pinlock_change_title, R$string.pinlock_change_subtitle);
            } else {
                setTexts(R$string.pinlock_change_confirm_title, R$string.pinlock_change_confirm_subtitle);
            }
            break;
    }
}

private void setTexts(int stringIdTitle, int stringIdSubtitle) {
    titleTextView.setText(stringIdTitle);
    subtitleTextView.setText(stringIdSubtitle);
}

private void displayErrorMessage(int errorMessage) {
    // The snackbar is anchored to the keypad table. Its background color comes from
    // pinlockErrorBackground, falling back to holo_red_light.
    Snackbar snackbar = Snackbar.make(findViewById(R$id.pinlock_tablelayout),
            getResources().getText(errorMessage), Snackbar.LENGTH_LONG);
    snackbar.setActionTextColor(getResources().getColor(android.R.color.white));

    TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R$attr.pinlockErrorBackground, R$attr.pinlockErrorTextColor});
    snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, typedArray.getResourceId(0, android.R.color.holo_red_light)));
    snackbar.setActionTextColor(typedArray.getResourceId(1, android.R.color.white));
    snackbar.show();

    typedArray.recycle();
}

/**
 * Enum for all possible States the Activity can show.
 */
public enum State {

    /**
     * numberOfSteps is the currentStep value at which tryToChangeStep finishes. The constant names
     * are also the strings passed in the state extra and parsed by valueOf.
     */
    UNLOCK(1), ACTIVATE(2), DEACTIVATE(1), CHANGE(3);

    public final int numberOfSteps;

    State(int numberOfSteps) {
        this.numberOfSteps = numberOfSteps;
    }
}
}
