/*
 * Builds the vendor MIME type string that the content provider's getType returns for a table URI,
 * from a sub type, a name and a type.
 */
package com.minerix.ormlite.android.framework;

/**
 * Vendor MIME type of a content URI: "vnd.android.cursor.dir/vnd.name.type" for a directory and
 * "vnd.android.cursor.item/vnd.name.type" for a single row.
 */
public class MimeTypeVnd {

	/**
	 * The first part of the MIME type, which tells a directory from a single row.
	 */
	public enum SubType {
		DIRECTORY("vnd.android.cursor.dir"),
		ITEM("vnd.android.cursor.item");

		private final String text;

		SubType(String text) {
			this.text = text;
		}

		@Override
		public String toString() {
			// This text becomes the part before the slash in getMimeTypeString.
			return text;
		}
	}

	private final SubType subType;
	private final String name;
	private final String type;

	public MimeTypeVnd(SubType subType, String name, String type) {
		this.subType = subType;
		this.name = name;
		this.type = type;
	}

	public SubType getSubType() {
		return subType;
	}

	/**
	 * For DIRECTORY, name "a.b" and type "mail": "vnd.android.cursor.dir/vnd.a.b.mail".
	 */
	public String getMimeTypeString() {
		return subType + "/vnd." + name + "." + type;
	}
}
