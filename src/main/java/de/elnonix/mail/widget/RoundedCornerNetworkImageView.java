/*
 * Does the same rounded framing as the plain image view, but for Volley's NetworkImageView, which
 * loads its image from a URL. Volley hands loaded and placeholder images to setImageBitmap and
 * setImageResource. Those overrides clear the cached framed bitmap, so each delivered image is
 * framed again on the next onDraw. createFramedPhoto layers background color, image and frame,
 * then clips them to the corner radius from resources.
 */
package de.elnonix.mail.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

import de.elnonix.mail.R;

public class RoundedCornerNetworkImageView extends NetworkImageView {

	/**
	 * Color painted behind the image. It stays 0 (transparent) unless initView or
	 * setBackgroundColorResId sets it.
	 */
	private int mColor;
	/**
	 * Framed and rounded bitmap of view size, or null when it must be rebuilt.
	 */
	private Bitmap mRoundCornersBitmap;

	public RoundedCornerNetworkImageView(Context context) {
		super(context);
	}

	public RoundedCornerNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RoundedCornerNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * An unknown resource id leaves the color unchanged. An existing cached bitmap keeps its old
	 * background until the next image arrives.
	 */
	public void setBackgroundColorResId(int colorResId) {
		try {
			mColor = getResources().getColor(colorResId);
		} catch (Resources.NotFoundException e) {
		};
	}

	private void initView() {
		mColor = getResources().getColor(R.color.background_cell_light_grey);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// Cleared first so that redraws caused by the superclass use the newly loaded image.
		mRoundCornersBitmap = null;
		super.setImageBitmap(bitmap);
	}

	@Override
	public void setImageResource(int resId) {
		mRoundCornersBitmap = null;
		super.setImageResource(resId);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Before any image is set, and in edit mode, drawing falls back to the superclass.
		if(getDrawable() == null || isInEditMode()) {
			super.onDraw(canvas);
		} else {
			if(mRoundCornersBitmap == null)
				createFramedPhoto(getWidth(), getHeight());
			// The cache can still be null if the drawable's bitmap was null, in which case nothing
			// is drawn.
			if(mRoundCornersBitmap != null)
				canvas.drawBitmap(mRoundCornersBitmap, 0, 0, null);
		}
	}

	private void createFramedPhoto(int width, int height) {
		Bitmap output = null;
		if(getDrawable() instanceof BitmapDrawable) {
			output = ((BitmapDrawable) getDrawable()).getBitmap();
			if (output == null)
				return;
			// Keeps a top-left square of the shorter side; for example, 80x100 gives 80x80.
			if(output.getWidth() != output.getHeight()) {
				int dim = Math.min(output.getWidth(), output.getHeight());
				output = Bitmap.createBitmap(output, 0, 0, dim, dim);
			}
		} else {
			// Render non-bitmap drawables into a bitmap of the view's size
			output = Bitmap.createBitmap(
					width,
					height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			canvas.saveLayer(new RectF(0, 0, width, height), null, Canvas.ALL_SAVE_FLAG);
			getDrawable().draw(canvas);
			canvas.restore();
		}
		// Bottom to top: background color, photo, gray frame drawable.
		Drawable[] layers = new Drawable[3];
		layers[0] = new ColorDrawable(mColor);
		layers[1] = new BitmapDrawable(getResources(), output);
		layers[2] = getResources().getDrawable(R.drawable.gray_photo_frame);

		LayerDrawable layerDrawable = new LayerDrawable(layers);

		Bitmap roundBitmap = Bitmap.createBitmap(
				width,
				height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundBitmap);
		RectF rect = new RectF(0, 0, width, height);
		float roundPx = getResources().getDimension(R.dimen.contact_frame_corner_radius);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xffff0000);
		// Draws the opaque mask; its color is irrelevant because SRC_IN keeps only the source
		// where the mask has alpha.
		canvas.drawRoundRect(rect, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		layerDrawable.setBounds(0, 0, width, height);

		// Everything drawn into this layer is merged through the SRC_IN paint on restore, which
		// cuts the corners.
		canvas.saveLayer(rect, paint, Canvas.ALL_SAVE_FLAG);
		layerDrawable.draw(canvas);
		canvas.restore();
		mRoundCornersBitmap = roundBitmap;
	}
}
