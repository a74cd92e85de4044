/*
 * Keeps a do-not-disturb window for push notifications in the default SharedPreferences, stored as
 * an on flag plus absolute start and end times in milliseconds, and hands the end time to
 * DndPushScheduler. The configure methods and reset write the window, activate sets the flag and
 * schedules, and rescheduleTomorrow moves both bounds forward one day. schedule and
 * rescheduleTomorrow do nothing while the flag is unset, and isDndPushCurrentlySilent reports true
 * only inside the stored window.
 */
package de.elnonix.mail.content;

import android.content.SharedPreferences;

import de.elnonix.mail.content.tasks.DndPushScheduler;
import de.elnonix.twig.Twig;

import java.util.Calendar;

public class MailDndPushHandler implements DndPushHandler
{
	private final SharedPreferences defaultPreferences;
	private final DndPushScheduler dndPushScheduler;

	public MailDndPushHandler(SharedPreferences defaultPreferences, DndPushScheduler dndPushScheduler){
		this.defaultPreferences = defaultPreferences;
		this.dndPushScheduler = dndPushScheduler;
	}

	/**
	 * Both bounds are exclusive. With no stored times, both default to 0, so the window lies in
	 * the past and the result is false.
	 */
	@Override
	public boolean isDndPushCurrentlySilent()
	{
		if(!isDndPushActivated()){
			return false;
		}

		Calendar now = Calendar.getInstance();
		Calendar from = Calendar.getInstance();
		from.setTimeInMillis(getScheduledFrom());
		Calendar to = Calendar.getInstance();
		to.setTimeInMillis(getScheduledUntil());

		return now.after(from) && now.before(to);
	}

	private boolean isDndPushActivated(){
		return defaultPreferences.getBoolean("dnd_push_active", false);
	}

	private long getScheduledUntil()
	{
		return defaultPreferences.getLong("dnd_push_until", 0);
	}

	private long getScheduledFrom()
	{
		return defaultPreferences.getLong("dnd_push_from", 0);
	}

	/**
	 * Clears the flag and restores a default window from 22:00 today to 08:00 tomorrow, then
	 * cancels the scheduler.
	 */
	@Override
	public void reset()
	{
		defaultPreferences.edit().remove("dnd_push_active").apply();

		Calendar start = Calendar.getInstance();
		start.set(Calendar.HOUR_OF_DAY, 22);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		setDndPushStart(start.getTimeInMillis());

		// end is the same Calendar object as start; this works only because the start time was
		// already written before the object is changed.
		Calendar end = start;
		end.set(Calendar.HOUR_OF_DAY, 8);
		end.add(Calendar.DAY_OF_YEAR, 1);
		setDndPushEnd(end.getTimeInMillis());

		dndPushScheduler.cancel();
	}

	@Override
	public void activate()
	{
		defaultPreferences.edit().putBoolean("dnd_push_active", true).apply();
		schedule();
	}

	private void setDndPushEnd(long millis){
		defaultPreferences.edit().putLong("dnd_push_until", millis).apply();
	}

	private void setDndPushStart(long millis){
		defaultPreferences.edit().putLong("dnd_push_from", millis).apply();
	}

	@Override
	public void schedule()
	{
		if (!isDndPushActivated())
		{
			return;
		}

		dndPushScheduler.reschedule(getScheduledUntil());
	}

	/**
	 * Shifts the stored window forward by one calendar day and reschedules. A missing bound
	 * defaults to now before it is shifted.
	 */
	@Override
	public void rescheduleTomorrow(){
		if(!isDndPushActivated()){
			return;
		}

		long now = System.currentTimeMillis();
		long dndPushUntil = defaultPreferences.getLong("dnd_push_until", now);
		long dndPushFrom = defaultPreferences.getLong("dnd_push_from", now);

		Calendar twentFourHoursAhead = Calendar.getInstance();
		twentFourHoursAhead.setTimeInMillis(dndPushUntil);
		twentFourHoursAhead.add(Calendar.DAY_OF_MONTH, 1);
		setDndPushEnd(twentFourHoursAhead.getTimeInMillis());
		Twig.debug("Set dnd push end time to %s", twentFourHoursAhead.getTime());

		twentFourHoursAhead.setTimeInMillis(dndPushFrom);
		twentFourHoursAhead.add(Calendar.DAY_OF_MONTH, 1);
		setDndPushStart(twentFourHoursAhead.getTimeInMillis());
		Twig.debug("Set dnd push start time to %s", twentFourHoursAhead.getTime());

		schedule();
	}

	/**
	 * If the stored end lies before the new start, the end moves forward one day and the scheduler
	 * is updated. For example, a new start of 22:00 today with an end of 08:00 today gives an end
	 * of 08:00 tomorrow. The start itself is written last and does not trigger scheduling.
	 */
	@Override
	public void configureDndPushStart(int hour, int minute)
	{
		Calendar start = Calendar.getInstance();
		start.set(Calendar.HOUR_OF_DAY, hour);
		start.set(Calendar.MINUTE, minute);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);

		long oldTime = defaultPreferences.getLong("dnd_push_until", 0);
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(oldTime);
		if (end.before(start))
		{
			end.add(Calendar.DAY_OF_YEAR, 1);
			setDndPushEnd(end.getTimeInMillis());
			schedule();
		}

		setDndPushStart(start.getTimeInMillis());
	}

	/**
	 * Uses today's hour and minute, or tomorrow's if that time has already passed. If the stored
	 * start still lies after this end, one more day is added. For example, at 10:00 an end of
	 * 08:00 becomes 08:00 tomorrow, and a start of 22:00 today stays before it.
	 */
	@Override
	public void configureDndPushEnd(int hour, int minute)
	{
		Calendar end = Calendar.getInstance();
		end.set(Calendar.HOUR_OF_DAY, hour);
		end.set(Calendar.MINUTE, minute);
		end.set(Calendar.SECOND, 0);
		end.set(Calendar.MILLISECOND, 0);

		Calendar now = Calendar.getInstance();
		if (end.before(now))
		{
			end.add(Calendar.DAY_OF_YEAR, 1);
		}

		long oldTime = defaultPreferences.getLong("dnd_push_from", 0);
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(oldTime);
		if (start.after(end))
		{
			end.add(Calendar.DAY_OF_YEAR, 1);
		}

		setDndPushEnd(end.getTimeInMillis());
		schedule();
	}
}
