/*
 * Collects the stream Uris of share intents: ACTION_SEND_MULTIPLE reads a list from EXTRA_STREAM,
 * ACTION_SEND reads one Uri, and any other action or a missing extras bundle yields an empty set.
 * Null entries are skipped, and duplicates collapse in the HashSet.
 */
package de.elnonix.content.importer.resolver.uri;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtrasUriExtractor implements UriExtractor {

	private static final Logger LOG = LoggerFactory.getLogger("extractor_extras");

	@Override
	public Set<Uri> extractUris(Intent intent) {
		Set<Uri> uris = new HashSet<>();

		// Any Throwable raised while reading the extras, Errors included, is logged and swallowed,
		// so the caller gets whatever Uris were gathered before the failure.
		try {
			String action = intent.getAction();
			Bundle extras = intent.getExtras();
			if (extras != null) {
				if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
					ArrayList<Uri> arrayList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
					if (arrayList != null) {
						for (Uri uri : arrayList) {
							if (uri != null) {
								uris.add(uri);
							}
						}
					}
				}
				else if (Intent.ACTION_SEND.equals(action)) {
					Uri data = intent.getParcelableExtra(Intent.EXTRA_STREAM);
					if (data != null) {
						uris.add(data);
					}
				}
			}
		}
		catch (Throwable t) {
			String errOrEx = (t instanceof Error) ? "Error (sigh!)" : "Exception";
			LOG.error(errOrEx + " occurred while handling bundle data", t);
		}

		return uris;
	}
}
