/*
 * Adapts the chips library's chip click callback to a single Listener method: each click forwards
 * the tapped RecipientEntry together with the source id fixed at construction, so one listener can
 * tell its sources apart.
 */
package de.elnonix.mail.generated.callback;

import com.android.ex.chips.RecipientEntry;

public final class OnChipClickListener implements com.android.ex.chips.OnChipClickListener {
    final Listener mListener;

    final int mSourceId;

    public OnChipClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(RecipientEntry recipientEntry) {
        mListener._internalCallbackOnClick1(mSourceId, recipientEntry);
    }

    public interface Listener {
        void _internalCallbackOnClick1(int sourceId , com.android.ex.chips.RecipientEntry recipientEntry);
    }
}
