/*
 * Stores the IVW opt-out flag in the default SharedPreferences. Only opt-out is persisted: the
 * survey opt-in setter does nothing and its getter always reports false.
 */
package de.elnonix.mail.content;

import android.content.SharedPreferences;

public class AndroidIVWSettingsProvider implements IVWSettingsProvider {
    private static final String KEY_IVW_USER_OPT_OUT_STATE = "ivw_user_opt_out";
    private static final String KEY_IVW_SURVEY_USER_OPT_IN_STATE = "ivw_survey_user_opt_in";

    private final SharedPreferences defaultPreferences;
    
    public AndroidIVWSettingsProvider(SharedPreferences defaultPreferences) {
        this.defaultPreferences = defaultPreferences;
    }
    
    @Override
    public void setIvwOptOutState(final boolean newOptOutState){
        defaultPreferences.edit().putBoolean(KEY_IVW_USER_OPT_OUT_STATE, newOptOutState).apply();
    }

    @Override
    public boolean getIvwOptOutState() {
        // Without a stored value the user counts as opted out, so this returns true until
        // setIvwOptOutState writes false.
        return defaultPreferences.getBoolean(KEY_IVW_USER_OPT_OUT_STATE, true);
    }

    @Override
    public void setIvwSurveyOptInState(boolean hasOptedInForIvwSurvey) {
    }

    @Override
    public boolean getIvwSurveyOptInState() {
        return false;
    }
}
