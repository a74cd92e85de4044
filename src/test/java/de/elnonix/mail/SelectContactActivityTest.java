/*
 * Checks the contact picker both as reached from compose and on its own. One test opens it from
 * the To field of a new mail and checks that the picked address lands there. The other installs
 * device contacts, switches the picker's spinner to them and checks the result intent it finishes
 * with. Rows are read and tapped through the list adapter, and results go back to compose through
 * receiveResult as Android would deliver them.
 */
package de.elnonix.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import de.elnonix.mail.testing.DeviceContacts;
import de.elnonix.mail.testing.DrawerSupport;
import de.elnonix.mail.testing.StandIns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectContactActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    /**
     * Builds each row through the adapter and reads its text1 view, so rows need not be on screen,
     * but the row layout must contain android.R.id.text1.
     */
    private static List<String> names(ListView list) {
        ListAdapter rows = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            names.add(((TextView) rows.getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
        }
        return names;
    }

    private static void tap(ListView list, String name) {
        // The name must be listed; its position supplies the view, position and id of a real tap.
        int i = names(list).indexOf(name);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }

    @Test
    public void picksFromTheAppsAddressBookIntoTheMail() {
        // Starts the main screen logged in, opens the folders section and picks compose from its
        // menu.
        MainActivity main = DrawerSupport.startLoggedIn();
        DrawerSupport.tap(main, "My folders");
        shadowOf(main).clickMenuItem(R.id.action_compose);
        WriteEmailActivity write = Robolectric.buildActivity(WriteEmailActivity.class,
                DrawerSupport.nextStarted(main, WriteEmailActivity.class)).setup().get();
        TextView to = write.findViewById(R.id.chips_to);
        // A new mail starts with focus in To, the field the picker's result should fill.
        assertTrue(to.isFocused());

        write.findViewById(R.id.btn_add_to).performClick();
        Intent pick = DrawerSupport.nextStarted(write, SelectContactActivity.class);
        SelectContactActivity select = Robolectric.buildActivity(SelectContactActivity.class, pick).setup().get();
        ListView book = select.findViewById(R.id.list1);
        // The app's address book holds three entries and fills after setup, so the test waits for
        // the count.
        StandIns.waitFor(() -> book.getAdapter() != null && book.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("Dora Neighbour", "Carla Office", "Ben Sample"), names(book));
        tap(book, "Carla Office");
        StandIns.waitFor(select::isFinishing);

        // Hands the picker's result to compose under the intent compose used to start it.
        shadowOf(write).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        assertTrue(to.getText().toString().contains("carla@example.org"));
    }

    @Test
    public void picksFromTheDevicesContacts() {
        // Device contacts are read only with this permission granted.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Two addresses share contact id 7 and one has id 8, so the list shows two contacts and
        // the first of them has two addresses.
        DeviceContacts.install()
                .addEmail(7, "Fritz Friend", "Friend, Fritz", "fritz@example.net")
                .addEmail(7, "Fritz Friend", "Friend, Fritz", "fritz.friend@example.com")
                .addEmail(8, "Alma Aunt", "Aunt, Alma", "alma@example.net");
        SelectContactActivity select = Robolectric.buildActivity(SelectContactActivity.class).setup().get();

        ((Spinner) select.getSupportActionBar().getCustomView().findViewById(R.id.spinner)).setSelection(1);
        // The spinner at position 1 selects the device contacts, which fill list2.
        StandIns.waitFor(() -> true);
        ListView phone = select.findViewById(R.id.list2);
        // Two rows: one per contact id, not one per address.
        StandIns.waitFor(() -> phone.getAdapter() != null && phone.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("Alma Aunt", "Fritz Friend"), names(phone));

        // Two addresses: the program asks which one.
        tap(phone, "Fritz Friend");
        // The address choice is an AlertDialog; item 1 is the second address added for id 7.
        ListView addresses = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("fritz.friend@example.com", addresses.getAdapter().getItem(1).toString());
        shadowOf(addresses).performItemClick(1);

        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result is a mailto URI carrying the display name and the chosen address.
        assertEquals("mailto:Fritz Friend <fritz.friend@example.com>", shadowOf(select).getResultIntent().getDataString());
    }
}
