/*
 * Click tracking by explicit category, action and label, or by resource id.
 */
package de.elnonix.mail.tracking;

public interface ClickTracking {

    void trackClick(String category, String action, String label);

    void trackClick(int actionTrack);
}
