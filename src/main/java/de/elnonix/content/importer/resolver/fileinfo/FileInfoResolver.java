/*
 * Strategy for turning a Uri into FileInfo: callers check canResolve first, and resolve throws
 * FileNotFoundException when the target is absent.
 */
package de.elnonix.content.importer.resolver.fileinfo;

import android.net.Uri;

import de.elnonix.io.FileInfo;

import java.io.FileNotFoundException;

public interface FileInfoResolver {

	boolean canResolve(Uri uri);

	FileInfo resolve(Uri uri) throws FileNotFoundException;
}
