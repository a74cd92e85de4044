/*
 * Loads the photo of one contact URI on a background thread and, unless the task was cancelled,
 * caches the bitmap under the URI string and shows it in the given view. No photo, or data that
 * cannot be decoded, gives null, and the view is then left unchanged.
 */
package de.elnonix.mail.content.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ImageView;

import de.elnonix.mail.utils.Arrays;
import de.elnonix.mail.utils.BitmapLruCache;
import de.elnonix.mail.utils.RunnableTask;

import java.io.IOException;
import java.io.InputStream;

public class ContentUriImageTask extends RunnableTask<Uri, Bitmap> {

    private final Context mContext;
    private final BitmapLruCache mCache;
    private final ImageView mImageView;

    public ContentUriImageTask(Context context, Uri uri, ImageView view, BitmapLruCache cache) {
        super(new Uri[]{uri});

        mContext = context;
        mCache = cache;
        mImageView = view;
    }

    @Override
    public Bitmap doInBackground() {
        // Guards the later get(0); the constructor always passes one element, but that element may
        // be null.
        if (Arrays.isEmpty(getParams())) {
            return null;
        }

        // Returns null when the contact has no photo.
        InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
                mContext.getContentResolver(), getParams().get(0));

        if (inputStream != null) {
            try {
                // decodeStream returns null for data it cannot decode; the finally block closes
                // the stream on both outcomes.
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    // Nothing to do; the bitmap has already been decoded or failed.
                }
            }
        } else {
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // The result of a cancelled task is neither cached nor shown.
        if (!isCancelled() && bitmap != null) {
            mCache.put(getParams().get(0).toString(), bitmap);
            mImageView.setImageBitmap(bitmap);
        }
    }
}
