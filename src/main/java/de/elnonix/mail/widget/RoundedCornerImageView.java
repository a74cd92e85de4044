/*
 * Shows the image as a framed picture with rounded corners. On the first draw after an image
 * change, onDraw has createFramedPhoto build an off-screen bitmap from three layers: a solid
 * background color, the image, and a frame drawable. That bitmap is clipped to a rounded
 * rectangle, cached in mRoundCornersBitmap and reused on later draws. setImageBitmap and
 * setImageResource drop the cache so the next draw rebuilds it.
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
import android.widget.ImageView;

import de.elnonix.mail.R;

public class RoundedCornerImageView extends ImageView {

	/**
	 * Background layer color. Only the attribute constructors and setBackgroundColorResId set it,
	 * so with the one-argument constructor it stays 0, which is fully transparent.
	 */
	private int mColor;
	/**
	 * Cached result of createFramedPhoto; null means it is rebuilt on the next draw.
	 */
	private Bitmap mRoundCornersBitmap;

	public RoundedCornerImageView(Context context) {
		super(context);
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * If the resource is missing, the previous color is kept. The cache is not cleared here, so a
	 * new color only appears once the image changes.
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
		// The cache is cleared before the superclass call so that any draw it triggers rebuilds
		// from the new image.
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
		// With no drawable, or in the layout editor, the plain ImageView drawing is used.
		if(getDrawable() == null || isInEditMode()) {
			super.onDraw(canvas);
		} else {
			if(mRoundCornersBitmap == null)
				createFramedPhoto(getWidth(), getHeight());
			// Checked again because createFramedPhoto returns without a cache when the
			// BitmapDrawable holds no bitmap.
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
			// Non-square bitmaps are cropped to a square at the top-left; for example, 200x120
			// becomes the left 120x120.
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
		// LayerDrawable draws in array order: color at the bottom, the image over it, the frame on
		// top.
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
		// The opaque rounded rectangle is only a mask; SRC_IN uses its alpha, not its red color.
		canvas.drawRoundRect(rect, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		// All three layers are stretched to the view size, so the square crop is scaled to width x
		// height.
		layerDrawable.setBounds(0, 0, width, height);

		// The layer is composited through the SRC_IN paint on restore, keeping only the pixels
		// inside the rounded mask.
		canvas.saveLayer(rect, paint, Canvas.ALL_SAVE_FLAG);
		layerDrawable.draw(canvas);
		canvas.restore();
		mRoundCornersBitmap = roundBitmap;
	}

}
