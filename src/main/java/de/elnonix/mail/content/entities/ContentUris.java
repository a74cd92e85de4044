/*
 * Resolves the content URI declared by an entity class's DefaultContentUri annotation and caches
 * it per class; extending Android's ContentUris keeps its static helpers reachable through this
 * class.
 */
package de.elnonix.mail.content.entities;

import android.net.Uri;

import com.google.common.collect.Maps;
import com.minerix.ormlite.android.framework.TableInfo;

import java.util.Map;

public class ContentUris extends android.content.ContentUris {

    private static Map<String, Uri> sLookupTable = Maps.newHashMap();

    public static <T> Uri contentUri(Class<T> clazz) {
        // The cache is keyed by canonical class name, so TableInfo parses each class's annotations
        // only once.
        Uri result = sLookupTable.get(clazz.getCanonicalName());
        if (result == null) {
            result = new TableInfo(clazz).getDefaultContentUriInfo().getContentUri();
            sLookupTable.put(clazz.getCanonicalName(), result);
        }
        return result;
    }
}
