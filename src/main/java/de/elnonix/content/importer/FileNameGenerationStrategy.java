package de.elnonix.content.importer;

import java.io.File;

/**
 * Chooses the name under which an imported file is stored in the target directory.
 */
public interface FileNameGenerationStrategy {

	/**
	 * @param targetDirectory the directory the file is copied into
	 * @param fileName        the name of the file to import
	 * @return the name to store the file under
	 */
	String generateFileName(File targetDirectory, String fileName);
}
