/*
 * Declares one operation that sets a NetworkTextView's text, with a fallback string, a cell id and
 * an optional image URL.
 */
package de.elnonix.mail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elnonix.mail.widget.NetworkTextView;

public interface NetworkAwareTextViewComponent {
  void setTextWithFallback(@NonNull NetworkTextView view,
      @Nullable String text,
      @Nullable String fallbackText,
      long cellId,
      @Nullable String imageUrl);
}
