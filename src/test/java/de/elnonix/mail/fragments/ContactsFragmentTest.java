/*
 * Robolectric UI tests of the contacts screen. Each test logs in through DrawerSupport, opens the
 * screen from the drawer with openContacts and reads the attached rows back as text through rows,
 * so one expected list checks section headers and names together. StandIns.freshServer runs once
 * for the whole class, so both tests read the same server state.
 */
package de.elnonix.mail.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.mail.MainActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.testing.DrawerSupport;
import de.elnonix.mail.testing.StandIns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    /**
     * Returns only once at least one row is attached, so callers never read an empty list while
     * the contacts are still loading.
     */
    private static RecyclerView openContacts(MainActivity main) {
        DrawerSupport.tap(main, "Contacts");
        RecyclerView list = main.findViewById(R.id.contact_recycler_view);
        StandIns.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Each row as its section header (when shown) and name, e.g. "A | Heike Ahrens" or "Anton Albers".
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(R.id.alphabetical_section_header);
            String name = ((TextView) row.findViewById(R.id.contact_fullname)).getText().toString();
            // A row shows its header only when it starts a new initial, so of two surnames under A
            // only the first reads "A | " plus the name and the second is the bare name.
            rows.add(header.getVisibility() == View.VISIBLE ? header.getText() + " | " + name : name);
        }
        return rows;
    }

    /**
     * The tall screen qualifier lets all eight rows be laid out at once; RecyclerView attaches
     * only rows that fit, and rows reads attached children only.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void listsTheSyncedContactsUnderTheirInitials() {
        RecyclerView list = openContacts(DrawerSupport.startLoggedIn("carl@mail.example", "carl-pass-3"));

        assertEquals(Arrays.asList("A | Heike Ahrens", "Anton Albers", "B | Paul Becker", "F | Greta Fischer",
                "M | Jonas Meyer", "S | Lena Schmidt", "Tom Schulz", "Z | Ida Zimmer"), rows(list));
    }

    @Test
    public void typedTextFiltersTheList() {
        MainActivity main = DrawerSupport.startLoggedIn();
        RecyclerView list = openContacts(main);
        assertEquals(Arrays.asList("Dora Neighbour", "Carla Office", "Ben Sample"), rows(list));

        SearchView search = main.findViewById(R.id.action_search_improved);
        // The search button expands the collapsed SearchView, and setQuery with false filters as
        // typed without submitting.
        search.findViewById(androidx.appcompat.R.id.search_button).performClick();
        search.setQuery("offi", false);
        // The match ignores case: the lowercase "offi" finds the one name containing "Office".
        StandIns.waitFor(() -> rows(list).equals(Arrays.asList("Carla Office")));

        search.setQuery("nobody", false);
        ViewFlipper flipper = main.findViewById(R.id.view_flipper);
        // A query that matches no contact flips the ViewFlipper to the empty-search view instead
        // of showing an empty list.
        StandIns.waitFor(() -> flipper.getCurrentView().getId() == R.id.contact_empty_search);
    }
}
