/*
 * Stores a point in time as epoch milliseconds and shows it as a summary such as today, tomorrow
 * or a date, plus HH:mm. The XML default value is an integer hour. When no nonzero time is
 * persisted, onSetInitialValue turns that hour into today at that hour, or tomorrow for the key
 * "dnd_push_until", and persists it. Callers change the stored value elsewhere and call update()
 * to refresh the summary.
 */
package de.elnonix.mail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import de.elnonix.mail.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimePreference extends DialogPreference {

	public TimePreference(Context context) {
		this(context, null);
	}

	public TimePreference(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.dialogPreferenceStyle);
	}

	public TimePreference(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, defStyleAttr);
	}

	public TimePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public long getTime() {
		// Returns 0 when nothing has been persisted.
		return getPersistedLong(0);
	}

	private void updateSummaryForTime(long time) {
		setSummary(getSummaryText(time));
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// The XML default is read as an int hour, 0 if unparseable.
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		long time = getPersistedLong(0);
		// A persisted 0 is treated as unset, so the time falls back to the default hour if one
		// is given.
		if ((restorePersistedValue && time != 0) || defaultValue == null) {
			updateSummaryForTime(time);

		} else {
			Calendar fallbackTime = Calendar.getInstance();
			// defaultValue is a non-null Integer hour here.
			fallbackTime.set(Calendar.HOUR_OF_DAY, (Integer) defaultValue);
			fallbackTime.set(Calendar.MINUTE, 0);
			fallbackTime.set(Calendar.SECOND, 0);
			fallbackTime.set(Calendar.MILLISECOND, 0);

			// For example, a default of 7 gives today at 07:00:00.000, or tomorrow at 07:00 for
			// this key.
			if (getKey().equals("dnd_push_until")) {
				fallbackTime.add(Calendar.DATE, 1);
			}
			persistLong(fallbackTime.getTimeInMillis());
			updateSummaryForTime(fallbackTime.getTimeInMillis());
		}
	}

	private CharSequence getSummaryText(long time) {
		Calendar calendar = Calendar.getInstance();
		if (time != 0) {
			calendar.setTimeInMillis(time);

			String dateString;
			// Compares day-of-year values: stored day 101 against today's 100 gives -1, which
			// means tomorrow.
			switch (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) {
				case -1:
					dateString = getContext().getString(R.string.tomorrow);
					break;
				case 0:
					dateString = getContext().getString(R.string.today);
					break;
				case 1:
					dateString = getContext().getString(R.string.yesterday);
					break;
				default:
					SimpleDateFormat dateFormat = new SimpleDateFormat("dd. MMM yyyy", Locale.GERMAN);
					// Formats in the calendar's zone, which is the device default from
					// Calendar.getInstance().
					dateFormat.setTimeZone(calendar.getTimeZone());
					dateString = dateFormat.format(calendar.getTime());
			}

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(("HH:mm"), Locale.GERMAN);
			simpleDateFormat.setTimeZone(calendar.getTimeZone());

			// The summary resource receives the day text first, then the time.
			return getContext().getResources().getString(R.string.time_pref_summary_text, dateString, simpleDateFormat.format(calendar.getTime()));

		} else {
			// For time 0, the current summary is kept unchanged.
			return super.getSummary();
		}
	}

	public void update() {
		updateSummaryForTime(getTime());
	}

}
