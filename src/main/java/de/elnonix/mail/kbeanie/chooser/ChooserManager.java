/*
 * Runs one chooser request and later routes its result to a ChooserListener. choose() starts the
 * chooser and records the path it returns. submit() gets the activity result, resolves files from
 * the intent first and falls back to the recorded path for two request codes. The path is static,
 * so whichever manager handles the result can read it.
 */
package de.elnonix.mail.kbeanie.chooser;

import android.content.Intent;
import android.os.StrictMode;

import com.google.common.base.Optional;
import com.kbeanie.imagechooser.api.BChooser;
import com.kbeanie.imagechooser.api.BChooserPreferences;
import com.kbeanie.imagechooser.exceptions.ChooserException;

import de.elnonix.content.analyzer.AnalyzeResult;
import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.io.FileInfo;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChooserManager {
    /**
     * Empty whenever choose got no path, or once resolveFromChooserParams has used the path.
     */
    private static Optional<File> lastTakenFile = Optional.absent();
    private final Logger LOG = LoggerFactory.getLogger("chooser");
    private final BChooser chooser;
    private final BChooserPreferences chooserPreferences;
    private final FileAnalyzer fileAnalyzer;
    private final ChooserListener callback;

    public ChooserManager(BChooser chooser, BChooserPreferences chooserPreferences,
                          FileAnalyzer fileAnalyzer, ChooserListener callback) {
        this.chooser = chooser;
        this.chooserPreferences = chooserPreferences;
        this.fileAnalyzer = fileAnalyzer;
        this.callback = callback;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public void choose() throws ChooserException {
        String chosen = chooser.choose();
        if (StringUtils.isNotEmpty(chosen)) {
            lastTakenFile = Optional.of(new File(chosen));
        } else {
            lastTakenFile = Optional.absent();
        }
    }

    public boolean submit(int requestCode, Intent intent) {
        if (intent != null) {
            LOG.info("submitted data {} last file path {}", ToStringBuilder.reflectionToString(intent),
                    chooserPreferences.getFolderName());
        }
        // The order matters: the recorded path is only used when intent analysis found neither
        // files nor errors.
        return resolveFromIntent(intent) || resolveFromChooserParams(requestCode, intent);

    }

    private boolean resolveFromIntent(Intent intent) {
        AnalyzeResult result = fileAnalyzer.analyze(intent);

        for (FileInfo chosen : result.filesForImport) {
            callback.onResourceChosen(chosen);
        }
        // Importable files are delivered before errors are reported. Example: two importable files
        // and one too large give two onResourceChosen calls, one onError call and a result of
        // true.
        if (result.filesTooLargeForImport.size() > 0 || result.unresolvableUris.size() > 0) {
            callback.onError(result);
            return true;
        }

        return result.filesForImport.size() > 0;
    }

    private boolean resolveFromChooserParams(int requestCode, Intent intent) {
        if ((requestCode == 292
                || requestCode == 294)
                && lastTakenFile.isPresent()) {
            // The path is cleared before the handover, so a second submit cannot reuse it; the
            // library then reports through the listener that ChooserFactory set.
            chooser.reinitialize(lastTakenFile.get().getAbsolutePath());
            lastTakenFile = Optional.absent();
            chooser.submit(requestCode, intent);
            return true;
        }
        return false;
    }

}
