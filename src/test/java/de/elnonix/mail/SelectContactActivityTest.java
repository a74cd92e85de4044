package de.elnonix.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import de.elnonix.mail.testing.DeviceContacts;
import de.elnonix.mail.testing.DrawerSupport;
import de.elnonix.mail.testing.StandIns;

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
        StandIns.server();
    }

    @Test
    public void scratch() {
        MainActivity main = DrawerSupport.startLoggedIn();
        DrawerSupport.tap(main, "My folders");
        shadowOf(main).clickMenuItem(R.id.action_compose);
        StandIns.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent compose = shadowOf(main).getNextStartedActivity();
        System.out.println("COMPOSE " + compose + " " + compose.getExtras());
        WriteEmailActivity write = Robolectric.buildActivity(WriteEmailActivity.class, compose).setup().get();
        StandIns.waitFor(() -> true);
        View to = write.findViewById(R.id.chips_to);
        System.out.println("TO " + to + " focused " + (to == null ? null : to.isFocused()));
        write.findViewById(R.id.btn_add_to).performClick();
        Intent pickIntent = shadowOf(write).getNextStartedActivity();
        System.out.println("PICK " + pickIntent);
        SelectContactActivity pick = Robolectric.buildActivity(SelectContactActivity.class, pickIntent).setup().get();
        ListView book = pick.findViewById(R.id.list1);
        StandIns.waitFor(() -> book.getAdapter() != null && book.getAdapter().getCount() > 0);
        ListAdapter a = book.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, book);
            System.out.println("BOOK " + ((TextView) v.findViewById(android.R.id.text1)).getText() + " / " + ((TextView) v.findViewById(android.R.id.text2)).getText() + " id " + a.getItemId(i));
        }
        book.performItemClick(a.getView(1, null, book), 1, a.getItemId(1));
        StandIns.waitFor(pick::isFinishing);
        Intent result = shadowOf(pick).getResultIntent();
        System.out.println("RESULT " + shadowOf(pick).getResultCode() + " " + result.getData());
        shadowOf(write).receiveResult(pickIntent, shadowOf(pick).getResultCode(), result);
        StandIns.waitFor(() -> true);
        System.out.println("TO NOW " + ((TextView) to).getText());

        // device
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager());
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_CONTACTS);
        DeviceContacts.install().addEmail(7, "Erik Friend", "Friend, Erik", "erik@example.net")
                .addEmail(7, "Erik Friend", "Friend, Erik", "erik.friend@example.com")
                .addEmail(8, "Alma Aunt", "Aunt, Alma", "alma@example.net");
        SelectContactActivity pick2 = Robolectric.buildActivity(SelectContactActivity.class, pickIntent).setup().get();
        Spinner spinner = pick2.getSupportActionBar().getCustomView().findViewById(R.id.spinner);
        spinner.setSelection(1);
        StandIns.waitFor(() -> true);
        ListView phone = pick2.findViewById(R.id.list2);
        StandIns.waitFor(() -> phone.getAdapter() != null && phone.getAdapter().getCount() > 0);
        ListAdapter b = phone.getAdapter();
        for (int i = 0; i < b.getCount(); i++) {
            View v = b.getView(i, null, phone);
            System.out.println("PHONE " + ((TextView) v.findViewById(android.R.id.text1)).getText() + " id " + b.getItemId(i));
        }
        phone.performItemClick(b.getView(1, null, phone), 1, b.getItemId(1));
        StandIns.waitFor(() -> true);
        System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
    }
}
