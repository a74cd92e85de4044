/*
 * Wraps a content Uri in a ClipData labelled with the app name; ClipData.newUri uses the content
 * resolver to look up the Uri's MIME types for the clip description.
 */
package de.elnonix.mail.provider;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import de.elnonix.mail.R;

public class ClipDataProvider {
    private final Context context;
    private final ContentResolver contentResolver;

    public ClipDataProvider(Context context, ContentResolver contentResolver) {
        this.context = context;
        this.contentResolver = contentResolver;
    }

    public ClipData getClipDataForUri(Uri uri) {
        return ClipData.newUri(contentResolver, context.getString(R.string.app_name), uri);
    }
}
