/*
 * Holds the authority and path from which a table's content URI is built; neither changes after
 * construction.
 */
package com.minerix.ormlite.android.framework;

import android.net.Uri;

/**
 * Authority and path of an entity's content URI, e.g. "content://authority/path".
 */
public class ContentUriInfo {

	private final String authority;
	private final String path;

	/**
	 * Neither value is checked here; TableInfo passes an empty authority when the entity names
	 * none.
	 */
	public ContentUriInfo(String authority, String path) {
		this.authority = authority;
		this.path = path;
	}

	public String getAuthority() {
		return authority;
	}

	public String getPath() {
		return path;
	}

	/**
	 * An empty authority gives a URI that no provider answers; see TableInfo.
	 */
	public Uri getContentUri() {
		return new Uri.Builder().scheme("content").authority(authority).path(path).build();
	}
}
