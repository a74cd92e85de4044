/*
 * A plain AppCompatTextView with the three standard view constructors, so layouts can inflate it
 * by its class name; it adds no behaviour of its own, and each constructor only passes its
 * arguments to the superclass.
 */
package de.elnonix.mail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the state and progress layouts (empty, error, loading, progress texts). It is
 * an AppCompatTextView, so the compat text attributes of the layouts apply on every API level.
 */
public class ICSTextView extends AppCompatTextView {

    public ICSTextView(Context context) {
        super(context);
    }

    public ICSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ICSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
