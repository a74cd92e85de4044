package com.kbeanie.imagechooser.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the image chooser library's preferences (the library is not served by any registry
 * here): the folder, below the app's external files folder, that captured and copied files go to.
 * The value is kept in shared preferences, so it holds for later choosers too.
 */
public class BChooserPreferences {

    private static final String PREFERENCES_NAME = "b_chooser_prefs";
    private static final String KEY_FOLDER_NAME = "folder_name";
    private static final String DEFAULT_FOLDER_NAME = "imagechooser";

    private final SharedPreferences preferences;

    public BChooserPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void setFolderName(String folderName) {
        preferences.edit().putString(KEY_FOLDER_NAME, folderName).apply();
    }

    public String getFolderName() {
        return preferences.getString(KEY_FOLDER_NAME, DEFAULT_FOLDER_NAME);
    }
}
