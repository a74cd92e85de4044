package de.elnonix.mail.provider;

import android.net.Uri;

import de.elnonix.mail.content.entities.ContentUris;

public class ContentUriProvider {
    public <T> Uri contentUri(Class<T> clazz) {
        return ContentUris.contentUri(clazz);
    }
}
