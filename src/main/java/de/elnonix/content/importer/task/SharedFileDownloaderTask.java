/*
 * Imports shared files in the background. The subclass's analyze turns the params into an
 * AnalyzeResult, each file in filesForImport goes on its own to the FileImporter, and the results
 * pile up in one ImportResult.Builder. Cancelling turns the files already imported back into
 * not-imported entries and deletes them.
 */
package de.elnonix.content.importer.task;

import android.os.AsyncTask;

import de.elnonix.content.analyzer.AnalyzeResult;
import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.content.importer.FileImporter;
import de.elnonix.content.importer.ImportResult;
import de.elnonix.io.FileInfo;
import de.elnonix.io.ImportedFile;
import de.elnonix.io.SimpleFileInfo;

import java.util.Collections;

public abstract class SharedFileDownloaderTask<Params> extends AsyncTask<Params, Integer, ImportResult> {

	private final FileImporter<ImportResult> fileImporter;
	private final FileAnalyzer fileAnalyzer;
	/**
	 * Written by doInBackground and by onCancelled, always under the lock on
	 * SharedFileDownloaderTask.class, which every instance of the task shares.
	 */
	private ImportResult.Builder importResultBuilder = ImportResult.builder();

	public SharedFileDownloaderTask(FileAnalyzer fileAnalyzer, FileImporter<ImportResult> fileImporter) {
		this.fileImporter = fileImporter;
		this.fileAnalyzer = fileAnalyzer;
	}

	@Override
	protected ImportResult doInBackground(Params... params) {
		AnalyzeResult analyzeResult = analyze(fileAnalyzer, params);

		int progress = 0;
		for (FileInfo fileInfo : analyzeResult.filesForImport) {
			synchronized (SharedFileDownloaderTask.class) {
				importResultBuilder.add(fileImporter.importContent(Collections.singleton(fileInfo.getLocation())));
			}

			// The values are files done, 1, and the total; for example, the third of five files
			// publishes (3, 1, 5).
			publishProgress(++progress, 1, analyzeResult.filesForImport.size());
		}

		return importResultBuilder.build();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Calls with fewer than three values are dropped; subclasses receive progress by
		// overriding the int overload.
		if (values.length >= 3) {
			onProgressUpdate(values[0], values[1], values[2]);
		}
	}

	protected void onProgressUpdate(int progress, int max, int total) {
	}

	@Override
	protected void onCancelled() {
		synchronized (SharedFileDownloaderTask.class) {
			ImportResult importResult = importResultBuilder.build();
			// build() gives a snapshot of the files imported so far. Each one is recorded as not
			// imported from its own name, size, type and location, and then deleted.
			for (ImportedFile importedFile : importResult.importedFiles) {
				importResultBuilder.addFileNotImported(new SimpleFileInfo(importedFile.getName(), importedFile.getSize(), importedFile.getMimeType(), importedFile.getLocation()));
				importedFile.delete();
			}

			importResultBuilder.clearImportedFiles();
		}
	}

	protected abstract AnalyzeResult analyze(FileAnalyzer fileAnalyzer, Params... params);
}
