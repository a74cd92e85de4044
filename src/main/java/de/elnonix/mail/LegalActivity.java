/*
 * Shows three legal pages (legal info, terms and conditions, privacy) as swipeable tabs, each page
 * described by a bundle pairing a title string resource with a URL string resource. onCreate
 * inflates the pager layout, binds the views, installs the toolbar, lets the shared delegate run
 * its create step, then connects the adapter to the pager and the tabs to the pager.
 * setupComponent builds the activity's Dagger component from the application component, and
 * onInject injects this activity with it. Each resume reports a screen view through the inherited
 * screenTracking field.
 */
package de.elnonix.mail;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;

import de.elnonix.mail.adapters.WebViewArrayPagerAdapter;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerActivityComponent;
import de.elnonix.mail.fragments.InfoFragment;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;

import java.util.List;

public class LegalActivity extends PinEnabledActivity<ActivityComponent, ApplicationComponent> {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pager_tabs)
	TabLayout tabLayout;

	private final BaseActivityDelegate mDelegate = new BaseActivityDelegate(this);

	/**
	 * The list order is the tab order, left to right; the immutable list cannot be changed after
	 * construction.
	 */
	List<Bundle> adaptersList = ImmutableList.of(
			InfoFragment.createBundle(R.string.legal_info, R.string.legal_info_url),
			InfoFragment.createBundle(R.string.terms_and_conditions, R.string.terms_and_conditions_url),
			InfoFragment.createBundle(R.string.privacy, R.string.privacy_url)
	);

	@Override
	protected void onResume() {
		super.onResume();
		screenTracking.trackScreenView(this, R.string.track_page_imprint);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_view_pager);
		// Binding must follow setContentView, because the views are looked up in the layout it
		// inflates.
		ButterKnife.bind(this);

		setSupportActionBar(mToolBar);
		mDelegate.onCreate();

		// getSupportActionBar only returns the toolbar after setSupportActionBar has run above, so
		// these two steps must keep this order.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		WebViewArrayPagerAdapter adapter = new WebViewArrayPagerAdapter(this, getSupportFragmentManager(), adaptersList);
		viewPager.setAdapter(adapter);
		// The tabs are filled from the pager's adapter, so the adapter has to be set on the pager
		// before this call.
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDelegate.onPostCreate();
	}

	@Override
	protected void onInject(ActivityComponent component) {
		component.inject(this);
	}

	@Override
	public ActivityComponent setupComponent(ApplicationComponent applicationComponent) {
		return DaggerActivityComponent.builder()
				.applicationComponent(applicationComponent)
				.build();
	}

}
