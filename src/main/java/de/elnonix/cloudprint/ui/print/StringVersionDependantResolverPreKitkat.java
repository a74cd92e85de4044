/*
 * Reads the whole stream as raw bytes and returns them base64-encoded, reporting "base64" as the
 * encoding so the text is decoded back to bytes.
 */
package de.elnonix.cloudprint.ui.print;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StringVersionDependantResolverPreKitkat implements StringVersionDependantResolver {

    @Override
    public String getEncoding() {
        return "base64";
    }

    @Override
    public String getStringFromInput(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Copies up to 4096 bytes at a time until read returns -1 at the end of the stream.
        while ((n = inputStream.read(buffer)) >= 0) {
            byteArrayOutputStream.write(buffer, 0, n);
        }
        inputStream.close();
        byteArrayOutputStream.flush();
        // DEFAULT output includes line breaks; each 3 input bytes become 4 characters, so 6 bytes
        // yield 8 characters.
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }
}
