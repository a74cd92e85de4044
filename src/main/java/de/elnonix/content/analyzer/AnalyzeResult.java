/*
 * Read-only holder that FileAnalyzer fills and FileImporter reads to decide what to copy and what
 * to report.
 */
package de.elnonix.content.analyzer;

import android.net.Uri;

import de.elnonix.io.FileInfo;

import java.util.Collections;
import java.util.List;

/**
 * Outcome of one FileAnalyzer run: the files that may be imported, the files over the size limit
 * and the URIs that could not be resolved to a file. Each URI lands in exactly one list. The
 * lists cannot be changed.
 */
public class AnalyzeResult {

	public final List<FileInfo> filesForImport;
	public final List<FileInfo> filesTooLargeForImport;
	public final List<Uri> unresolvableUris;

	public AnalyzeResult(List<FileInfo> filesForImport, List<FileInfo> filesTooLargeForImport,
			List<Uri> unresolvableUris) {
		// unmodifiableList wraps the lists without copying them, so later changes the caller makes
		// to the passed lists still show through these fields.
		this.filesForImport = Collections.unmodifiableList(filesForImport);
		this.filesTooLargeForImport = Collections.unmodifiableList(filesTooLargeForImport);
		this.unresolvableUris = Collections.unmodifiableList(unresolvableUris);
	}
}
