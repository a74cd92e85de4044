/*
 * Declares reading and setting the selected ringtone, and whether a sound plays when mail is sent.
 */
package de.elnonix.mail.content;

import android.net.Uri;

import com.google.common.base.Optional;

public interface RingtoneProvider {
	Optional<Uri> getSelectedRingtoneUri();

	String getSelectedRingtoneName();

	void setSelectedRingtone(Uri value);

	boolean isSendMailSoundEnabled();
}
