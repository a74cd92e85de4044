/*
 * Supplies the flipper child indices for the loading and content layouts.
 */
package de.elnonix.mail.ui.common;

public interface ViewFlipperStates {
    int getLoadingIndexId();

    int getContentIndexId();
}
