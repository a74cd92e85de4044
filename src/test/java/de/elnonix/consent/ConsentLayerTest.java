/*
 * Runs the consent layer end to end under Robolectric: firstStartShowsConsent logs ben in, starts
 * MainActivity and builds the ConsentActivity it launched, and each test then presses accept all,
 * save or skip. Every answer is checked in three places: the tracker's consent configuration, the
 * IAB TCF keys in the default SharedPreferences, and the consent posts the StandIns server
 * received. posts() is read before the click, so that postedAfter picks out the post that this
 * click caused.
 */
package de.elnonix.consent;

import static de.elnonix.mail.testing.ConsentSupport.component;
import static de.elnonix.mail.testing.ConsentSupport.logInAndSync;
import static de.elnonix.mail.testing.ConsentSupport.startMain;
import static de.elnonix.mail.testing.ConsentSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import de.elnonix.consent.domain.ConsentItemSetting;
import de.elnonix.mail.MainActivity;
import de.elnonix.mail.SettingsActivity;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.testing.ConsentSupport;
import de.elnonix.mail.testing.StandIns;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The consent layer as the program shows it: MainActivity asks for it on the first start of a
 * user who gets mail ads (ben), ConsentActivity stores the answer and calls the trackers back.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentLayerTest {

    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    /**
     * Runs before every test, while the server is set up only once per class.
     */
    @Before
    public void forgetCachedAccount() {
        ConsentSupport.forgetCachedAccount();
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Logs ben in, starts MainActivity and opens the consent layer that it asked for. */
    private static ConsentActivity firstStartShowsConsent() {
        logInAndSync("ben@mail.example", "ben-pass-2");
        // started gives the Intent MainActivity launched for ConsentActivity, or null if there is
        // none; building the activity from that Intent keeps its extras.
        Intent consent = started(startMain().get(), ConsentActivity.class);
        assertNotNull("consent layer shown at the first start", consent);
        return Robolectric.buildActivity(ConsentActivity.class, consent).setup().get();
    }

    private static RecyclerView items(ConsentActivity activity) {
        RecyclerView items = activity.findViewById(R.id.items_rv);
        // RecyclerView binds no children until it is measured and laid out. A box 10000 pixels
        // tall lets rows far down the list exist as children, which row needs because it looks
        // only at laid-out children.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 10000);
        return items;
    }

    /** The row of the consent item with the given name. */
    private static View row(ConsentActivity activity, int nameRes) {
        RecyclerView items = items(activity);
        String name = activity.getString(nameRes);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView title = items.getChildAt(i).findViewById(R.id.title);
            // Only a row with both the matching title and a consent switch counts, so a title-only
            // row with the same text is passed over.
            if (title != null && name.contentEquals(title.getText()) && items.getChildAt(i).findViewById(R.id.consent_switch) != null) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static int posts() {
        return StandIns.server().consent().posts().size();
    }

    /** The consent that the program sent to the stand-in after the given number of posts. */
    private static Map<String, Boolean> postedAfter(int before) {
        // Waits for more posts than the count taken before the click, then returns the one at that
        // index, which is the first post the click caused; with 2 earlier posts it reads index 2.
        StandIns.waitFor(() -> posts() > before);
        return StandIns.server().consent().posts().get(before).consent;
    }

    private static SharedPreferences tcf() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    @Test
    public void acceptAllStoresConsentAndTcfCallsTheTrackersAndIsNotShownAgain() {
        ConsentActivity activity = firstStartShowsConsent();
        int before = posts();

        activity.findViewById(R.id.toolbar_accept_all).performClick();

        assertTrue(activity.isFinishing());
        List<ConsentItemSetting> settings = ConsentTracker.Default.getConsentConfiguration(context()).getSettings();
        // Accept all must switch on each of the five configured items.
        assertEquals(5, settings.size());
        for (ConsentItemSetting setting : settings) {
            assertTrue(setting.getName(), setting.getEnabled());
        }
        assertEquals(1, tcf().getInt("IABTCF_gdprApplies", 0));
        assertEquals(385, tcf().getInt("IABTCF_CmpSdkID", 0));
        assertNotNull(tcf().getString("IABTCF_TCString", null));
        // Google Ad Manager's partners from the bundled list: Google (755) among them
        String vendorBits = tcf().getString("IABTCF_VendorConsents", "");
        assertEquals('1', vendorBits.charAt(755 - 1));
        assertEquals('1', vendorBits.charAt(730 - 1));

        MailPreferences preferences = component().providesMailPreferences();
        // The opt-out flags are the reverse of consent, so after accept all none of them is set.
        assertFalse(preferences.getAdjustOptoutState());
        assertFalse(preferences.getFirebaseOptoutState());
        assertFalse(preferences.getTrustedDialogOptOutState());
        assertFalse(component().getIVWSettingsProvider().getIvwOptOutState());

        Map<String, Boolean> posted = postedAfter(before);
        assertEquals(Boolean.TRUE, posted.get("Adjust"));
        assertEquals(Boolean.TRUE, posted.get("SZM"));

        // The stored consent keeps a second start of MainActivity from launching the layer.
        assertNull("not shown again while valid", started(startMain().get(), ConsentActivity.class));
    }

    @Test
    public void saveStoresOnlyTheItemsSwitchedOnAndCallsTheirTrackers() {
        ConsentActivity activity = firstStartShowsConsent();
        TextView save = activity.findViewById(R.id.toolbar_save_btn);
        // With no switch on, the button reads skip all; turning one item on relabels it save.
        assertEquals(activity.getString(R.string.consent_toolbar_skip_all), save.getText().toString());

        ((SwitchCompat) row(activity, R.string.consent_szm_name).findViewById(R.id.consent_switch)).performClick();
        assertEquals(activity.getString(R.string.consent_toolbar_save), save.getText().toString());
        int before = posts();
        save.performClick();

        assertTrue(activity.isFinishing());
        for (ConsentItemSetting setting : ConsentTracker.Default.getConsentConfiguration(context()).getSettings()) {
            // An item must be enabled exactly when its id is SZM, so the switched item is on and
            // the other four stay off.
            assertEquals(setting.getName(), setting.getId().getValue().equals("SZM"), setting.getEnabled());
        }
        assertFalse(component().getIVWSettingsProvider().getIvwOptOutState());
        // SZM's IVW opt-out stays clear, while Adjust, which was left off, gets its opt-out set.
        assertTrue(component().providesMailPreferences().getAdjustOptoutState());
        String vendorBits = tcf().getString("IABTCF_VendorConsents", "");
        // The bit string ends at the highest consented vendor id, so a length of 730 means that no
        // vendor above 730 has consent.
        assertEquals("only INFOnline (730), the SZM partner", 730, vendorBits.length());
        // Both calls read the same post at index before, because postedAfter does not advance.
        assertEquals(Boolean.FALSE, postedAfter(before).get("Adjust"));
        assertEquals(Boolean.TRUE, postedAfter(before).get("SZM"));
    }

    @Test
    public void skipAllDeclinesEverythingAndKeepsTheLayerAwayUntilItExpires() {
        ConsentActivity activity = firstStartShowsConsent();
        int before = posts();

        // With nothing switched on, this button acts as skip all.
        activity.findViewById(R.id.toolbar_save_btn).performClick();

        assertTrue(activity.isFinishing());
        for (ConsentItemSetting setting : ConsentTracker.Default.getConsentConfiguration(context()).getSettings()) {
            assertFalse(setting.getName(), setting.getEnabled());
        }
        // With no vendor consented, the key holds an empty string rather than nothing.
        assertEquals("", tcf().getString("IABTCF_VendorConsents", null));
        assertTrue(component().getIVWSettingsProvider().getIvwOptOutState());
        assertFalse(postedAfter(before).containsValue(true));
        assertNull(started(startMain().get(), ConsentActivity.class));
    }

    @Test
    public void partnersOfAnItemComeFromTheBundledVendorList() {
        ConsentActivity activity = firstStartShowsConsent();
        View googleAdManager = row(activity, R.string.consent_google_ad_manager_name);
        // The count shown in the row, 4, must match the entries of the partner list opened from
        // that row.
        assertEquals("4", ((TextView) googleAdManager.findViewById(R.id.partner_overview_amount)).getText().toString());

        googleAdManager.findViewById(R.id.patner_overview_container).performClick();
        // The partner list shows up after the click rather than during it, so the test waits for
        // its view.
        StandIns.waitFor(() -> activity.findViewById(R.id.partner_list) != null);

        assertEquals(activity.getString(R.string.consent_google_ad_manager_name),
                ((TextView) activity.findViewById(R.id.partner_list_toolbar_text)).getText().toString());
        RecyclerView partners = activity.findViewById(R.id.partner_list);
        assertEquals(4, partners.getAdapter().getItemCount());
    }

    @Test
    public void settingsEntryOpensTheLayerAlsoWhileTheConsentIsValid() {
        // Accepting first makes the consent valid, so afterwards the layer can open only through
        // the settings entry.
        firstStartShowsConsent().findViewById(R.id.toolbar_accept_all).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        StandIns.waitFor(() -> true);

        de.elnonix.mail.fragments.SettingsFragment fragment = null;
        // The loop does not stop at a match, so the last SettingsFragment in the manager's list is
        // the one used.
        for (androidx.fragment.app.Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof de.elnonix.mail.fragments.SettingsFragment) {
                fragment = (de.elnonix.mail.fragments.SettingsFragment) f;
            }
        }
        assertNotNull(fragment);
        // The preference click is delivered by calling the fragment's handler with the ad_consent
        // preference, not by tapping its row.
        fragment.onPreferenceTreeClick(fragment.findPreference("ad_consent"));

        assertNotNull(started(settings, ConsentActivity.class));
    }
}
