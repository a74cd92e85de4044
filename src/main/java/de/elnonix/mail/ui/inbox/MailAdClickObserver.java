/*
 * Implements the inbox's MailAdClickListener for ad cells. A click is first reported to the
 * AnalyticsTracker, with the category string from resources, the action "click" and the position
 * as text. The URL is then checked and opened with a CustomTabsIntent tinted with the blue colour
 * resource. Every step uses the fragment's current activity, looked up again on each click.
 */
package de.elnonix.mail.ui.inbox;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import de.elnonix.mail.R;
import de.elnonix.mail.fragments.clicklisteners.MailAdClickListener;
import de.elnonix.mail.tracking.AnalyticsTracker;
import de.elnonix.mail.utils.ViewUtils;

/**
 * Handles clicks on the mail ad cells of the inbox list: tracks the click and opens the ad's URL in
 * a custom tab of the fragment's activity.
 */
public class MailAdClickObserver implements MailAdClickListener {

    /**
     * Tracked under the mail ad category, like the fetch, show and delete events, with the cell's
     * position as label.
     */
    private static final String TRACK_ACTION_CLICK = "click";

    private final Fragment fragment;
    private final AnalyticsTracker analyticsTracker;

    public MailAdClickObserver(Fragment fragment, AnalyticsTracker analyticsTracker) {
        this.fragment = fragment;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Does nothing while the fragment is detached. An invalid URL shows a generic error snackbar
     * and opens no tab.
     */
    @Override
    public void onMailAdClicked(String url, int position) {
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // Tracking happens before the URL check, so a click on an invalid URL is still counted.
        // Position 3, for example, is sent as the label "3".
        analyticsTracker.trackClick(activity.getString(R.string.ga_tracking_category), TRACK_ACTION_CLICK,
                Integer.toString(position));
        if (URLUtil.isValidUrl(url)) {
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(activity.getResources().getColor(R.color.blue));
            builder.build().launchUrl(activity, Uri.parse(url));
        } else {
            ViewUtils.showErrorSnackbar(activity, R.string.error_unknown);
        }
    }

    /**
     * Ad cells take no part in the list's selection mode, so a long click is not handled here.
     */
    @Override
    public boolean onMailAdLongClicked(View view) {
        return false;
    }
}
