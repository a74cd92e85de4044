/*
 * Declares one hook that fills a RecipientEditTextView with chips from a list of recipient
 * strings.
 */
package de.elnonix.mail.databinding;

import com.android.ex.chips.RecipientEditTextView;

import java.util.List;

public interface ChipsComponent {

    void loadChips(RecipientEditTextView recipientEditTextView, List<String> recipients);

}
