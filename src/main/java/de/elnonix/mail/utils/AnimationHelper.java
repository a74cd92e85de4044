/*
 * Animates a view's height: one method grows it from zero to its natural measured height and makes
 * it visible, the other shrinks it from its current height to zero and hides it. Both take their
 * duration from the same resource integer.
 */
package de.elnonix.mail.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import de.elnonix.mail.R;

public class AnimationHelper {
	public static void exandDownwards(final Context context, final View view) {
		// The width spec mode differs by API level, EXACTLY from API 17 and AT_MOST below; height
		// is measured unconstrained to get the natural height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			view.measure(View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT,
					View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT,
					View.MeasureSpec.UNSPECIFIED));
		} else {
			view.measure(View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT,
					View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT,
					View.MeasureSpec.UNSPECIFIED));
		}
		final int targetHeight = view.getMeasuredHeight();

		// start from zero height and grow to the measured height
		view.getLayoutParams().height = 0;
		view.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Height grows linearly, e.g. target 200 at interpolatedTime 0.25 gives 50; on the
				// last frame WRAP_CONTENT replaces the fixed value so the view can follow later
				// content changes.
				view.getLayoutParams().height = interpolatedTime == 1
						? ViewGroup.LayoutParams.WRAP_CONTENT
						: Math.round(targetHeight * interpolatedTime);
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(context.getResources().getInteger(R.integer.accountDrawerAnimTime));
		view.startAnimation(a);
	}

	public static void collapseUpwards(final Context context, final View view) {
		// Starts from the last measured height, so the view needs to have been measured before.
		final int initialHeight = view.getMeasuredHeight();

		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// On the final frame the view is hidden and its height reset to WRAP_CONTENT, so a
				// later expand measures it afresh.
				if (interpolatedTime == 1) {
					view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					view.setVisibility(View.GONE);
				} else {
					view.getLayoutParams().height = initialHeight - Math.round(initialHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(context.getResources().getInteger(R.integer.accountDrawerAnimTime));
		view.startAnimation(a);
	}
}
