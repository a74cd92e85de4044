/*
 * Base class for importers. importContent runs the analyzer, turns its rejected lists into
 * ImportResult entries, checks each importable file against the destination and copies it through
 * the content resolver. It then lets the subclass turn the finished ImportResult into T. One
 * builder collects every outcome through all these steps. Subclasses may override the per-file
 * check, but whatever it returns false for must already be recorded.
 */
package de.elnonix.content.importer;

import android.content.Context;
import android.net.Uri;

import de.elnonix.content.analyzer.AnalyzeResult;
import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.io.FileInfo;
import de.elnonix.io.ImportedFile;
import de.elnonix.io.SimpleFileInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Copies the content behind URIs into the destination directory. The URIs are analyzed first:
 * files over the analyzer's size limit and unresolvable URIs are recorded and not copied. Each
 * remaining file is checked by isFileAllowedForImportOrRecordError, stored under the name the
 * strategy gives and recorded as imported, or as not imported when copying fails.
 *
 * @param <T> what importContent hands back, made from the ImportResult by
 *            postProcessImportedFiles
 */
public abstract class FileImporter<T> {

	private static final Logger LOG = LoggerFactory.getLogger("file_importer");

	protected final Context context;
	protected final File destinationDirectory;
	protected final FileAnalyzer fileAnalyzer;
	protected final FileNameGenerationStrategy fileNameGenerationStrategy;

	public FileImporter(Context context, File destinationDirectory, FileAnalyzer fileAnalyzer,
			FileNameGenerationStrategy fileNameGenerationStrategy) {
		this.context = context;
		this.destinationDirectory = destinationDirectory;
		this.fileAnalyzer = fileAnalyzer;
		this.fileNameGenerationStrategy = fileNameGenerationStrategy;
	}

	public T importContent(Collection<Uri> uris) {
		ImportResult.Builder resultBuilder = ImportResult.builder();
		// Uses the analyzer's size rule, so with a total limit, which files fit depends on the
		// order of the URIs.
		AnalyzeResult analyzeResult = fileAnalyzer.analyze(uris);

		for (FileInfo tooLarge : analyzeResult.filesTooLargeForImport) {
			resultBuilder.addFileTooLargeForImport(tooLarge);
		}
		for (Uri unresolvable : analyzeResult.unresolvableUris) {
			// An unresolvable URI has no known size or type. It is recorded with size 0, a generic
			// binary type and its last path segment as name, which is null for a URI without a
			// path.
			resultBuilder.addFileNotImported(
					new SimpleFileInfo(unresolvable.getLastPathSegment(), 0, "application/octet-stream", unresolvable));
		}
		// Files are checked and copied one at a time, so free space already used by earlier copies
		// is seen by later checks.
		for (FileInfo fileInfo : analyzeResult.filesForImport) {
			if (isFileAllowedForImportOrRecordError(fileInfo, resultBuilder)) {
				copyIntoDestination(fileInfo, resultBuilder);
			}
		}

		return postProcessImportedFiles(resultBuilder.build());
	}

	/**
	 * Returns true if the file may be copied. Otherwise the reason is recorded in resultBuilder:
	 * a destination directory that cannot be created makes it not imported, too little usable
	 * space there makes it too large for the device.
	 */
	protected boolean isFileAllowedForImportOrRecordError(FileInfo info, ImportResult.Builder resultBuilder) {
		// mkdirs also creates missing parents. Once the directory exists, isDirectory is true and
		// mkdirs is skipped on later files.
		if (!destinationDirectory.isDirectory() && !destinationDirectory.mkdirs()) {
			LOG.error("destination directory {} could not be created", destinationDirectory);
			resultBuilder.addFileNotImported(info);
			return false;
		}
		// Compares free space with this one file only, not with the rest of the batch. For
		// example, 50 usable bytes and a 60-byte file records it as too large for the device.
		if (destinationDirectory.getUsableSpace() < info.getSize()) {
			resultBuilder.addFileTooLargeForDevice(info);
			return false;
		}
		return true;
	}

	/**
	 * A partly written file is deleted when copying fails.
	 */
	private void copyIntoDestination(FileInfo info, ImportResult.Builder resultBuilder) {
		// The strategy sees the directory as it is now, so names of files copied earlier in this
		// run are taken into account.
		String fileName = fileNameGenerationStrategy.generateFileName(destinationDirectory, info.getName());
		ImportedFile target = new ImportedFile(destinationDirectory, fileName, info.getMimeType());
		// try-with-resources closes both streams on success or failure. FileOutputStream creates
		// the target, or truncates a file that already has that name.
		try (InputStream in = context.getContentResolver().openInputStream(info.getLocation());
				OutputStream out = new FileOutputStream(target)) {
			// openInputStream can return null. It is treated as missing content, so the catch
			// cleans up as for any other failure.
			if (in == null) {
				throw new FileNotFoundException("no content for " + info.getLocation());
			}
			IOUtils.copy(in, out);
			// Added only after the whole copy, so importedFiles lists complete files only.
			resultBuilder.addImportedFile(target);
		} catch (IOException | RuntimeException e) {
			LOG.error("import of {} failed", info.getLocation(), e);
			// The catch runs after both streams are closed, so the partial file can be deleted. If
			// opening failed, there may be nothing to delete.
			target.delete();
			resultBuilder.addFileNotImported(info);
		}
	}

	/**
	 * Called once per importContent with the completed result; what it returns is what
	 * importContent returns.
	 */
	protected abstract T postProcessImportedFiles(ImportResult source);
}
