/*
 * Shows a contact photo from one of two sources. The first is a URL loaded through the inherited
 * setImageUrl with a Volley ImageLoader. The second is an Android contact URI, read by a
 * ContentUriImageTask on the caller's executor and cached in a BitmapLruCache. Each setter first
 * cancels the pending work of the other source, so a recycled view only ever shows the photo that
 * was asked for last.
 */
package de.elnonix.mail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;

import de.elnonix.mail.content.tasks.ContentUriImageTask;
import de.elnonix.mail.utils.BitmapLruCache;

import java.util.concurrent.ExecutorService;

/**
 * Contact photo with rounded corners. It shows either a photo loaded by URL through Volley or the
 * photo of an Android contact, read off the UI thread by a {@link ContentUriImageTask}. While
 * loading, and when there is no photo, it shows the fallback image.
 */
public class ContactUriImageView extends RoundedCornerNetworkImageView {

	private int mFallbackImageId;
	private ImageLoader mImageLoader;
	private ContentUriImageTask mImageTask;

	public ContactUriImageView(Context context) {
		super(context);
	}

	public ContactUriImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ContactUriImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The placeholder shown while loading and when a load fails or finds no photo. 0 means none.
	 */
	public void setFallbackImageId(int fallbackImageId) {
		mFallbackImageId = fallbackImageId;
	}

	/**
	 * Loads the photo at url through the image loader.
	 */
	public void setImageURI(String url, ImageLoader imageLoader) {
		cancelImageTask();
		// The loader is kept so that a later contact load can cancel this URL's request.
		mImageLoader = imageLoader;
		setDefaultImageResId(mFallbackImageId);
		setErrorImageResId(mFallbackImageId);
		setImageUrl(url, imageLoader);
	}

	/**
	 * Loads the photo of the Android contact at contactUri on the given executor. A photo already
	 * in the cache is shown at once.
	 */
	public void setImageURI(Uri contactUri, ExecutorService service, BitmapLruCache cache) {
		cancelImageTask();
		// A pending Volley load for an earlier URL must not replace the contact photo.
		if (mImageLoader != null) {
			setImageUrl(null, mImageLoader);
		}

		// The cache key is the URI's string form, so each contact has a single entry per cache.
		Bitmap cached = cache.getBitmap(contactUri.toString());
		if (cached != null) {
			setImageBitmap(cached);
			return;
		}

		// The fallback is shown before the task starts, so a recycled view does not keep the
		// previous contact's photo while it loads.
		if (mFallbackImageId != 0) {
			setImageResource(mFallbackImageId);
		}
		mImageTask = new ContentUriImageTask(getContext(), contactUri, this, cache);
		service.execute(mImageTask);
	}

	/**
	 * Stops the contact photo load started last, so its result never reaches this (recycled) view.
	 */
	public void cancelImageTask() {
		if (mImageTask != null) {
			mImageTask.cancel();
			// Nulling the field makes a repeated cancel do nothing.
			mImageTask = null;
		}
	}

}
