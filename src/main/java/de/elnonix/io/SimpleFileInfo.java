/*
 * Read-only FileInfo whose getters return the values given to the constructor. FileImporter uses
 * it to describe unresolvable URIs with size 0.
 */
package de.elnonix.io;

import android.net.Uri;

/**
 * FileInfo holding values that were looked up elsewhere, e.g. from a content provider.
 */
public class SimpleFileInfo implements FileInfo {

    private final String name;
    /**
     * In bytes; compared with the analyzer's limit and with the destination's usable space.
     */
    private final long size;
    private final String mimeType;
    private final Uri location;

    /**
     * No checks are made: null values are stored and returned as given.
     */
    public SimpleFileInfo(String name, long size, String mimeType, Uri location) {
        this.name = name;
        this.size = size;
        this.mimeType = mimeType;
        this.location = location;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public Uri getLocation() {
        return location;
    }
}
