/*
 * Variant of the DialogFragment in this package that shows a text-input dialog backed by an
 * EditTextDialogViewModel. getInstance stores the DialogModule under this class's own key.
 * onCreateDialog injects dialogViewModel through a FolderEditDialogModule subcomponent, inflates
 * the edit-text layout and adds the buttons whose text is non-empty. It then asks for the soft
 * keyboard, shows the dialog and ties the positive button's enabled state to the view model. It
 * overrides onCreateDialog without calling the parent's version, so the parent's layout and
 * injection never run here.
 */
package de.elnonix.mail.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.mail.R;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.databinding.FragmentEditTextDialogBinding;
import de.elnonix.mail.ui.editfolder.FolderEditDialogModule;

import javax.inject.Inject;

import org.apache.http.util.TextUtils;

public class EditTextDialogFragment extends DialogFragment {

    /**
     * A separate key from the parent's; getInstance and createComponentAndInject here both use it,
     * so the parent's key is never filled for this class.
     */
    private static final String DIALOG_MODULE = EditTextDialogFragment.class.getSimpleName() + "_dialog_module";

    /**
     * Hides the parent's field of the same name, and only this field is injected for this class.
     */
    @Inject
    public DialogViewModel dialogViewModel;

    public static EditTextDialogFragment getInstance(DialogModule dialogModule) {
        Bundle arguments = new Bundle(1);
        arguments.putSerializable(DIALOG_MODULE, dialogModule);

        EditTextDialogFragment fragment = new EditTextDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        createComponentAndInject();

        FragmentEditTextDialogBinding dialogBinding = DataBindingUtil
                .inflate(getActivity().getLayoutInflater(), R.layout.fragment_edit_text_dialog, null, false);

        // Class.cast throws ClassCastException unless the injected view model is an
        // EditTextDialogViewModel, so the module must bind one.
        EditTextDialogViewModel editTextDialogViewModel = EditTextDialogViewModel.class.cast(dialogViewModel);
        dialogBinding.setViewModel(editTextDialogViewModel);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), getTheme());
        alertDialogBuilder.setView(dialogBinding.getRoot());

        if (!TextUtils.isEmpty(dialogViewModel.getTitle())) {
            alertDialogBuilder.setTitle(dialogViewModel.getTitle());
        }

        if (!TextUtils.isEmpty(dialogViewModel.getNeutralButtonText())) {
            alertDialogBuilder.setNeutralButton(dialogViewModel.getNeutralButtonText(),
                    (dialogInterface, buttonId) -> dialogViewModel.neutral());
        }

        if (!TextUtils.isEmpty(dialogViewModel.getNegativeButtonText())) {
            alertDialogBuilder.setNegativeButton(dialogViewModel.getNegativeButtonText(),
                    (dialogInterface, buttonId) -> dialogViewModel.dismiss());
        }

        if (!TextUtils.isEmpty(dialogViewModel.getPositiveButtonText())) {
            alertDialogBuilder.setPositiveButton(dialogViewModel.getPositiveButtonText(),
                    (dialogInterface, buttonId) -> dialogViewModel.confirm());
        }

        AlertDialog dialog = alertDialogBuilder.create();
        // getWindow can return null; when a window exists, the keyboard is requested as the dialog
        // appears so the user can type at once.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        setCancelable(dialogViewModel.isCancelable());
        // The dialog is shown before the button is wired because AlertDialog sets up its buttons
        // only then, and getButton would return null earlier. The positive text must be non-empty,
        // because a method reference on a null button throws NullPointerException.
        dialog.show();
        // The button's setEnabled is passed as the consumer, so each Boolean the view model emits
        // enables or disables the OK button.
        editTextDialogViewModel.subscribeToOkButtonEnabled(dialog.getButton(Dialog.BUTTON_POSITIVE)::setEnabled);
        return dialog;
    }

    /**
     * Only FolderEditDialogModule is handled; any other module type, or null, leaves
     * dialogViewModel unset.
     */
    private void createComponentAndInject() {
        DialogModule dialogModule = (DialogModule) getArguments().getSerializable(DIALOG_MODULE);
        if (dialogModule instanceof FolderEditDialogModule) {
            ActivityComponent activityComponent =
                    ComponentFinder.findComponent(getActivity());
            activityComponent.plus((FolderEditDialogModule) dialogModule).inject(this);
        }
    }

}
