/*
 * Checks when MainActivity shows the five-star rating dialog and what each of its buttons does.
 * The tests start MainActivity under Robolectric and set the start-count and show-state
 * preferences through the ConsentSupport component. They advance the main looper's clock to pass
 * the remote delay, then find the dialog fragment by its tag. One server is shared by the whole
 * class. Each test first forgets the cached account, then logs in and syncs again.
 * shownOnTheFourthStart stores the started activity in a one-slot array because it also has to
 * return the dialog.
 */
package de.elnonix.mail.utils;

import static de.elnonix.mail.testing.ConsentSupport.component;
import static de.elnonix.mail.testing.ConsentSupport.logInAndSync;
import static de.elnonix.mail.testing.ConsentSupport.startMain;
import static de.elnonix.mail.testing.ConsentSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import de.elnonix.fivestarrating.R$id;
import de.elnonix.fivestarrating.ui.FiveStarRatingDialog;
import de.elnonix.mail.CustomerServiceActivity;
import de.elnonix.mail.MainActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.testing.ConsentSupport;
import de.elnonix.mail.testing.StandIns;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The five-star rating dialog as MainActivity shows it: the remote features (rating active, delay
 * 7 s in the stand-in's feature file) and the start count decide; its buttons do what
 * MailRatingTool says.
 */
@RunWith(RobolectricTestRunner.class)
public class MailRatingToolTest {

    @BeforeClass
    public static void standIns() {
        // Once for the class, so all tests share one server's state.
        StandIns.freshServer();
    }

    @Before
    public void logIn() {
        // Clears the cached account so each test's login starts over and does not reuse the
        // previous test's account.
        ConsentSupport.forgetCachedAccount();
        logInAndSync("anna@mail.example", "anna-pass-1");
    }

    private static FiveStarRatingDialog dialog(MainActivity main) {
        // Null until the dialog fragment has been added under this tag.
        return (FiveStarRatingDialog) main.getSupportFragmentManager().findFragmentByTag("RX_MailRatingTool");
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward, so anything posted with a delay up to that many
        // seconds runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The fourth start of MainActivity, once the remote delay has passed. */
    private static AlertDialog shownOnTheFourthStart(MainActivity[] holder) {
        // Setting the count to 3 makes the next start the fourth.
        component().providesRatingInitCountPreference().set(3);
        MainActivity main = startMain().get();
        holder[0] = main;
        // Seven seconds, matching the remote delay.
        idle(7);
        assertNotNull(dialog(main));
        return (AlertDialog) dialog(main).getDialog();
    }

    @Test
    public void appearsOnlyOnTheFourthStartAndOnlyAfterTheRemoteDelay() {
        MainActivity first = startMain().get();
        // Thirty seconds is far past the delay, so an absent dialog shows that the start count
        // decided, not the timer. Afterwards the count reads 1.
        idle(30);
        assertNull("first start", dialog(first));
        assertEquals(1, (int) component().providesRatingInitCountPreference().get());

        component().providesRatingInitCountPreference().set(3);
        MainActivity fourth = startMain().get();
        // 6 s then 1 s more is exactly the 7 s delay. The dialog is absent at 6 s and present at 7
        // s.
        idle(6);
        assertNull("before the delay", dialog(fourth));
        idle(1);
        AlertDialog shown = (AlertDialog) dialog(fourth).getDialog();
        assertEquals(fourth.getString(R.string.rate_now), shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Reads 5 after the dialog has shown on the start that began at 3.
        assertEquals(5, (int) component().providesRatingInitCountPreference().get());
    }

    @Test
    public void laterAsksAgainTenStartsLater() {
        MainActivity[] main = new MainActivity[1];
        shownOnTheFourthStart(main).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(1);

        // Later leaves the count at −5, which is ten below the 5 it held while the dialog was
        // shown.
        assertEquals(-5, (int) component().providesRatingInitCountPreference().get());
        // The show state stays false, so the dialog can still come back.
        assertFalse(component().providesRatingShowState().get());
    }

    @Test
    public void neverHidesItForGood() {
        MainActivity[] main = new MainActivity[1];
        // Never sets the show state to true. A later start at count 3, even after the full 7 s,
        // then shows no dialog.
        shownOnTheFourthStart(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1);
        assertTrue(component().providesRatingShowState().get());

        component().providesRatingInitCountPreference().set(3);
        MainActivity again = startMain().get();
        idle(7);
        assertNull(dialog(again));
    }

    @Test
    public void threeOrMoreStarsOpenTheStoreFewerOpenCustomerService() {
        MainActivity[] main = new MainActivity[1];
        AlertDialog shown = shownOnTheFourthStart(main);
        ((RatingBar) shown.findViewById(R$id.ratingBar)).setRating(4f);
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);

        Intent store = started(main[0], intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        // The store link is built from the app's package name.
        assertEquals("market://details?id=" + main[0].getPackageName(), store.getDataString());
        assertTrue(component().providesRatingShowState().get());

        // Turned back to false, since the first rating set it to true. Without this the second
        // shownOnTheFourthStart would find no dialog.
        component().providesRatingShowState().set(false);
        shown = shownOnTheFourthStart(main);
        ((RatingBar) shown.findViewById(R$id.ratingBar)).setRating(2f);
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);

        Intent help = started(main[0], CustomerServiceActivity.class);
        assertEquals(main[0].getString(R.string.customer_service_url), help.getStringExtra("CustomerServiceActivity_url"));
    }
}
