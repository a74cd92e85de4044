/*
 * Shows the bundled open-source notices page in a WebView under the app toolbar. The create,
 * post-create, start, stop, destroy and title callbacks are forwarded to a shared delegate, and
 * the toolbar's home button closes the screen.
 */
package de.elnonix.mail;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.ApplicationComponent;
import de.elnonix.mail.dagger.component.DaggerActivityComponent;
import de.elnonix.mail.pinlock.ui.PinEnabledActivity;

public class OpenSourceActivity extends PinEnabledActivity<ActivityComponent, ApplicationComponent> {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.webview_legal)
    WebView mWebView;

    private final BaseActivityDelegate mDelegate = new BaseActivityDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_open_source);

        ButterKnife.bind(this);
        setSupportActionBar(mToolBar);

        mDelegate.onCreate();

        // Loads an HTML page from the app's assets folder, so no network access is needed.
        mWebView.loadUrl("file:///android_asset/open_source.html");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mDelegate.onPostCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();

        mDelegate.onStart();
    }

    @Override
    protected void onStop() {
        mDelegate.onStop();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mDelegate.onDestroy();

        // Stops any load still in progress before the reference is dropped, so the WebView is no
        // longer held by this activity after destruction.
        mWebView.stopLoading();
        mWebView = null;

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes this activity and reports the event as handled; any other item
        // goes to the superclass.
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        mDelegate.onTitleChanged(title, color);
    }

    @Override
    protected void onInject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public ActivityComponent setupComponent(ApplicationComponent applicationComponent) {
        // Needs only the application component; no activity modules are added, unlike the main
        // screen.
        return DaggerActivityComponent.builder()
                .applicationComponent(applicationComponent)
                .build();
    }
}
