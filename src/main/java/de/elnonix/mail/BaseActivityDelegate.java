/*
 * Helper owned by an AppCompatActivity that replaces the action bar title with an inflated layout
 * holding a title and a counter, turns on the up button with a transparent icon, and on one API
 * level draws the theme's content overlay. The activity forwards its lifecycle: onCreate must come
 * after the support action bar is set, onPostCreate after the content view exists, and onDestroy
 * drops the view references so later title or counter updates do nothing. onStart and onStop have
 * empty bodies.
 */
package de.elnonix.mail;

import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivityDelegate {

    private final AppCompatActivity mActivity;

    private TextView mTitleTextView;
    private TextView mCounterTextView;

    public BaseActivityDelegate(AppCompatActivity activity) {
        mActivity = activity;
    }

    public void onCreate() {
        // Both steps call getSupportActionBar and dereference it, so a bar must be set before this
        // call.
        setupCustomTitleView();
        setupHomeIcon();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPostCreate() {
        setWindowContentOverlayCompat();
    }

    public void onDestroy() {
        mTitleTextView = null;
        mCounterTextView = null;
    }

    public void onTitleChanged(CharSequence title, int color) {
        // Before onCreate or after onDestroy the view is null and the call does nothing.
        if (mTitleTextView != null)
            mTitleTextView.setText(title);
    }

    public void setCounter(int count) {
        if (mCounterTextView != null) {
            // Zero or negative hides the counter; e.g. 3 shows it as "(3)".
            if (count <= 0) {
                mCounterTextView.setVisibility(View.GONE);
            } else {
                mCounterTextView.setVisibility(View.VISIBLE);
                mCounterTextView.setText("(" + count + ")");
            }
        }
    }

    private void setupCustomTitleView() {
        ActionBar bar = mActivity.getSupportActionBar();
        bar.setDisplayShowCustomEnabled(true);
        // The built-in title is hidden so that only the custom layout shows text.
        bar.setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Inflated without a parent; setCustomView below attaches it to the bar.
        View customTitleLayout = inflater.inflate(R.layout.action_bar_title_item, null);
        mTitleTextView = (TextView) customTitleLayout.findViewById(R.id.action_bar_title);
        // The initial text copies the activity title; later changes arrive through onTitleChanged.
        mTitleTextView.setText(mActivity.getTitle());
        mCounterTextView = (TextView) customTitleLayout.findViewById(R.id.action_bar_counter);
        bar.setCustomView(customTitleLayout);
    }

    private void setupHomeIcon() {
        final ActionBar actionBar = mActivity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // A transparent drawable is set as the icon next to the up arrow.
        actionBar.setIcon(R.drawable.transparent);
    }

    // On API 18 only, sets the theme's windowContentOverlay as foreground of the content view
    private void setWindowContentOverlayCompat() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final View contentView = mActivity.findViewById(android.R.id.content);
            if (contentView instanceof FrameLayout) {
                TypedValue tv = new TypedValue();

                // References are resolved; a zero resourceId means no drawable, and the foreground
                // is left unchanged.
                if (mActivity.getTheme().resolveAttribute(android.R.attr.windowContentOverlay, tv, true)) {
                    if (tv.resourceId != 0) {
                        ((FrameLayout) contentView).setForeground(mActivity.getResources().getDrawable(tv.resourceId));
                    }
                }
            }
        }
    }

}
