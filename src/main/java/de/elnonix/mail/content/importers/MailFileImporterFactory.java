package de.elnonix.mail.content.importers;

import android.content.Context;

import androidx.core.util.Pair;

import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.content.importer.FileImporter;
import de.elnonix.content.importer.FileNameGenerationStrategy;
import de.elnonix.content.importer.ImportResult;
import de.elnonix.content.importer.NonClashingFileNameGenerationStrategy;
import de.elnonix.mail.utils.AttachmentUtils;
import de.elnonix.mail.utils.CacheDir;

/**
 * Factory that is able to create importers and analyzers for mails.
 */
public class MailFileImporterFactory {
    private final Context context;
    private final CacheDir attachmentCacheDir;
    private final FileNameGenerationStrategy fileNameGenerationStrategy;

    /**
     * The cache directory and the name strategy are created once here. Every importer built by
     * this factory shares them.
     */
    public MailFileImporterFactory(Context context) {
        this.context = context;
        this.attachmentCacheDir = AttachmentUtils.getPersistentAttachmentsDir(context);
        this.fileNameGenerationStrategy = new NonClashingFileNameGenerationStrategy(7);
    }

    /**
     * Get a new file analyzer and matching file importer object.
     * @param readerId The reader id passed to the file analyzer
     * @return The pair of file analyzer and file importer objects
     */
    public Pair<FileAnalyzer, FileImporter<ImportResult>> getAnalyzerAndImporter(long readerId) {
        // Each call builds a new analyzer bound to readerId and an importer wired to that
        // analyzer. Keep the two from one pair together.
        FileAnalyzer fileAnalyzer = new FileAnalyzer(context, readerId, true);
        FileImporter<ImportResult> fileImporter = new AttachmentFileImporter(context, attachmentCacheDir,
                fileAnalyzer, fileNameGenerationStrategy);
        return Pair.create(fileAnalyzer, fileImporter);
    }

}
