package com.android.ex.chips;

/**
 * Stand-in for the AOSP chips library's chip click callback (the library is not served by any
 * registry here).
 */
public interface OnChipClickListener {

    void onClick(RecipientEntry recipientEntry);
}
