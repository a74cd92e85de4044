/*
 * Opens the folder picker as the move action would for one inbox mail, reads the folder titles it
 * lists and taps one. It then checks that the picker finishes with RESULT_OK and the full id of
 * the tapped folder, which is the extra the reader's move test feeds back by hand.
 */
package de.elnonix.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import de.elnonix.mail.fragments.FoldersFragment;
import de.elnonix.mail.testing.DrawerSupport;
import de.elnonix.mail.testing.StandIns;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectFolderActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    @Test
    public void returnsTheChosenFolderToItsCaller() {
        // Logs in so the picker can list the account's folders.
        DrawerSupport.logIn("anna@mail.example", "anna-pass-1");

        // As the inbox's move asks for a target for one mail of the inbox.
        SelectFolderActivity select = Robolectric.buildActivity(SelectFolderActivity.class,
                SelectFolderActivity.createStartIntent(ApplicationProvider.getApplicationContext(), "INBOX", "Ben Sample", "Lunch on Friday?"))
                .setup().get();
        // The folder list is the first child of the folders_regular container.
        RecyclerView list = (RecyclerView) ((ViewGroup) select.findViewById(R.id.folders_regular)).getChildAt(0);
        // Rows appear after the folders load, so the test waits for the first one.
        StandIns.waitFor(() -> list.getChildCount() > 0);
        List<String> titles = new ArrayList<>();
        // Only child views are read, so the check covers the rows laid out at the time.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.folder_title)).getText().toString());
        }
        // System folders are offered, the mail's own folder is not.
        assertTrue(titles.contains("Trash"));
        // Inbox is left out because the start intent names INBOX as the mail's own folder.
        assertFalse(titles.contains("Inbox"));

        // The row titled Projects sits at the same index in titles as among the list's children.
        list.getChildAt(titles.indexOf("Projects")).performClick();

        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The row shows the title Projects, while the returned id is the full path INBOX.Projects.
        assertEquals("INBOX.Projects", shadowOf(select).getResultIntent().getStringExtra(FoldersFragment.EXTRA_FOLDER_ID));
    }
}
