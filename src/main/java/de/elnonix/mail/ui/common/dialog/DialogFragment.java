/*
 * Shows an alert dialog whose title, body and buttons all come from an injected DialogViewModel. A
 * caller builds the fragment with getInstance and passes a serializable DialogModule, which is
 * stored in the arguments bundle. onCreateDialog first reads that module back and uses it to pick
 * a Dagger subcomponent that fills dialogViewModel. It then inflates the bound layout and adds
 * only the buttons whose text is non-empty. Each button click goes to the matching view model
 * call, and cancelability also comes from the view model.
 */
package de.elnonix.mail.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.mail.R;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.databinding.FragmentDialogBinding;
import de.elnonix.mail.ui.editemailaccount.EditEmailAccountsActivityComponent;
import de.elnonix.mail.ui.editemailaccount.deleteConfirmDialog.DeleteAccountDialogModule;
import de.elnonix.mail.ui.editfolder.FolderDeleteDialogModule;
import de.elnonix.mail.ui.navigation.retrydialog.ReloadConfirmDialogModule;

import javax.inject.Inject;

import org.apache.http.util.TextUtils;

public class DialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Bundle key for the module, built from the class's simple name, so it reads
     * "DialogFragment_dialog_module".
     */
    private static final String DIALOG_MODULE = DialogFragment.class.getSimpleName() + "_dialog_module";

    @Inject
    public DialogViewModel dialogViewModel;

    /**
     * The module goes into the arguments rather than a field because the platform restores
     * arguments when it re-creates the fragment; this is why the module must be Serializable.
     */
    public static DialogFragment getInstance(DialogModule dialogModule) {
        Bundle arguments = new Bundle(1);
        arguments.putSerializable(DIALOG_MODULE, dialogModule);

        DialogFragment fragment = new DialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Injection must run first, because every later line reads dialogViewModel and that field
        // is unset until the subcomponent fills it.
        createComponentAndInject();

        // The layout is inflated without a parent because the AlertDialog takes ownership of the
        // view through setView.
        FragmentDialogBinding dialogBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.fragment_dialog, null, false);

        dialogBinding.setViewModel(dialogViewModel);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), getTheme());
        alertDialogBuilder.setView(dialogBinding.getRoot());

        // TextUtils.isEmpty is true for both null and "", so a view model that returns either
        // leaves out that title or button.
        if (!TextUtils.isEmpty(dialogViewModel.getTitle())) {
            alertDialogBuilder.setTitle(dialogViewModel.getTitle());
        }

        // Clicks map to view model calls: the neutral button calls neutral(), the negative button
        // calls dismiss() and the positive button calls confirm().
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
        // Set on the fragment so that back presses and outside taps follow the view model's
        // isCancelable.
        setCancelable(dialogViewModel.isCancelable());
        return dialog;
    }

    /**
     * Picks the injector by the module's runtime type. DeleteAccountDialogModule uses the
     * EditEmailAccountsActivityComponent found from the activity, while the reload and
     * folder-delete modules use the ActivityComponent. The module must be one of these three
     * types; for any other type, or for null, no branch runs and dialogViewModel stays unset.
     */
    private void createComponentAndInject() {
        DialogModule dialogModule = (DialogModule) getArguments().getSerializable(DIALOG_MODULE);
        if (dialogModule instanceof DeleteAccountDialogModule) {
            EditEmailAccountsActivityComponent editEmailAccountActivityComponent =
                    ComponentFinder.findComponent(getActivity());
            editEmailAccountActivityComponent.plus((DeleteAccountDialogModule) dialogModule).inject(this);
        }else if (dialogModule instanceof ReloadConfirmDialogModule){
            ActivityComponent activityComponent =
                    ComponentFinder.findComponent(getActivity());
            activityComponent.plus((ReloadConfirmDialogModule) dialogModule).inject(this);
        }else if(dialogModule instanceof FolderDeleteDialogModule) {
            ActivityComponent activityComponent =
                    ComponentFinder.findComponent(getActivity());
            activityComponent.plus((FolderDeleteDialogModule) dialogModule).inject(this);
        }
    }

}
