/*
 * Formats timestamps with German-locale patterns, either relative to today (time only, a localized
 * yesterday text, or the date) or absolute (date with or without time).
 */
package de.elnonix.mail.utils;

import android.content.Context;

import de.elnonix.mail.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	private final String yesterdayText;
	private final SimpleDateFormat timeFormatter;
	private final SimpleDateFormat dateFormatter;
	private final SimpleDateFormat dateAndTimeFormatter;

	public DateUtils(Context context) {
		yesterdayText = context.getString(R.string.yesterday);
		timeFormatter = new SimpleDateFormat("HH:mm", Locale.GERMAN);
		dateFormatter = new SimpleDateFormat("dd. MMM yyyy", Locale.GERMAN);
		dateAndTimeFormatter = new SimpleDateFormat("dd. MMM yyyy HH:mm", Locale.GERMAN);
	}

	/**
	 * showFullDate defaults to true, which only matters when createRelativeDate is false.
	 */
	public String formatDate(long time, boolean createRelativeDate) {
		return formatDate(time, createRelativeDate, true);
	}

	public String formatDate(long time, boolean createRelativeDate, boolean showFullDate) {
		final SimpleDateFormat formatter;

		if (createRelativeDate) {
			if (android.text.format.DateUtils.isToday(time)) {
				formatter = timeFormatter;
			} else {
				// date holds the current time minus one day and yesterday holds the given time;
				// comparing YEAR as well as DAY_OF_YEAR keeps this right at a new year, where
				// minus one day lands in the previous year.
				final Calendar date = Calendar.getInstance();
				date.add(Calendar.DAY_OF_YEAR, -1);
				final Calendar yesterday = Calendar.getInstance();
				yesterday.setTime(new Date(time));

				if (date.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
						&& date.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
					return yesterdayText;
				}

				formatter = dateFormatter;
			}
		} else {
			if (showFullDate) {
				formatter = dateAndTimeFormatter;
			} else {
				formatter = dateFormatter;
			}
		}

		return formatter.format(new Date(time));
	}
}
