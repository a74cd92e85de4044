/*
 * Bridges the image chooser library's file, image and video callbacks to a ChooserListener. Each
 * single-item callback takes the chosen path, turns it into a file Uri and runs it through
 * FileAnalyzer, so library results get the same import checks as intent results in ChooserManager.
 * The ChooserListener methods pass straight through to the delegate.
 */
package de.elnonix.mail.kbeanie.chooser;

import android.net.Uri;

import com.google.common.collect.Iterables;
import com.kbeanie.imagechooser.api.ChosenFile;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ChosenVideo;
import com.kbeanie.imagechooser.api.ChosenVideos;
import com.kbeanie.imagechooser.api.FileChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.VideoChooserListener;

import de.elnonix.content.analyzer.AnalyzeResult;
import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.io.FileInfo;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChosenResourceAdapter implements FileChooserListener, ImageChooserListener, VideoChooserListener,
        ChooserListener {
    private static final Logger LOG = LoggerFactory.getLogger("chooser_adapter");
    private final FileAnalyzer fileAnalyzer;
    private final ChooserListener delegate;

    public ChosenResourceAdapter(FileAnalyzer fileAnalyzer, ChooserListener delegate) {
        this.fileAnalyzer = fileAnalyzer;
        this.delegate = delegate;
    }

    @Override
    public void onFileChosen(ChosenFile chosenFile) {
        onLocalFileChosen(chosenFile.getFilePath());
    }

    @Override
    public void onImageChosen(ChosenImage chosenImage) {
        LOG.info("onImageChosen {}", chosenImage.getFilePathOriginal());
        // Images take the same route as plain files, using the original path the library reports.
        onLocalFileChosen(chosenImage.getFilePathOriginal());
    }

    /**
     * Shared by the file, image and video callbacks. The path becomes a file-scheme Uri with no
     * authority and is analyzed as a one-element set, so exactly one of onResourceChosen or
     * onError runs for each chosen item.
     */
    private void onLocalFileChosen(String path) {
        Uri uri = new Uri.Builder()
                .scheme("file")
                .path(path)
                .build();

        // Only the first importable file is used. If the analyzer rejects the file, the delegate
        // receives the analyze result as an error.
        AnalyzeResult result = fileAnalyzer.analyze(Collections.singleton(uri));
        FileInfo fileInfo = Iterables.getFirst(result.filesForImport, null);
        if (fileInfo != null) {
            onResourceChosen(fileInfo);
        } else {
            onError(result);
        }
    }

    @Override
    public void onVideoChosen(ChosenVideo chosenVideo) {
        LOG.info("onVideoChosen {}", chosenVideo.getVideoFilePath());
        onLocalFileChosen(chosenVideo.getVideoFilePath());
    }

    @Override
    public void onVideosChosen(ChosenVideos chosenVideos) {

    }

    @Override
    public void onImagesChosen(ChosenImages chosenImages) {

    }

    @Override
    public void onResourceChosen(FileInfo fileInfo) {
        // This is where the successful outcome of onLocalFileChosen arrives before it goes to the
        // delegate unchanged.
        delegate.onResourceChosen(fileInfo);
    }

    @Override
    public void onError(String s) {
        delegate.onError(s);
    }

    @Override
    public void onError(AnalyzeResult result) {

        delegate.onError(result);
    }
}
