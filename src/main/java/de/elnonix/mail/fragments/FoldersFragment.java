/*
 * Shows the folder list of one mail account and lets the user open, create, rename and delete
 * folders. The values passed to newInstance are stored in the arguments. setupComponent reads them
 * back and builds a FoldersFragmentModule from them together with the three dialog observers, and
 * Dagger then fills the injected fields, including the view model and the create, rename and
 * delete mediators. Item callbacks launch a mediator, and each dialog observer turns an emitted
 * FolderModel into a view model completable. Rx subscriptions handed to the observers are
 * collected in one CompositeDisposable that onDestroy disposes, and failures end in
 * showErrorToUser.
 */
package de.elnonix.mail.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;

import de.elnonix.dagger2.app.DaggerFragment;
import de.elnonix.mail.MainActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.WriteEmailActivity;
import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.content.callbacks.EmailAccountsLoaded;
import de.elnonix.mail.content.callbacks.LoadEmailAccountsCallback;
import de.elnonix.mail.content.entities.EmailAccount;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.FoldersFragmentComponent;
import de.elnonix.mail.dagger.module.FoldersFragmentModule;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.dagger.qualifiers.CreateFolder;
import de.elnonix.mail.dagger.qualifiers.DeleteFolder;
import de.elnonix.mail.dagger.qualifiers.RenameFolder;
import de.elnonix.mail.databinding.FragmentFoldersBinding;
import de.elnonix.mail.fragments.clicklisteners.FolderItemClickListener;
import de.elnonix.mail.model.FolderRepositoryContent;
import de.elnonix.mail.tracking.IvwSurveyWrapper;
import de.elnonix.mail.tracking.ScreenTracking;
import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.common.errors.MailError;
import de.elnonix.mail.ui.editfolder.FolderModel;
import de.elnonix.mail.utils.ViewUtils;
import de.elnonix.mail.viewmodel.impl.FoldersListViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.RandomStringUtils;

public class FoldersFragment extends DaggerFragment<FoldersFragmentComponent, ActivityComponent> implements FolderItemClickListener {

    /**
     * Result extra under which a picked folder id is returned to a calling activity in
     * onFolderItemClicked; getComponentKeySuffix also reads this key from the arguments.
     */
    public static final String EXTRA_FOLDER_ID = "de.elnonix.mail.extras.FOLDER_ID";
    public static final String ARG_EMAIL = "de.elnonix.mail.args.EMAIL";
    public static final String ARG_SHOW_SYSTEM_FOLDERS = "de.elnonix.mail.args.SHOW_SYSTEM_FOLDERS";
    /**
     * These three keys are only written by newInstance and read back in setupComponent, so they
     * stay private.
     */
    private static final String ARG_FOLDER_ID = "de.elnonix.mail.args.FOLDER_ID";
    private static final String ARG_TITLE = "de.elnonix.mail.args.TITLE";
    private static final String ARG_SUBJECT = "de.elnonix.mail.args.SUBJECT";
    @Inject protected ScreenTracking screenTracking;
    @Inject IvwSurveyWrapper ivwSurveyWrapper;
    @Inject MailPreferences mailPreferences;
    @Inject FoldersListViewModel viewModel;
    @Inject ErrorHandler errorHandler;
    @Inject @CreateFolder ConfirmMediator<DialogData<FolderModel>> createFolderMediator;
    @Inject @RenameFolder ConfirmMediator<DialogData<FolderModel>> renameFolderMediator;
    @Inject @DeleteFolder ConfirmMediator<DialogData<FolderModel>> deleteFolderMediator;

    /**
     * Collects the subscriptions made by this fragment, including those handed in through each
     * observer's onSubscribe, and is disposed once in onDestroy; a disposed CompositeDisposable
     * disposes anything added later at once.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Subscribed to the view model's folder load stream in onViewCreated; loaded content is not
     * used here, only errors are reported.
     */
    private Observer<FolderRepositoryContent> fetchFolderObserver = new Observer<FolderRepositoryContent>() {

        @Override
        public void onSubscribe(Disposable d) {
            disposable.add(d);
        }

        @Override
        public void onNext(FolderRepositoryContent content) {

        }

        @Override
        public void onError(Throwable e) {
            showErrorToUser(e);
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Passed to FoldersFragmentModule in setupComponent; each emitted DialogData carries a
     * FolderModel whose parent id and name become a create request.
     */
    private Observer<DialogData<FolderModel>> createFolderObserver = new Observer<DialogData<FolderModel>>() {
        @Override
        public void onSubscribe(Disposable d) {
            disposable.add(d);
        }

        @Override
        public void onNext(DialogData<FolderModel> data) {
            FolderModel folderModel = data.getData();
            // Success needs no handling here; a failure is shown as a snackbar like every other
            // error.
            viewModel.createFolderCreateCompletable(folderModel.parentFolderId, folderModel.folderName)
                    .subscribe(() -> {
                        // Intentionally left empty.
                    }, throwable -> {
                        showErrorToUser(throwable);
                    });
        }

        @Override
        public void onError(Throwable e) {
            showErrorToUser(e);
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Same pattern as createFolderObserver, but sends the folder id and the new name to the rename
     * completable.
     */
    private Observer<DialogData<FolderModel>> renameFolderObserver = new Observer<DialogData<FolderModel>>() {
        @Override
        public void onSubscribe(Disposable d) {
            disposable.add(d);
        }

        @Override
        public void onNext(DialogData<FolderModel> data) {
            FolderModel folderModel = data.getData();
            viewModel.createFolderRenameCompletable(folderModel.folderId, folderModel.folderName)
                    .subscribe(() -> {
                        // Intentionally left empty.
                    }, throwable -> {
                        showErrorToUser(throwable);
                    });
        }

        @Override
        public void onError(Throwable e) {
            showErrorToUser(e);
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Deletion needs only the folder id; the name in the model is not read.
     */
    private Observer<DialogData<FolderModel>> deleteFolderObserver = new Observer<DialogData<FolderModel>>() {
        @Override
        public void onSubscribe(Disposable d) {
            disposable.add(d);
        }

        @Override
        public void onNext(DialogData<FolderModel> data) {
            FolderModel folderModel = data.getData();
            viewModel.createFolderDeleteCompletable(folderModel.folderId)
                    .subscribe(() -> {
                        // Intentionally left empty.
                    }, throwable -> {
                        showErrorToUser(throwable);
                    });
        }

        @Override
        public void onError(Throwable e) {
            showErrorToUser(e);
        }

        @Override
        public void onComplete() {

        }
    };

    public FoldersFragment() {
    }

    /**
     * Defaults are no system folders and an empty folder id, title and subject. setupComponent
     * defaults showSystemFolders to true only when the key is absent, which does not happen for
     * instances built by these factories.
     */
    public static FoldersFragment newInstance(String email) {
        return FoldersFragment.newInstance(email, false, "", "", "");
    }

    public static FoldersFragment newInstance(String email, boolean showSystemFolders, String folderId, String title) {
        return FoldersFragment.newInstance(email, showSystemFolders, folderId, title, "");
    }

    /**
     * Keeping the values in the arguments Bundle lets them survive fragment recreation and makes
     * them available to setupComponent.
     */
    public static FoldersFragment newInstance(String email, boolean showSystemFolders, String folderId, String title, String subject) {
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        args.putBoolean(ARG_SHOW_SYSTEM_FOLDERS, showSystemFolders);
        args.putString(ARG_FOLDER_ID, folderId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SUBJECT, subject);

        FoldersFragment fragment = new FoldersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The survey session is started again each time the fragment becomes visible.
        ivwSurveyWrapper.startSurveySession();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, so returning to this screen from another one counts as a new
        // view.
        screenTracking.trackScreenView(getActivity(), R.string.track_page_own_folders);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        FragmentFoldersBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_folders, container, false);
        binding.setViewModel(viewModel);
        binding.setClickHandler(this);
        View result = binding.getRoot();
        // The retry button lives inside the included error layout; a tap simply reloads through
        // fetchFolders.
        Button retryButton = (Button) binding.foldersError.findViewById(R.id.retryButton);
        retryButton.setOnClickListener(v -> fetchFolders());
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Title and counter are only set when hosted by MainActivity; another host activity keeps
        // its own title.
        if (activity instanceof MainActivity) {
            activity.setTitle(R.string.my_folders);
            ((MainActivity) activity).setCounter(0);
            setHasOptionsMenu(true);
        }
        // Repository errors and load errors both end in a snackbar; the subscriptions are made
        // first, then fetchFolders triggers the read.
        disposable.add(viewModel.subscribeToRepositoryErrors(this::showErrorToUser));
        viewModel.subscribeLoadFolders(fetchFolderObserver);
        fetchFolders();
    }

    @Override
    public void onDestroy() {
        // Cancels every subscription collected in disposable, including those passed to the four
        // observers.
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.folders, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_compose:
                // Compose first loads all stored accounts; only a non-empty list opens
                // WriteEmailActivity, and an empty list does nothing.
                EmailAccountsLoaded loadedCallback = new EmailAccountsLoaded() {
                    @Override
                    public void loadedAccountListWasNotEmpty(List<EmailAccount> emailAccounts) {
                        ComponentActivity activity = getActivity();
                        Intent intent = WriteEmailActivity.getLaunchIntent(activity, emailAccounts);
                        activity.startActivityForResult(intent, 2);
                    }

                    @Override
                    public void loadedAccountListWasEmpty() {

                    }
                };
                MailDatabaseHelper.queryForAll(getActivity(), EmailAccount.class, new LoadEmailAccountsCallback(loadedCallback));
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Maps any Throwable through ErrorHandler to a MailError and shows its user-facing message in
     * a snackbar anchored to this fragment's view.
     */
    private void showErrorToUser(Throwable throwable) {
        MailError error = errorHandler.convertToMailError(throwable);
        ViewUtils.showErrorSnackbar(getView(), error.userFriendlyMessage);
    }

    private void fetchFolders() {
        viewModel.read();
    }

    @Override
    protected void onInject(FoldersFragmentComponent component) {
        component.inject(this);
    }

    @Override
    public FoldersFragmentComponent setupComponent(ActivityComponent parentComponent) {
        // Reads back the values stored by newInstance; the defaults only apply when a key is
        // missing from the arguments.
        String email = getArguments().getString(ARG_EMAIL);
        boolean showSystemFolders = getArguments().getBoolean(ARG_SHOW_SYSTEM_FOLDERS, true);
        String folderId = getArguments().getString(ARG_FOLDER_ID, "");
        String title = getArguments().getString(ARG_TITLE, "");
        String subject = getArguments().getString(ARG_SUBJECT, "");
        // The module receives the fragment twice, the five argument values and the three dialog
        // observers; the IvwSurveyModule is built from the host activity.
        return parentComponent.plus(
                new FoldersFragmentModule(this, this, email, showSystemFolders, folderId, title, subject,
                        createFolderObserver, renameFolderObserver, deleteFolderObserver),
                new IvwSurveyModule(getActivity()));
    }

    @Override
    public void onFolderItemClicked(Folder folder) {
        // Inside MainActivity the chosen folder is saved in preferences and its mail list replaces
        // this fragment. In any other host the fragment acts as a folder picker: it returns the id
        // as EXTRA_FOLDER_ID with RESULT_OK and finishes the activity.
        if (getActivity() instanceof MainActivity) {
            mailPreferences.setSelectedFolderId(folder.folderId);
            ((MainActivity) getActivity()).setContentFragment(InboxFragment.newInstance(folder));
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_FOLDER_ID, folder.folderId);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    protected String getComponentKeySuffix() {
        // Returns the EXTRA_FOLDER_ID argument, or a new random 10-character string when that key
        // is absent, so instances without it get distinct component keys.
        return getArguments().getString(EXTRA_FOLDER_ID, RandomStringUtils.random(10));
    }

    @Override
    public void onFolderItemRename(Folder oldFolder) {
        // Pre-fills the rename dialog with the folder's id and current title; the first argument
        // stays empty.
        renameFolderMediator.launch(new FolderModel("", oldFolder.folderId, oldFolder.title));
    }

    @Override
    public void onFolderItemDelete(Folder folder) {
        // Only the folder id is passed; the other two values stay empty.
        deleteFolderMediator.launch(new FolderModel("", folder.folderId, ""));
    }

    @Override
    public void onFolderItemCreate(Folder parentFolder) {
        // Creates a subfolder: the parent's id goes first, and the folder id and name start empty.
        createFolderMediator.launch(new FolderModel(parentFolder.folderId, "", ""));
    }

    @Override
    public void onFolderItemCreate() {
        // Top-level variant that uses "INBOX" as the parent id.
        createFolderMediator.launch(new FolderModel("INBOX", "", ""));
    }
}
