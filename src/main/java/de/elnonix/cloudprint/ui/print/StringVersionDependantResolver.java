/*
 * Reads a document stream into a string and names the encoding that string should be interpreted
 * with.
 */
package de.elnonix.cloudprint.ui.print;

import java.io.IOException;
import java.io.InputStream;

public interface StringVersionDependantResolver {

    String getEncoding();

    String getStringFromInput(InputStream inputStream) throws IOException;
}
