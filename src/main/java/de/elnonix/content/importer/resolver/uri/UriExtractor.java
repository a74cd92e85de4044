/*
 * Strategy for pulling the set of Uris an incoming Intent refers to.
 */
package de.elnonix.content.importer.resolver.uri;

import android.content.Intent;
import android.net.Uri;

import java.util.Set;

public interface UriExtractor {

	Set<Uri> extractUris(Intent data);
}
