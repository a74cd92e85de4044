/*
 * Returns the single Uri in an Intent's data field as a one-element set, or an empty set, never
 * null, when the intent carries no data.
 */
package de.elnonix.content.importer.resolver.uri;

import android.content.Intent;
import android.net.Uri;

import java.util.Collections;
import java.util.Set;

public class DataUriExtractor implements UriExtractor {

	@Override
	public Set<Uri> extractUris(Intent data) {
		Uri uri = data.getData();
		if(uri != null) {
			return Collections.singleton(uri);
		}
		return Collections.emptySet();
	}
}
