/*
 * Fills a RecipientEditTextView with recipient strings, splits them into RFC 822 address tokens
 * and caps the chips at 50.
 */
package de.elnonix.mail.databinding;

import android.content.Context;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ex.chips.RecipientEditTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReadFragmentChipsComponent implements ChipsComponent {
  @NonNull
  private final WeakReference<Context> contextRef;

  /**
   * Shared by every instance: text is valid when the tokenizer finds at least one token, and
   * invalid text is replaced with an empty string.
   */
  private static AutoCompleteTextView.Validator validator = new AutoCompleteTextView.Validator() {
    @Override
    public boolean isValid(CharSequence text) {
      Rfc822Token[] recipArr = Rfc822Tokenizer.tokenize(text);
      return recipArr != null && recipArr.length > 0;
    }

    @Override
    public CharSequence fixText(CharSequence invalidText) {
      return "";
    }
  };

  public ReadFragmentChipsComponent(@NonNull Context context) {
    this.contextRef = new WeakReference<>(context);
  }

  @Override
  public void loadChips(@NonNull RecipientEditTextView recipientEditTextView,
      @Nullable List<String> recipients) {
    Context context = contextRef.get();
    // If the Context has been collected or recipients is null, the view keeps its old text.
    if (context != null && recipients != null) {
      // Cleared first so a repeated call replaces the chips instead of adding to them.
      recipientEditTextView.getText().clear();
      recipientEditTextView.setTokenizer(new Rfc822Tokenizer());
      recipientEditTextView.setValidator(validator);
      recipientEditTextView.setChipLimit(50);
      for (String so: recipients) {
        recipientEditTextView.append(so);
      }
    }
  }
}
