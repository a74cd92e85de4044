/*
 * Lets callers register entity classes and read back the resulting content URIs.
 */
package de.elnonix.mail.ui.repository;

import android.net.Uri;

import java.util.List;

public interface NotificationWrapper {
	void append(Class[] classes);

	List<Uri> getUris();
}
