/*
 * Keeps a checked flag on a linear layout. The flag is read from the android checked XML
 * attribute, set to true on click, exposed as the checked drawable state, copied into direct
 * Checkable children and reported to accessibility.
 */
package de.elnonix.mail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
* A linear layout that acts like a checkbox and can contain a checkbox or
* other Checkable Views as children.  The checked status of the layout
* matches that of the contained Checkable views.
*/
public class CheckableLinearLayout extends LinearLayout implements Checkable {
    
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

    private boolean mChecked = false;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:checked from the inflating XML and defaults to unchecked when the
        // attribute is absent.
        setChecked(attrs.getAttributeBooleanValue(
            "http://schemas.android.com/apk/res/android",
            "checked",
            false));
    }

    @Override
    public boolean performClick() {
        // A click only ever checks the layout; clicking one that is already checked leaves it
        // checked, unlike toggle.
        setChecked(true);
        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        
        // Only direct children are visited, so Checkable views nested deeper are not updated.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(isChecked());
            }
        }
        invalidate();
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        boolean populated = super.dispatchPopulateAccessibilityEvent(event);
        // The checked flag is added only when the default dispatch reports that the event was not
        // populated.
        if (!populated) {
            event.setChecked(mChecked);
        }
        return populated;
    }
}
