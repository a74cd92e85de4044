/*
 * The FileNameGenerationStrategy that FileImporter calls once per file. It checks the target
 * directory with File.exists and draws random names only when the plain name is taken or has no
 * base.
 */
package de.elnonix.content.importer;

import java.io.File;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Keeps the file's name while no file of that name is in the target directory. Otherwise a random
 * alphanumeric part is put before the extension until the name is free, e.g. "report.pdf" becomes
 * "report_k3B9xQ2.pdf" with a random part of length 7. A name without a usable base ("", ".pdf")
 * is replaced by the random part.
 */
public class NonClashingFileNameGenerationStrategy implements FileNameGenerationStrategy {

	/**
	 * Must not be negative, because randomAlphanumeric rejects a negative count once a clash
	 * occurs.
	 */
	private final int randomPartLength;

	/**
	 * @param randomPartLength the number of random characters added to a clashing name
	 */
	public NonClashingFileNameGenerationStrategy(int randomPartLength) {
		this.randomPartLength = randomPartLength;
	}

	@Override
	public String generateFileName(File targetDirectory, String fileName) {
		// Path separators would leave the target directory.
		String name = StringUtils.defaultString(fileName).replace('/', '_').replace('\\', '_');
		int dot = name.lastIndexOf('.');
		// Example: "a.b.txt" splits into base "a.b" and ".txt", ".pdf" gives an empty base and
		// ".pdf", and "README" has no dot and keeps the whole name as base.
		String base = dot > 0 ? name.substring(0, dot) : (dot == 0 ? "" : name);
		String extension = dot >= 0 ? name.substring(dot) : "";

		// An empty base, including one from a null name that defaultString turned into "", always
		// goes to the random branch.
		if (!base.isEmpty() && !new File(targetDirectory, name).exists()) {
			return name;
		}

		String candidate;
		// Draws a new random part each round until no file of that name exists.
		do {
			String random = RandomStringUtils.randomAlphanumeric(randomPartLength);
			candidate = (base.isEmpty() ? random : base + "_" + random) + extension;
		} while (new File(targetDirectory, candidate).exists());
		return candidate;
	}
}
