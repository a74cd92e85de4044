/*
 * Supplies a list of labelled hosts through the generic Provider interface.
 */
package de.elnonix.mail.content;

import java.util.List;

public interface HostListProvider extends Provider<List<LabelAndHost>> {
}
