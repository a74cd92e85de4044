/*
 * Dagger module that holds the folder deletion texts, the folder data and the observer, and builds
 * a FolderDeleteDialogViewModel from them when a DialogViewModel is requested. The binding needs
 * nothing from the graph.
 */
package de.elnonix.mail.ui.editfolder;

import dagger.Provides;

import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.dialog.DialogModule;
import de.elnonix.mail.ui.common.dialog.DialogViewModel;

import io.reactivex.Observer;

@dagger.Module
public class FolderDeleteDialogModule implements DialogModule {

    private final String title;

    private final String text;

    private final String negativeButtonText;

    private final String positiveButtonText;

    /**
     * transient leaves the observer out of Java serialization, so a copy restored that way has a
     * null observer.
     */
    private transient final Observer<DialogData<FolderModel>> observer;

    private final DialogData<FolderModel> data;

    public FolderDeleteDialogModule(String title, String text, String negativeButtonText, String positiveButtonText, DialogData<FolderModel> data, Observer<DialogData<FolderModel>> observer) {
        this.title = title;
        this.text = text;
        this.negativeButtonText = negativeButtonText;
        this.positiveButtonText = positiveButtonText;
        this.data = data;
        this.observer = observer;
    }
    @Provides
    public DialogViewModel providesDialogViewModel() {
        // A new view model is built on each call, and it carries no neutral text.
        return new FolderDeleteDialogViewModel(title, text, negativeButtonText, positiveButtonText, observer, data);
    }
}
