/*
 * Decodes the stream as text in the encoding given at construction and reports that same encoding.
 * An unsupported encoding name fails with an IOException, which the view model passes on as an
 * error.
 */
package de.elnonix.cloudprint.ui.print;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StringVersionDependantResolverImpl implements StringVersionDependantResolver {

    private final String encoding;

    public StringVersionDependantResolverImpl(String encoding) {
        this.encoding = encoding;
    }

    @Override
    public String getEncoding() {
        return encoding;
    }

    @Override
    public String getStringFromInput(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, encoding));
        // available() only sizes the builder's initial capacity; reading continues to the end of
        // the stream regardless of that number.
        StringBuilder strBuilder = new StringBuilder(inputStream.available());
        String line;
        // readLine strips line terminators and '\n' is appended after every line, so "a\r\nb"
        // becomes "a\nb\n".
        while ((line = bufferedReader.readLine()) != null) {
            strBuilder.append(line);
            strBuilder.append('\n');
        }

        inputStream.close();
        bufferedReader.close();
        return strBuilder.toString();
    }
}
