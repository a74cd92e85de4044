/*
 * Measures the view so its height follows its width in the drawable's aspect ratio. Without a
 * drawable, normal ImageView measuring applies.
 */
package de.elnonix.mail.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This class scales the height of an ImageView to its width, while keeping the ImageView's aspect ratio.
 */
public class ScalableImageView extends ImageView {


	public ScalableImageView(Context context) {
		super(context);
	}

	public ScalableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScalableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();

		if (drawable != null) {
			// The width spec's size is used whatever its mode.
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// For example, width 300 with a 400x200 drawable gives 300 * 200 / 400 = 150.
			// Fractional results round up.
			int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
			setMeasuredDimension(width, height);

		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}
}
