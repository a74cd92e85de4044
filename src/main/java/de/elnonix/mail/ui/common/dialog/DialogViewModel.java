/*
 * Contract a dialog fragment reads for its texts and cancelability, and calls on button presses;
 * it is Serializable so implementations can be put in a bundle.
 */
package de.elnonix.mail.ui.common.dialog;

import java.io.Serializable;

public interface DialogViewModel extends Serializable {
    String getTitle();
    String getText();
    String getNegativeButtonText();
    String getPositiveButtonText();
    String getNeutralButtonText();
    boolean isCancelable();
    void confirm();
    void dismiss();
    void neutral();
}
