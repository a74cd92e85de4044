/*
 * Serializable holder contract that hands back one value of type T through getData.
 */
package de.elnonix.mail.ui.common.dialog;

import java.io.Serializable;

public interface DialogData<T> extends Serializable {

    T getData();
}
