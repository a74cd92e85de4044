/*
 * A File for a directory path that also records whether its contents are volatile.
 */
package de.elnonix.mail.utils;

import java.io.File;

public class CacheDir extends File {
	public final boolean isVolatile;

	public CacheDir(String dirPath, boolean isVolatile) {
		super(dirPath);
		this.isVolatile = isVolatile;
	}
}
