/*
 * Shows a platform TimePickerDialog preset to the time passed to newInstance. It returns the
 * picked hour and minute to the target fragment through onActivityResult. The fragment must be
 * made with newInstance so its arguments exist, and a target fragment must be set before a time is
 * chosen. Only hour and minute come back, so the receiver builds the full time itself.
 */
package de.elnonix.mail.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import de.elnonix.mail.R;

import java.util.Calendar;

public class TimePreferenceDialogFragmentCompat extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
	/**
	 * Argument keys are prefixed with the class's simple name.
	 */
	private static final String TIME = TimePreferenceDialogFragmentCompat.class.getSimpleName() + "_time";
	private static final String TITLE = TimePreferenceDialogFragmentCompat.class.getSimpleName() + "_title";

	public static TimePreferenceDialogFragmentCompat newInstance(long time, String title) {
		TimePreferenceDialogFragmentCompat fragment = new TimePreferenceDialogFragmentCompat();
		Bundle bundle = new Bundle(2);
		bundle.putLong(TIME, time);
		bundle.putString(TITLE, title);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(getArguments().getLong(TIME));

		// Follows the device's 12/24-hour setting.
		boolean is24HourFormat = DateFormat.is24HourFormat(getActivity());

		TimePickerDialog timePickerDialog =
				new TimePickerDialog(getActivity(), R.style.DialogStyle, this,
						calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
						is24HourFormat);

		timePickerDialog.setTitle(getArguments().getString(TITLE));
		timePickerDialog.show();

		return timePickerDialog;

	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		final Intent data = new Intent();
		// The receiver reads these two extras; the result is always RESULT_OK.
		data.putExtra("dnd_push_hour", hourOfDay);
		data.putExtra("dnd_push_minute", minute);

		getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
	}
}
