/*
 * Marker type with no methods; extending Serializable lets implementations travel in a fragment's
 * arguments bundle.
 */
package de.elnonix.mail.ui.common.dialog;

import java.io.Serializable;

public interface DialogModule extends Serializable {
}
