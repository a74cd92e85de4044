/*
 * Builds a ChooserManager for a request code. It picks the image, video or generic file chooser
 * from the image chooser library and wires it to a ChosenResourceAdapter around the caller's
 * ChooserListener. It then hands the chooser, the preferences, the FileAnalyzer and the adapter to
 * the manager.
 */
package de.elnonix.mail.kbeanie.chooser;

import androidx.fragment.app.Fragment;

import com.kbeanie.imagechooser.api.BChooser;
import com.kbeanie.imagechooser.api.BChooserPreferences;
import com.kbeanie.imagechooser.api.FileChooserManager;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.kbeanie.imagechooser.api.VideoChooserManager;

import de.elnonix.content.analyzer.FileAnalyzer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChooserFactory {
    private static final Logger LOG = LoggerFactory.getLogger("chooser_fac");
    private final Fragment fragment;
    private final FileAnalyzer fileAnalyzer;

    public ChooserFactory(Fragment fragment, FileAnalyzer fileAnalyzer) {
        this.fragment = fragment;
        this.fileAnalyzer = fileAnalyzer;
    }

    public ChooserManager makeChooser(int chooser, boolean isTempFile, ChooserListener chosenResourceCallback) {
        // Reads the fragment's activity, so the fragment must be attached when this runs.
        BChooserPreferences preferences = new BChooserPreferences(fragment.getActivity().getApplicationContext());
        ChosenResourceAdapter chosenResourceAdapter = new ChosenResourceAdapter(fileAnalyzer, chosenResourceCallback);
        BChooser bChooser;

        // Codes 291 and 294 get the image chooser, 292 and 295 the video chooser, and all other
        // codes the file chooser, which is built without the request code. isTempFile only changes
        // the folder setting for the image and video choosers.
        switch (chooser) {
            // image request codes
            case 291:
            case 294:
                if (isTempFile) {
                    preferences.setFolderName("freenetmail/photos");
                }
                bChooser = new ImageChooserManager(fragment, chooser, false);
                ((ImageChooserManager) bChooser).setImageChooserListener(chosenResourceAdapter);
                break;
            // video request codes
            case 292:
            case 295:
                if (isTempFile) {
                    preferences.setFolderName("freenetmail/videos");
                }
                bChooser = new VideoChooserManager(fragment, chooser, false);
                ((VideoChooserManager) bChooser).setVideoChooserListener(chosenResourceAdapter);
                break;
            default:
                bChooser = new FileChooserManager(fragment, false);
                ((FileChooserManager) bChooser).setFileChooserListener(chosenResourceAdapter);
                break;
        }

        // The same adapter is both the library listener and the manager's callback, so results
        // arriving through the library or through intent analysis both end up at
        // chosenResourceCallback.
        return new ChooserManager(bChooser, preferences, fileAnalyzer, chosenResourceAdapter);
    }
}
