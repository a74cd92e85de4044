/*
 * Collects the content URIs of entity classes through a ContentUriProvider, keeping each URI once
 * in first-appended order, and hands them out as a list.
 */
package de.elnonix.mail.ui.repository;

import android.net.Uri;

import de.elnonix.mail.provider.ContentUriProvider;

import java.util.ArrayList;
import java.util.List;

public class ContentUriNotificationWrapper implements NotificationWrapper {
	private final ContentUriProvider contentUriProvider;
	private final ArrayList<Uri> uris;

	public ContentUriNotificationWrapper(ContentUriProvider contentUriProvider, int initialCapacity) {
		this.contentUriProvider = contentUriProvider;

		uris = new ArrayList<>(initialCapacity);
	}

	public void append(Class clazz) {
		// Checking contains first drops repeats, including distinct classes that resolve to the
		// same URI.
		if (!uris.contains(contentUriProvider.contentUri(clazz))) {
			uris.add(contentUriProvider.contentUri(clazz));
		}
	}

	@Override
	public void append(Class... classes) {
		for (Class clazz : classes) {
			append(clazz);
		}
	}

	@Override
	public List<Uri> getUris() {
		// Returns the internal list itself, so later appends show up in it.
		return uris;
	}
}
