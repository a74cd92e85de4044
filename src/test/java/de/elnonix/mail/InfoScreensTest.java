/*
 * Checks the program's information screens by building their activities under Robolectric and
 * reading their views and shadows: the legal pager's tabs and first page, the licence page served
 * from the app's assets, the customer service page with its error view and retry, and the cloud
 * teaser reached from the navigation drawer. StandIns prepares the server once per class.
 * ConsentSupport.forgetCachedAccount runs before every test, so a login cached by an earlier test
 * does not carry over into the next.
 */
package de.elnonix.mail;

import static de.elnonix.mail.testing.ConsentSupport.logInAndSync;
import static de.elnonix.mail.testing.ConsentSupport.startMain;
import static de.elnonix.mail.testing.ConsentSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.elnonix.mail.fragments.FnCloudFragment;
import de.elnonix.mail.fragments.NavigationFragment;
import de.elnonix.mail.testing.ConsentSupport;
import de.elnonix.mail.testing.StandIns;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The info screens: legal pages, open source licences, customer service and the cloud teaser.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    @Before
    public void forgetCachedAccount() {
        ConsentSupport.forgetCachedAccount();
    }

    /**
     * Robolectric's WebView shadow loads nothing and only records URLs, so the screens are checked
     * by the last URL they asked for.
     */
    private static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void legalShowsImprintTermsAndPrivacyAsTabs() {
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class).setup().get();
        // With a condition that already holds, waitFor only gives pending main-looper work its
        // turn before the tabs and pages are read.
        StandIns.waitFor(() -> true);

        TabLayout tabs = legal.findViewById(R.id.pager_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(legal.getString(R.string.legal_info), tabs.getTabAt(0).getText().toString());
        assertEquals(legal.getString(R.string.terms_and_conditions), tabs.getTabAt(1).getText().toString());
        assertEquals(legal.getString(R.string.privacy), tabs.getTabAt(2).getText().toString());
        ViewPager pager = legal.findViewById(R.id.viewPager);
        // getChildAt(0) is the pager's first page, which must have loaded the legal info URL.
        assertEquals(legal.getString(R.string.legal_info_url), loaded(pager.getChildAt(0).findViewById(R.id.webview_legal)));
    }

    @Test
    public void openSourceShowsTheBundledLicencePage() throws IOException {
        OpenSourceActivity openSource = Robolectric.buildActivity(OpenSourceActivity.class).setup().get();

        assertEquals("file:///android_asset/open_source.html", loaded(openSource.findViewById(R.id.webview_legal)));
        // Beyond the URL, the asset itself is opened to prove it is packaged and lists bundled
        // libraries such as Dagger and ORMLite.
        try (InputStream page = ApplicationProvider.getApplicationContext().getAssets().open("open_source.html")) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("Dagger"));
            assertTrue(html.contains("ORMLite"));
        }
    }

    @Test
    public void customerServiceLoadsItsPageAndRetriesAfterAnError() {
        String url = ApplicationProvider.getApplicationContext().getString(R.string.customer_service_url_contact);
        CustomerServiceActivity help = Robolectric.buildActivity(CustomerServiceActivity.class,
                CustomerServiceActivity.getLaunchIntent(ApplicationProvider.getApplicationContext(), url)).setup().get();
        StandIns.waitFor(() -> true);

        WebView webView = help.findViewById(R.id.webview);
        assertEquals(url, loaded(webView));
        ViewFlipper flipper = help.findViewById(R.id.view_flipper);
        // An error reported through the shadow's client must switch the flipper to its error view,
        // child 1.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", url);
        assertEquals(1, flipper.getDisplayedChild());

        // Loading a blank page first means the URL check after the click passes only if the retry
        // really reloaded the page.
        webView.loadUrl("about:blank");
        help.findViewById(R.id.retryButton).performClick();
        // ButterKnife takes clicks again only once the main looper has run.
        StandIns.waitFor(() -> true);
        assertEquals(url, loaded(webView));
        // Nothing loads for real, so the start and finish callbacks are fed by hand; they must
        // bring the flipper back to the page, child 0.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(0, flipper.getDisplayedChild());
    }

    @Test
    public void cloudTeaserFromTheDrawerOpensTheStorePage() {
        logInAndSync("anna@mail.example", "anna-pass-1");
        MainActivity main = startMain().get();
        StandIns.waitFor(() -> true);
        NavigationFragment drawer = (NavigationFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        ListView list = drawer.getListView();
        // Items are read only once the drawer's adapter is set.
        StandIns.waitFor(() -> list.getAdapter() != null);
        // The teaser entry is found by its item id 10000, not by a fixed position; if several
        // items match, the last one is clicked.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemId(i) == 10000L) {
                position = i;
            }
        }
        list.performItemClick(null, position, 10000L);
        // The test waits until FnCloudFragment sits in the content frame before checking the
        // title.
        StandIns.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FnCloudFragment);

        assertEquals(main.getString(R.string.fnCloud), main.getTitle().toString());
        main.findViewById(R.id.installFnCloudApp).performClick();
        Intent store = started(main, intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        // The store link is a fixed prefix joined with the tracking parameter string resource.
        assertEquals("https://app.adjust.com/" + main.getString(R.string.freenet_cloud_tracking_param), store.getDataString());
    }
}
