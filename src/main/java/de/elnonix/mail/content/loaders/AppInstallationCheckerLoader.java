/*
 * Looks up a package by name on a background thread and delivers its PackageInfo wrapped in an
 * Optional. The Optional is absent when the package manager reports the name as not found.
 */
package de.elnonix.mail.content.loaders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.loader.content.AsyncTaskLoader;

import com.google.common.base.Optional;

/**
 * Checks if some third party application is installed
 */
public class AppInstallationCheckerLoader extends AsyncTaskLoader<Optional<PackageInfo>> {
    private final String packageName;

    public AppInstallationCheckerLoader(Context context, String packageName) {
        super(context);
        this.packageName = packageName;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start triggers a fresh lookup instead of waiting for a content change.
        forceLoad();
    }

    @Override
    public Optional<PackageInfo> loadInBackground() {
        try {
            return Optional.of(getContext().getPackageManager().getPackageInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return Optional.absent();
        }
    }
}
