/*
 * Describes a content-scheme Uri by querying its content provider for display name and size,
 * asking the resolver for the MIME type, and wrapping all three with the Uri in a SimpleFileInfo.
 * canResolve accepts only the "content" scheme, and resolve throws FileNotFoundException when no
 * row or required column comes back.
 */
package de.elnonix.content.importer.resolver.fileinfo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import de.elnonix.io.FileInfo;
import de.elnonix.io.SimpleFileInfo;

import java.io.FileNotFoundException;

public class ContentUriFileInfoResolver implements FileInfoResolver {

	private final Context context;

	public ContentUriFileInfoResolver(Context context) {
		this.context = context;
	}

	@Override
	public boolean canResolve(Uri contentUri) {
		return "content".equals(contentUri.getScheme());
	}

	@Override
	public FileInfo resolve(Uri contentUri) throws FileNotFoundException {
		return queryContentProvider(contentUri);
	}

	private FileInfo queryContentProvider(Uri contentUri) throws FileNotFoundException {
		Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
		try {
			// The short-circuit order matters: moveToFirst runs only on a non-null cursor, and the
			// column check runs only once a row exists, so the getColumnIndex reads below never
			// get -1.
			if (cursor == null || !cursor.moveToFirst() || !checkIfContractFulfilled(cursor)) {
				throw new FileNotFoundException("file with content uri '" + contentUri + "' could not be located");
			}

			String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
			long size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
			String mimeType = context.getContentResolver().getType(contentUri);

			// fallback in case we could not determine the mime-type
			if (mimeType == null || "*/*".equals(mimeType)) {
				mimeType = "application/octet-stream";
			}

			return new SimpleFileInfo(displayName, size, mimeType, contentUri);
		}
		finally {
			// The finally block also runs after the throw above, and the cursor may be null there,
			// which closeIfNotNull allows for.
			closeIfNotNull(cursor);
		}
	}

	/**
	 * getColumnIndex returns -1 for a missing column, so both OpenableColumns must be present.
	 */
	private boolean checkIfContractFulfilled(Cursor cursor) {
		return cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0
				&& cursor.getColumnIndex(OpenableColumns.SIZE) >= 0;
	}

	private void closeIfNotNull(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}
}
