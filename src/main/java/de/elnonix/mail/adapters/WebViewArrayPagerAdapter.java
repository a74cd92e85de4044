package de.elnonix.mail.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.elnonix.mail.fragments.InfoFragment;

import java.util.List;

/**
 * Pager adapter building pages from {@link InfoFragment} instances created from a
 * list of {@link Bundle} objects passed to this adapter
 *
 * @see InfoFragment for the format of the {@link Bundle}
 */
public class WebViewArrayPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<Bundle> webViewPages;

    /**
     * @param context used to get the page title
     * @param fm      for super constructor
     * @param webViews used to return a {@link InfoFragment} for each page
     */
    public WebViewArrayPagerAdapter(
            @NonNull Context context,
            FragmentManager fm,
            @NonNull List<Bundle> webViews) {
        super(fm);
        this.context = context;
        this.webViewPages = webViews;
    }

    @Override
    public CharSequence getPageTitle(
            int position) {
        // Bundle.getInt yields 0 when the title key is missing, and getString(0) then throws.
        return context.getString(getPageTitleResId(position));
    }

    @StringRes
    public int getPageTitleResId(
            int position) {
        return getPage(position).getInt(InfoFragment.EXTRA_FRAGMENT_TITLE_RES_ID);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so a
        // new instance is created each time.
        return InfoFragment.with(getPage(position));
    }

    @NonNull
    private Bundle getPage(int position) {
        // An out-of-range position throws IndexOutOfBoundsException.
        return webViewPages.get(position);
    }

    @Override
    public int getCount() {
        return webViewPages.size();
    }
}
