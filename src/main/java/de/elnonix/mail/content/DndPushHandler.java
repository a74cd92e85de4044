/*
 * Contract for the do-not-disturb push window: configure its start and end, schedule it, reset it,
 * and ask whether pushes are silent now.
 */
package de.elnonix.mail.content;

public interface DndPushHandler {

    void activate();

    void configureDndPushStart(int startHour, int startMinute);

    void configureDndPushEnd(int endHour, int endMinute);

    void schedule();

    void reset();

    boolean isDndPushCurrentlySilent();

    void rescheduleTomorrow();
}
