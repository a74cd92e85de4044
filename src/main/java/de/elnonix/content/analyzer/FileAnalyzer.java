/*
 * Turns an intent or a URI collection into an AnalyzeResult. The extractors gather URIs, the first
 * accepting resolver turns each one into a FileInfo, and the size check then runs in iteration
 * order. Order matters because, with a total limit, earlier accepted files use up the allowance.
 * FileImporter calls analyze(Collection) and acts on the three lists.
 */
package de.elnonix.content.analyzer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.elnonix.content.importer.resolver.fileinfo.ContentUriFileInfoResolver;
import de.elnonix.content.importer.resolver.fileinfo.FileInfoResolver;
import de.elnonix.content.importer.resolver.fileinfo.LocalFileInfoResolver;
import de.elnonix.content.importer.resolver.uri.DataUriExtractor;
import de.elnonix.content.importer.resolver.uri.ExtrasUriExtractor;
import de.elnonix.content.importer.resolver.uri.UriExtractor;
import de.elnonix.io.FileInfo;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resolves shared or chosen URIs ("content" and "file") to file infos and sorts them by the size
 * limit. With limitTotalSize the limit holds for all files of one analyze call together: files are
 * taken in the given order while their sizes add up to at most maxSize, later ones that would pass
 * it are too large. Otherwise each file is checked against maxSize on its own.
 */
public class FileAnalyzer {

	private static final Logger LOG = LoggerFactory.getLogger("file_analyzer");

	/**
	 * In bytes. Compared with a single file size or with the running total, as limitTotalSize
	 * selects.
	 */
	private final long maxSize;
	private final boolean limitTotalSize;
	private final List<UriExtractor> uriExtractors;
	private final List<FileInfoResolver> fileInfoResolvers;

	/**
	 * @param context        used to query content providers
	 * @param maxSize        the size limit in bytes
	 * @param limitTotalSize true if maxSize limits the sum of all analyzed files, false if it
	 *                       limits each file
	 */
	public FileAnalyzer(Context context, long maxSize, boolean limitTotalSize) {
		this.maxSize = maxSize;
		this.limitTotalSize = limitTotalSize;
		this.uriExtractors = Arrays.<UriExtractor>asList(new DataUriExtractor(), new ExtrasUriExtractor());
		// Order matters, because resolve stops at the first resolver whose canResolve accepts the
		// URI.
		this.fileInfoResolvers = Arrays.<FileInfoResolver>asList(new ContentUriFileInfoResolver(context),
				new LocalFileInfoResolver());
	}

	/**
	 * Analyzes the URIs of an intent: its data URI and its EXTRA_STREAM for ACTION_SEND and
	 * ACTION_SEND_MULTIPLE. A null intent gives an empty result.
	 */
	public AnalyzeResult analyze(Intent intent) {
		// LinkedHashSet keeps a URI reported by both extractors only once and keeps first-seen
		// order, which the running total depends on.
		Set<Uri> uris = new LinkedHashSet<>();
		if (intent != null) {
			for (UriExtractor uriExtractor : uriExtractors) {
				uris.addAll(uriExtractor.extractUris(intent));
			}
		}
		return analyze(uris);
	}

	/**
	 * An empty collection gives three empty lists.
	 */
	public AnalyzeResult analyze(Collection<Uri> uris) {
		List<FileInfo> filesForImport = new ArrayList<>();
		List<FileInfo> filesTooLarge = new ArrayList<>();
		List<Uri> unresolvableUris = new ArrayList<>();

		long totalSize = 0;
		// Duplicates in a passed collection are not removed here, so the same URI is analyzed and
		// counted toward the total once per occurrence.
		for (Uri uri : uris) {
			FileInfo fileInfo = resolve(uri);
			// Unresolvable URIs add nothing to the total.
			if (fileInfo == null) {
				unresolvableUris.add(uri);
				continue;
			}

			// Example with maxSize 10 and limitTotalSize set: sizes 4, 8 and 5 give checks of 4
			// (imported, total 4), 12 (too large, total stays 4) and 9 (imported, total 9). A
			// smaller later file can still fit after a larger one was rejected.
			long sizeToCheck = limitTotalSize ? totalSize + fileInfo.getSize() : fileInfo.getSize();
			// A size equal to maxSize passes; only a strictly larger one is rejected.
			if (sizeToCheck > maxSize) {
				filesTooLarge.add(fileInfo);
			} else {
				filesForImport.add(fileInfo);
				// Only accepted files add to the total. The total is kept in both modes but is
				// read only when limitTotalSize is set.
				totalSize += fileInfo.getSize();
			}
		}
		return new AnalyzeResult(filesForImport, filesTooLarge, unresolvableUris);
	}

	/**
	 * The first resolver that takes the URI's scheme decides; null when none takes it or the file
	 * cannot be located.
	 */
	private FileInfo resolve(Uri uri) {
		for (FileInfoResolver resolver : fileInfoResolvers) {
			if (resolver.canResolve(uri)) {
				try {
					return resolver.resolve(uri);
				} catch (FileNotFoundException | RuntimeException e) {
					LOG.warn("could not resolve {}: {}", uri, e.getMessage());
					return null;
				}
			}
		}
		// Reached when no resolver accepts the URI, which then counts as unresolvable.
		LOG.warn("no resolver for {}", uri);
		return null;
	}
}
