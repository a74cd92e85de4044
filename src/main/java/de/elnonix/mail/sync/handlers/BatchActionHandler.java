/*
 * Handles pending actions already grouped into sets under string keys, completing once the whole
 * map is processed.
 */
package de.elnonix.mail.sync.handlers;

import de.elnonix.mail.content.entities.PendingMailAction;

import io.reactivex.Completable;

import java.util.Map;
import java.util.Set;

public interface BatchActionHandler {

    Completable processActions(Map<String, Set<PendingMailAction>> pendingActionsMap);
}
