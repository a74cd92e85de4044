/*
 * Shows FiveStarRatingDialog over a plain AppCompatActivity. It checks that the title, message and
 * positive button carry the texts given to createInstance, and that the positive button hands the
 * subscriber the chosen rating and dismisses the dialog.
 */
package de.elnonix.fivestarrating.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import de.elnonix.fivestarrating.R$id;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiveStarRatingDialogTest {

    @Test
    public void showsItsTextsAndReportsTheRatedStarsOnRate() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FiveStarRatingDialog dialog = FiveStarRatingDialog.createInstance(
                "Do you like the app?", "Tap a star", "Later", "Never", "Rate now");
        List<Integer> rated = new ArrayList<>();
        // rated collects each value the rate button reports, so its content shows both what was
        // reported and how often.
        dialog.subscribeToRateButton(rated::add);

        dialog.show(activity.getSupportFragmentManager(), "rating");
        // Idling the main looper runs the pending fragment transaction, so getDialog returns the
        // dialog that is now shown.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertEquals("Do you like the app?",
                ((TextView) shown.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Tap a star", ((TextView) shown.findViewById(R$id.text_dialog_rating)).getText().toString());
        assertEquals("Rate now", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        ((RatingBar) shown.findViewById(R$id.ratingBar)).setRating(3.5f);
        // The bar is set to 3.5 above, and the subscriber must receive 4.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(4), rated);
        // No longer being added means the dialog dismissed itself after reporting.
        assertFalse(dialog.isAdded());
    }
}
