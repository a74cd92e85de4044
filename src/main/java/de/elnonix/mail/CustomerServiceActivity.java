/*
 * Shows a help page in a single fragment below a toolbar with an up button. getLaunchIntent puts
 * the help URL into the intent extras. onCreate sets up the toolbar and title, then startFragment
 * reads the URL back and puts a CustomerServiceFragment for it into the content frame. The home
 * button closes the screen, and onResume records a screen view.
 */
package de.elnonix.mail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.CustomerServiceActivityComponent;
import de.elnonix.mail.dagger.component.DaggerCustomerServiceActivityComponent;
import de.elnonix.mail.fragments.CustomerServiceFragment;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity used for customer help.
 *
 */
public class CustomerServiceActivity extends PinEnabledActivity<CustomerServiceActivityComponent, ApplicationComponent> {
    private static final Logger LOG = LoggerFactory.getLogger(CustomerServiceActivity.class.getSimpleName());

    /**
     * Extra key built from the simple class name, giving "CustomerServiceActivity_url".
     * getLaunchIntent writes it and startFragment reads it.
     */
    private static final String URL = CustomerServiceActivity.class.getSimpleName() + "_url";

    @BindView(R.id.toolbar)
    Toolbar toolBar;

    public static Intent getLaunchIntent(Context context, String helpUrl) {
        Intent i = new Intent(context, CustomerServiceActivity.class);
        // A Bundle sized for its one entry carries the URL into the intent extras.
        Bundle bundle = new Bundle(1);
        bundle.putString(URL, helpUrl);
        i.putExtras(bundle);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);

        setSupportActionBar(toolBar);
        // setSupportActionBar has just installed the toolbar, so the action bar exists here and
        // can show the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.communication_customer_help);

        // Runs after setContentView, because the fragment goes into the content_frame view of this
        // layout.
        startFragment();
    }

    private void startFragment() {
        // A missing URL extra reaches the fragment as null.
        CustomerServiceFragment fragment = CustomerServiceFragment.getInstance(getIntent().getStringExtra(URL));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in content_frame before adding the new one.
        transaction.replace(R.id.content_frame, fragment);
        transaction.commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled: it finishes this activity. Other items go to the
        // superclass.
        switch (item.getItemId()) {
            // if home/back is pressed, close this activity
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //track screen view
        screenTracking.trackScreenView(this, R.string.track_page_customer_care);
    }

    @Override
    protected void onInject(CustomerServiceActivityComponent component) {
        component.inject(this);
    }

    @Override
    public CustomerServiceActivityComponent setupComponent(ApplicationComponent applicationComponent) {
        // Only the application component is needed here; this component gets no extra modules.
        return DaggerCustomerServiceActivityComponent.builder()
                .applicationComponent(applicationComponent)
                .build();
    }
}
