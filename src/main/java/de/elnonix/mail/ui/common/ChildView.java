/*
 * Declares four int getters, one each for a regular, a progress, an empty and an error child.
 */
package de.elnonix.mail.ui.common;

public interface ChildView {
    int regularChildResId();
    int progressChildResId();
    int emptyChildResId();
    int errorChildResId();
}
