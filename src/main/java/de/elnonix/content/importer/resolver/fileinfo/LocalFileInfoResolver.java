/*
 * Builds FileInfo for file-scheme Uris straight from the filesystem, taking name and length from
 * the File at the Uri's path and the MIME type from the file's extension.
 */
package de.elnonix.content.importer.resolver.fileinfo;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import de.elnonix.io.FileInfo;
import de.elnonix.io.SimpleFileInfo;

import java.io.File;
import java.io.FileNotFoundException;

public class LocalFileInfoResolver implements FileInfoResolver {

	@Override
	public boolean canResolve(Uri fileUri) {
		return "file".equals(fileUri.getScheme());
	}

	@Override
	public FileInfo resolve(Uri sharedUri) throws FileNotFoundException {
		File file = new File(sharedUri.getPath());
		// A missing file is rejected before length() is read.
		if (!file.exists()) {
			throw new FileNotFoundException("local file with path '" + sharedUri.getPath() + "' could not be found");
		}

		return new SimpleFileInfo(file.getName(), file.length(), determineMimeTypeFromExtension(file), sharedUri);
	}

	public String determineMimeTypeFromExtension(File file) {
		// Example: "report.tar.gz" has its last dot at index 10, so the extension is "gz"; a name
		// without a dot, or with an extension MimeTypeMap does not know, gets
		// application/octet-stream.
		int i = file.getName().lastIndexOf('.');
		if (i >= 0) {
			i = file.getName().lastIndexOf('.');
			String extension = file.getName().substring(++i);

			MimeTypeMap instance = MimeTypeMap.getSingleton();
			String mimeType = instance.getMimeTypeFromExtension(extension);
			if(mimeType != null) {
				return mimeType;
			}
		}
		return "application/octet-stream";
	}
}
