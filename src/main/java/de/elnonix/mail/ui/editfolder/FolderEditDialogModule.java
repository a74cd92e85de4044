/*
 * Dagger module that holds the texts, the input hint, the folder data and the observer for
 * renaming a folder, and builds a FolderEditDialogViewModel when a DialogViewModel is requested.
 * The provider method takes no arguments from the graph.
 */
package de.elnonix.mail.ui.editfolder;

import dagger.Provides;

import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.dialog.DialogModule;
import de.elnonix.mail.ui.common.dialog.DialogViewModel;

import io.reactivex.Observer;

@dagger.Module
public class FolderEditDialogModule implements DialogModule {

    private final String title;
    private final String text;
    private final String negativeButtonText;
    private final String positiveButtonText;
    private final String inputHintText;
    /**
     * transient leaves the observer out of Java serialization, so a copy restored that way would
     * hold null.
     */
    private transient final Observer<DialogData<FolderModel>> observer;

    private final DialogData<FolderModel> data;

    public FolderEditDialogModule(String title, String text, String negativeButtonText, String positiveButtonText, String inputHintText, DialogData<FolderModel> data, Observer<DialogData<FolderModel>> observer) {
        this.title = title;
        this.text = text;
        this.negativeButtonText = negativeButtonText;
        this.positiveButtonText = positiveButtonText;
        this.inputHintText = inputHintText;
        this.data = data;
        this.observer = observer;
    }

    @Provides
    public DialogViewModel providesEditTextDialogViewModel() {
        // A new view model is built on each call, and its input starts with the folder's current
        // name.
        return new FolderEditDialogViewModel(title, text, negativeButtonText, positiveButtonText, inputHintText, observer, data);
    }
}
