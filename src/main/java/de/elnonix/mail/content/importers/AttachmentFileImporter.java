package de.elnonix.mail.content.importers;

import android.content.Context;

import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.content.importer.FileImporter;
import de.elnonix.content.importer.FileNameGenerationStrategy;
import de.elnonix.content.importer.ImportResult;
import de.elnonix.io.FileInfo;
import de.elnonix.io.ImportedFile;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * Handle-able implementation of a file importer
 */
public class AttachmentFileImporter extends FileImporter<ImportResult> {

    /**
     * Create a new attachment file importer
     * @param context A context
     * @param targetDirectory The directory
     * @param fileAnalyzer The file analyzer
     * @param generationStrategy The file name generation strategy
     */
    public AttachmentFileImporter(
            Context context,
            File targetDirectory,
            FileAnalyzer fileAnalyzer,
            FileNameGenerationStrategy generationStrategy) {
        super(context, targetDirectory, fileAnalyzer, generationStrategy);
    }


    @Override
    protected boolean isFileAllowedForImportOrRecordError(
        FileInfo info,
        ImportResult.Builder resultBuilder) {
        // Only files the base check accepts are considered here. Files it rejects stay rejected.
        if (super.isFileAllowedForImportOrRecordError(info, resultBuilder)) {
            File file = new File(info.getLocation().getPath());
            // A file already under the target directory is recorded as imported where it is, with
            // its mime type, rather than being copied a second time.
            if (StringUtils.startsWith(file.getAbsolutePath(), destinationDirectory.getAbsolutePath())) {
                File directory = file.getParentFile();
                if (directory != null && directory.exists()) {
                    resultBuilder.addImportedFile(
                            new ImportedFile(
                                    directory, // The parent directory as the file is already in the target directory
                                    file.getName(),
                                    info.getMimeType())); // Carry over mime type
                    // Since we already have that file in the cache, we don't have to scan it again.
                    return false;
                }
            }

            // Files outside the target directory, or whose parent directory is gone, take the
            // normal import path.
            return true;
        }

        return false;
    }
    /**
     * Results are returned unchanged.
     */
    @Override
    protected ImportResult postProcessImportedFiles(ImportResult source) {
        return source;
    }

}
