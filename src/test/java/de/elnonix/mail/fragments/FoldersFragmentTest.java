/*
 * Robolectric UI tests of the "My folders" screen that drive it through the drawer, its list rows,
 * context menus and name dialogs, then check both the visible list and the folder ids the StandIns
 * server keeps for the logged-in account. openMyFolders must run first in each test, because it
 * sets main, which content and snackbarShows read. pick and enterName act on whichever dialog
 * ShadowDialog reports as the latest, so each must follow the click that opens its dialog. Server
 * folder ids carry their parent's prefix, so the title "Projects" belongs to the id
 * "INBOX.Projects".
 */
package de.elnonix.mail.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.mail.MainActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.testing.DrawerSupport;
import de.elnonix.mail.testing.StandIns;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FoldersFragmentTest {

    /**
     * Set by openMyFolders and null until it runs.
     */
    private MainActivity main;

    @BeforeClass
    public static void standIns() {
        StandIns.freshServer();
    }

    private static List<String> folderIds() {
        return StandIns.server().state().folderIds("anna@mail.example");
    }

    /**
     * Opens "My folders" from the drawer and waits for its list.
     */
    private RecyclerView openMyFolders() {
        main = DrawerSupport.startLoggedIn();
        DrawerSupport.tap(main, "My folders");
        // The folders_regular view holds the list as its first child; the tests click its second
        // child to open the new-folder dialog.
        RecyclerView list = (RecyclerView) ((ViewGroup) content().getView().findViewById(R.id.folders_regular)).getChildAt(0);
        StandIns.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private Fragment content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.folder_title)).getText().toString());
        }
        return titles;
    }

    private static View row(RecyclerView list, String title) {
        // A title not in the list gives indexOf -1, and getChildAt then returns null, so the
        // caller's click fails with a NullPointerException rather than an assertion.
        return list.getChildAt(titles(list).indexOf(title));
    }

    /**
     * Long-presses the folder's row and picks the entry of its context menu.
     */
    private static void pick(RecyclerView list, String title, int entry) {
        // The row must handle the long press; otherwise no context menu opens, and the latest
        // dialog read next would be an earlier one.
        assertTrue(row(list, title).performLongClick());
        // The context menu is the platform AlertDialog, unlike the androidx AlertDialog that
        // enterName and the tests read.
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        String text = list.getContext().getString(entry);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(items.getAdapter().getItem(i).toString())) {
                shadowOf(items).performItemClick(i);
                // The condition is always true, so this wait only lets StandIns.waitFor do
                // whatever it does before its first check, after the item click.
                StandIns.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    /**
     * Types the name into the open folder-name dialog and confirms it.
     */
    private static void enterName(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.input);
        input.setText(name);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsOwnFoldersAndOpensOneInTheInbox() {
        RecyclerView list = openMyFolders();

        assertTrue(titles(list).contains("Projects"));
        assertFalse(titles(list).contains("Inbox"));

        row(list, "Projects").performClick();
        StandIns.waitFor(() -> content() instanceof InboxFragment);

        Folder shown = content().getArguments().getParcelable("de.elnonix.mail.args.PARCEL_FOLDER");
        // The folder reaches InboxFragment as a Parcelable argument under this key, and it carries
        // the server id with its "INBOX." prefix, not the shown title.
        assertEquals("INBOX.Projects", shown.folderId);
    }

    @Test
    public void createRenameAndDeleteChangeTheStandInAndTheList() {
        RecyclerView list = openMyFolders();

        ((ViewGroup) main.findViewById(R.id.folders_regular)).getChildAt(1).performClick();
        StandIns.waitFor(() -> true);
        enterName("Travel");
        // The new row is waited for first, and the server's ids are checked only once it shows.
        StandIns.waitFor(() -> titles(list).contains("Travel"));
        assertTrue(folderIds().contains("INBOX.Travel"));

        pick(list, "Travel", R.string.action_folder_rename);
        enterName("Trips");
        StandIns.waitFor(() -> titles(list).contains("Trips") && !titles(list).contains("Travel"));
        assertTrue(folderIds().contains("INBOX.Trips"));
        // A rename changes the folder's id as well as its title, so the old id must be gone from
        // the server.
        assertFalse(folderIds().contains("INBOX.Travel"));

        // Delete asks for confirmation: the menu entry opens a second dialog, and its positive
        // button does the deletion.
        pick(list, "Trips", R.string.action_folder_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        StandIns.waitFor(() -> !titles(list).contains("Trips"));
        assertFalse(folderIds().contains("INBOX.Trips"));
    }

    @Test
    public void anEmptyOrDuplicateNameGetsTheProgramsMessage() {
        RecyclerView list = openMyFolders();
        List<String> before = folderIds();

        ((ViewGroup) main.findViewById(R.id.folders_regular)).getChildAt(1).performClick();
        StandIns.waitFor(() -> true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.please_set_a_folder_name),
                ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        // The confirm button starts disabled and stays so for a name of only spaces, so blank
        // names never reach the server.
        assertFalse(dialog.getButton(Dialog.BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(R.id.input)).setText("   ");
        assertFalse(dialog.getButton(Dialog.BUTTON_POSITIVE).isEnabled());

        // A duplicate name passes the dialog's check and fails only on creation, leaving the
        // account's folder ids exactly as before and the existing row in place.
        enterName("Projects");
        // A sync's "Loading mails…" snackbar may stand before the program's message.
        StandIns.waitFor(() -> snackbarShows(main.getString(R.string.error_creating_folder)));

        assertEquals(before, folderIds());
        assertTrue(titles(list).contains("Projects"));
    }

    private boolean snackbarShows(String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Only the snackbar's own text view counts, so the same string shown anywhere else in
            // the window does not.
            if (view.getId() == R.id.snackbar_text) {
                return true;
            }
        }
        return false;
    }
}
