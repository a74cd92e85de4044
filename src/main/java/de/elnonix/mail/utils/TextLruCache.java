package de.elnonix.mail.utils;

import androidx.collection.LruCache;

import de.elnonix.mail.content.entities.MailBody;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class TextLruCache extends LruCache<String, MailBody> implements TextLoader.TextCache {

    /**
     * Returns an eighth of the available memory for dynamic allocation in the VM.
     * @return the LRU cache size
     */
    public static int getDefaultLruCacheSize() {
        // maxMemory is taken in kilobytes. For example, a 256 MiB heap gives 262144 / 8 = 32768.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Return 1/8th of the available memory for dynamic allocation in the VM.
        final int cacheSize = maxMemory / 8;

        return cacheSize;
    }

    /**
     * Creates a {@link TextLruCache} with the default cache size.
     */
    public TextLruCache() {
        // sizeOf() measures entries in bytes, so the kilobyte default is converted to bytes.
        this((int) Math.min((long) getDefaultLruCacheSize() * 1024, Integer.MAX_VALUE));
    }

    /**
     * Creates a {@link TextLruCache} with the specified size.
     */
    public TextLruCache(int cacheSize) {
        super(cacheSize);
    }

    @Override
    protected int sizeOf(String key, MailBody value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.flush();
            oos.close();
            bos.close();
            byte[] buf = bos.toByteArray();
            return buf.length;
        } catch (Exception e) { }

        return super.sizeOf(key, value);
    }

    @Override
    public MailBody getMailBody(String requestUrl) {
        return get(requestUrl);
    }

    @Override
    public void putMailBody(String requestUrl, MailBody body) {
        // Only the first 60 characters of html and plain are kept, and the passed body is changed
        // in place.
        final int length = 60;
        body.html = TextLoader.substring(body.html, 0, length);
        body.plain = TextLoader.substring(body.plain, 0, length);

        put(requestUrl, body);
    }
}
