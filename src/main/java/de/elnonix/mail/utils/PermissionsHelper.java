/*
 * Checks Android runtime permissions and requests the missing ones. The newer methods take an
 * ActivityResultLauncher, and results come back through its callback. The deprecated methods pass
 * a request code to the platform request call, and results arrive in onRequestPermissionsResult.
 * Each check-and-request method returns whether everything was already granted and starts a
 * request otherwise. The read-storage helpers pick either the single storage permission or the
 * three media permissions by SDK level, so callers build and read the request the same way on
 * both.
 */
package de.elnonix.mail.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;

public class PermissionsHelper {

    private static boolean isGranted(int permInfo) {
        return permInfo == PackageManager.PERMISSION_GRANTED;
    }

    @Deprecated
    public static boolean checkAndRequestContactPermission(AppCompatActivity target) {
        // Results come back to the activity under request code 112.
        return checkAndRequestPermission(target, Manifest.permission.READ_CONTACTS, 112);
    }

    public static boolean checkAndRequestPermission(Context context, ActivityResultLauncher<String[]> contract, String permission) {
        return checkAndRequestPermissions(context, contract, new String[]{permission});
    }

    /**
     * Returns true only if every permission is granted; otherwise the whole array, granted ones
     * included, goes to the launcher and false is returned while the user decides.
     */
    public static boolean checkAndRequestPermissions(
            Context context,
            ActivityResultLauncher<String[]> contract,
            String[] permissions
    ) {
        boolean hasPermissions = hasPermissions(context, permissions);
        if (!hasPermissions) {
            contract.launch(permissions);
        }
        return hasPermissions;
    }


    /**
     * Lowest SDK version which needs to handle READ_EXTERNAL_STORAGE differently is 33 (Android 13)
     * So based on the current SDK version, return the correct READ_EXTERNAL_STORAGE permissions to request
     */
    public static String[] getReadStoragePermissions() {
        boolean isNewSDK = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (isNewSDK) {
            return new String[]{
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    /**
     * Tells whether a launcher result map answers a read-storage request at all; on API 33 and
     * above any one of the three media keys is enough.
     */
    public static boolean containsReadStoragePermission(Map<String, Boolean> map) {
        boolean isNewSDK = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (isNewSDK) {
            return map.containsKey(Manifest.permission.READ_MEDIA_AUDIO)
                    || map.containsKey(Manifest.permission.READ_MEDIA_IMAGES)
                    || map.containsKey(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            return map.containsKey(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public static boolean hasReadStoragePermission(Map<String, Boolean> map) {
        boolean isNewSDK = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (isNewSDK) {
            // Granting any one media permission counts as storage access; a missing key or a null
            // value counts as not granted.
            return Boolean.TRUE.equals(map.get(Manifest.permission.READ_MEDIA_AUDIO))
                    || Boolean.TRUE.equals(map.get(Manifest.permission.READ_MEDIA_IMAGES))
                    || Boolean.TRUE.equals(map.get(Manifest.permission.READ_MEDIA_VIDEO));
        } else {
            return Boolean.TRUE.equals(map.get(Manifest.permission.READ_EXTERNAL_STORAGE));
        }
    }

    /**
     * @param target context to check against for the permission and on which request the callback is expected to occur
     * @return true if the permission was already granted, otherwise false
     */
    @Deprecated
    public static boolean checkAndRequestPermission(AppCompatActivity target, String permission, int reqCode) {
        boolean hasPermission = hasPermission(target, permission);
        if (!hasPermission) {
            ActivityCompat.requestPermissions(target, new String[]{permission}, reqCode);
        }
        return hasPermission;
    }

    @Deprecated
    public static boolean checkAndRequestPermission(Fragment target, String permission, int reqCode) {
        // The check uses the fragment's host activity, but the request goes through the fragment,
        // so the fragment's own result callback receives it.
        boolean hasPermission = hasPermission(target.getActivity(), permission);
        if (!hasPermission) {
            target.requestPermissions(new String[]{permission}, reqCode);
        }
        return hasPermission;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean hasPermissions = true;
        //all permissions have to be granted
        for (String permission : permissions) {
            // Any denied permission makes the result false; an empty array yields true.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                hasPermissions = false;
            }
        }
        return hasPermissions;
    }

    public static boolean returnedWithPermission(String permission, String[] permissions, int[] grantResults) {
        // Walks the parallel arrays of a permission result; the first index holding the name
        // decides, and an absent name gives false.
        for (int i = 0, k = permissions.length; i < k; i++) {
            String permissionName = permissions[i];
            if (permissionName.equals(permission)) {
                return isGranted(grantResults[i]);
            }
        }
        return false;
    }
}
