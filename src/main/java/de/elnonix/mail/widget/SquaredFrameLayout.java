/*
 * Keeps the frame square by measuring it with its width spec in both directions.
 */
package de.elnonix.mail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquaredFrameLayout extends FrameLayout {
	public SquaredFrameLayout(Context context) {
		super(context);
	}

	public SquaredFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquaredFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an exact width of 200px, the height spec is also exactly 200px, so the frame and
		// its children get 200x200.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec); // Adjusting height as required.
	}
}
