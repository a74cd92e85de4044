/*
 * Opens the contacts list from the drawer of a logged-in MainActivity, taps Carla Office's row and
 * builds ContactDetailsActivity from the Intent that the tap started. It then checks the shown
 * name and title. It also checks that tapping the phone, web and mail entries starts a dial
 * Intent, a view Intent, and WriteEmailActivity with the address and display name. Views are found
 * by the text they show rather than by id.
 */
package de.elnonix.mail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.mail.testing.DrawerSupport;
import de.elnonix.mail.testing.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailsActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    /**
     * The view under root that shows the text.
     */
    private static TextView text(View root, String text) {
        // Searches depth-first in child order: the first TextView whose text equals the given one
        // wins, and null means there is none under root.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheContactAndStartsDialWebAndMail() {
        MainActivity main = DrawerSupport.startLoggedIn();
        DrawerSupport.tap(main, "Contacts");
        RecyclerView list = main.findViewById(R.id.contact_recycler_view);
        // The list fills after the tap, so the test waits for its three contacts before searching
        // the rows.
        StandIns.waitFor(() -> list.getChildCount() == 3);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), "Carla Office") != null) {
                list.getChildAt(i).performClick();
            }
        }
        Intent opened = DrawerSupport.nextStarted(main, ContactDetailsActivity.class);

        ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class, opened).setup().get();
        View root = details.findViewById(R.id.layout_root);
        // The details fill in after setup, so the test waits until the mail entry is shown.
        StandIns.waitFor(() -> text(root, "carla@example.org") != null);
        assertEquals("Carla Office", ((TextView) details.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Dr.", ((TextView) details.findViewById(android.R.id.text2)).getText().toString());
        ShadowActivity shadow = shadowOf(details);

        text(root, "+49 30 0000002").performClick();
        // getNextStartedActivity takes the started activities in order, so each tap is checked
        // before the next one.
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries the shown number with its spaces removed.
        assertEquals("tel:+49300000002", dial.getDataString());

        text(root, "http://127.0.0.1/").performClick();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://127.0.0.1/", web.getDataString());

        text(root, "carla@example.org").performClick();
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(WriteEmailActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("carla@example.org", mail.getStringExtra("de.elnonix.mail.extras.EMAIL"));
        assertEquals("Carla Office", mail.getStringExtra("de.elnonix.mail.extras.DISPLAY_NAME"));
    }
}
