/*
 * View model for the folder rename dialog. The input starts as the folder's current name, and
 * every text change updates both the input and a relay that says whether the OK button should be
 * enabled. Subscribers to that relay are collected in a CompositeDisposable and released on
 * dismiss. Confirming emits a new FolderModel when the name has changed and completes the observer
 * when it has not.
 */
package de.elnonix.mail.ui.editfolder;

import androidx.databinding.ObservableField;

import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.dialog.EditTextDialogViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import org.apache.commons.lang3.StringUtils;

/**
 * Dialog View model for edit folder name
 */
public class FolderEditDialogViewModel extends EditTextDialogViewModel {

    private final String title;
    private final String text;
    private final String negativeButtonText;
    private final String positiveButtonText;
    private final String inputHintText;
    private final Observer<DialogData<FolderModel>> observer;

    private final DialogData<FolderModel> dialogData;

    /**
     * True only while the input holds a character other than whitespace.
     */
    private final BehaviorRelay<Boolean> okButtonEnabled;
    /**
     * Holds every subscription made through subscribeToOkButtonEnabled so that dismiss can release
     * them all.
     */
    private final CompositeDisposable disposable;

    public FolderEditDialogViewModel(String title,
                                     String text,
                                     String negativeButtonText,
                                     String positiveButtonText,
                                     String inputHintText,
                                     Observer<DialogData<FolderModel>> observer,
                                     DialogData<FolderModel> dialogData) {
        this.title = title;
        this.text = text;
        this.negativeButtonText = negativeButtonText;
        this.positiveButtonText = positiveButtonText;
        this.inputHintText = inputHintText;
        this.observer = observer;
        this.dialogData = dialogData;

        // inputText is inherited, and a null folder name becomes "", so the field never starts as
        // null.
        this.inputText = new ObservableField<>(StringUtils.defaultString(dialogData.getData().folderName));
        // BehaviorRelay replays its latest value, so a new subscriber at once gets the current
        // state; an empty or blank starting name gives false, leaving OK disabled.
        okButtonEnabled = BehaviorRelay.createDefault(StringUtils.isNotBlank(inputText.get()));
        disposable = new CompositeDisposable();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    @Override
    public String getNeutralButtonText() {
        return null;
    }

    @Override
    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    @Override
    public String getInputHintText() {
        return inputHintText;
    }

    @Override
    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        inputText.set(s.toString());
        // The state is worked out again on each change, for example "  " gives false and "Work"
        // gives true.
        okButtonEnabled.accept(StringUtils.isNotBlank(inputText.get()));
    }

    @Override
    public void subscribeToOkButtonEnabled(Consumer<? super Boolean> observer) {
        // The subscription is kept so that dismiss can dispose it.
        disposable.add(okButtonEnabled.subscribe(observer));
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void neutral() { }

    /**
     * Emits the folder with the entered name, or completes if the name is unchanged
     */
    @Override
    public void confirm() {
        final FolderModel data = dialogData.getData();
        // The comparison is exact and null-safe. For example, "Inbox" typed over "Inbox"
        // completes, while "Inbox " differs because of the trailing space and is emitted.
        if (!StringUtils.equals(data.folderName, inputText.get())) {
            // The parent and folder ids stay the same, and only the name is taken from the input.
            observer.onNext(new FolderModel(data.parentFolderId, data.folderId, inputText.get()));
        } else {
            // Completion reports that no rename is needed; nothing is emitted in this case.
            observer.onComplete();
        }
    }

    @Override
    public void dismiss() {
        // CompositeDisposable disposes every subscription it holds, and it disposes straight away
        // any subscription added after this call.
        disposable.dispose();
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

}
