/*
 * Value object that FileImporter hands to postProcessImportedFiles. The Builder gathers outcomes
 * as the import proceeds, and build freezes copies of them, so later builder changes don't alter a
 * result already built. add merges several results, for example from separate imports, into one.
 */
package de.elnonix.content.importer;

import de.elnonix.io.FileInfo;
import de.elnonix.io.ImportedFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Outcome of an import: the files copied into the target directory and, for every file that was
 * not, the reason: not enough space on the device, over the import size limit, or failed.
 * Instances are built with a Builder and cannot be changed.
 */
public class ImportResult {

	/**
	 * A set, so an ImportedFile equal to one already added appears once, in first-added order; the
	 * failure lists keep duplicates.
	 */
	public final Set<ImportedFile> importedFiles;
	public final List<FileInfo> filesNotImported;
	public final List<FileInfo> filesTooLargeForDevice;
	public final List<FileInfo> filesTooLargeForImport;

	private ImportResult(Builder builder) {
		// Copied before wrapping, unlike AnalyzeResult, so this result stays fixed while the
		// builder keeps collecting.
		this.importedFiles = Collections.unmodifiableSet(new LinkedHashSet<>(builder.importedFiles));
		this.filesNotImported = Collections.unmodifiableList(new ArrayList<>(builder.filesNotImported));
		this.filesTooLargeForDevice = Collections.unmodifiableList(new ArrayList<>(builder.filesTooLargeForDevice));
		this.filesTooLargeForImport = Collections.unmodifiableList(new ArrayList<>(builder.filesTooLargeForImport));
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Collects outcomes; build may be called more than once and copies the current state.
	 */
	public static class Builder {
		private final Set<ImportedFile> importedFiles = new LinkedHashSet<>();
		private final List<FileInfo> filesNotImported = new ArrayList<>();
		private final List<FileInfo> filesTooLargeForDevice = new ArrayList<>();
		private final List<FileInfo> filesTooLargeForImport = new ArrayList<>();

		public Builder addImportedFile(ImportedFile importedFile) {
			importedFiles.add(importedFile);
			return this;
		}

		public Builder addFileNotImported(FileInfo fileInfo) {
			filesNotImported.add(fileInfo);
			return this;
		}

		public Builder addFileTooLargeForDevice(FileInfo fileInfo) {
			filesTooLargeForDevice.add(fileInfo);
			return this;
		}

		public Builder addFileTooLargeForImport(FileInfo fileInfo) {
			filesTooLargeForImport.add(fileInfo);
			return this;
		}

		/**
		 * Adds every outcome of another result.
		 */
		public Builder add(ImportResult result) {
			// Imported files merge as a set and failures are appended, so a file reported as
			// failed by both results appears twice in the failure lists.
			importedFiles.addAll(result.importedFiles);
			filesNotImported.addAll(result.filesNotImported);
			filesTooLargeForDevice.addAll(result.filesTooLargeForDevice);
			filesTooLargeForImport.addAll(result.filesTooLargeForImport);
			return this;
		}

		/**
		 * Only importedFiles is cleared; the failure lists keep their entries.
		 */
		public Builder clearImportedFiles() {
			importedFiles.clear();
			return this;
		}

		/**
		 * Each call takes a snapshot. For example, build, then addFileNotImported, then build
		 * again gives two results that differ by that one entry.
		 */
		public ImportResult build() {
			return new ImportResult(this);
		}
	}
}
