package de.elnonix.mail.kbeanie.chooser;

import de.elnonix.content.analyzer.AnalyzeResult;
import de.elnonix.io.FileInfo;

/**
 * Aggregates all chooser callbacks into a single one
 */
public interface ChooserListener {
    /**
     * Both error forms and the success callback may arrive on one listener.
     */
    void onError(String s);

    void onError(AnalyzeResult result);

    /**
     * May be called several times for one result, once per importable file.
     */
    void onResourceChosen(FileInfo fileInfo);
}
