/*
 * Restarts the app's UI by launching the package's launcher activity in a new task that replaces
 * the existing one. The context is held weakly, and nothing happens once it has been collected.
 */
package de.elnonix.mail.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

public class RestartPhoenix {

    private final WeakReference<Context> contextWeakReference;

    public RestartPhoenix(Context context) {
        this.contextWeakReference = new WeakReference<>(context);
    }

    public void restartAppGracefully() {
        Context context = contextWeakReference.get();
        if (context == null) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();

        //noinspection ConstantConditions
        ComponentName componentName = packageManager.getLaunchIntentForPackage(context.getPackageName())
                .getComponent();

        // makeRestartActivityTask sets the new-task and clear-task flags, so the current task is
        // cleared before the launcher activity starts.
        Intent mainIntent = Intent.makeRestartActivityTask(componentName);

        context.startActivity(mainIntent);
    }
}
