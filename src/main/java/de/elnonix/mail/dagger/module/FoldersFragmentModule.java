package de.elnonix.mail.dagger.module;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mail.R;
import de.elnonix.mail.adapters.FolderRecyclerAdapter;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.ObservableFolderListApiCall;
import de.elnonix.mail.dagger.qualifiers.CreateFolder;
import de.elnonix.mail.dagger.qualifiers.DeleteFolder;
import de.elnonix.mail.dagger.qualifiers.RenameFolder;
import de.elnonix.mail.fragments.clicklisteners.FolderItemClickListener;
import de.elnonix.mail.model.FolderRepositoryContent;
import de.elnonix.mail.provider.OwnFoldersRepository;
import de.elnonix.mail.provider.Repository;
import de.elnonix.mail.ui.common.ChildView;
import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.editfolder.FolderDeleteConfirmMediator;
import de.elnonix.mail.ui.editfolder.FolderModel;
import de.elnonix.mail.ui.editfolder.FolderNameConfirmMediator;
import de.elnonix.mail.viewmodel.impl.FoldersListViewModel;

import io.reactivex.Observer;

/**
 * Holds per-fragment values that the graph does not carry: the account address, folder filter,
 * view model texts and dialog observers. It passes them to the objects it provides.
 */
@Module
public class FoldersFragmentModule {

    private final Fragment fragment;
    private final LayoutInflater layoutInflater;
    private final FolderItemClickListener itemClickListener;
    private final String email;
    private final boolean showSystemFolders;
    private final String doNotShowFolderId;
    private final String title;
    private final String subject;

    private final Observer<DialogData<FolderModel>> createFolderObserver;
    private final Observer<DialogData<FolderModel>> renameFolderObserver;
    private final Observer<DialogData<FolderModel>> deleteFolderObserver;

    /**
     * Creates an instance of this module.
     *
     * @param fragment          host fragment, used for its layout inflater, strings and fragment manager
     * @param email             an address specification
     * @param title             title handed to the view model
     * @param subject           subject handed to the view model
     * @param doNotShowFolderId id of a folder that is not to be shown
     */
    public FoldersFragmentModule(Fragment fragment, FolderItemClickListener itemClickListener, String email,
        boolean showSystemFolders, String doNotShowFolderId, String title, String subject,
        Observer<DialogData<FolderModel>> createFolderObserver, Observer<DialogData<FolderModel>> renameFolderObserver,
        Observer<DialogData<FolderModel>> deleteFolderObserver) {
        this.fragment = fragment;
        // Read once here, so the fragment must be able to supply an inflater when the module is
        // built. Every adapter from this module shares that inflater.
        this.layoutInflater = fragment.getLayoutInflater();
        this.itemClickListener = itemClickListener;
        this.email = email;
        this.showSystemFolders = showSystemFolders;
        this.doNotShowFolderId = doNotShowFolderId;
        this.title = title;
        this.subject = subject;
        this.createFolderObserver = createFolderObserver;
        this.renameFolderObserver = renameFolderObserver;
        this.deleteFolderObserver = deleteFolderObserver;
    }

    /**
     * Provides a view model that relates data management with a corresponding
     * view control unit.
     *
     * @param apiClient  a client used in view model for API calls
     * @param adapter    an adapter providing folder items to the list
     * @param repository a repository providing folder data
     * @return {@link FoldersListViewModel}
     */
    @Provides
    public FoldersListViewModel providesFoldersFragmentViewModel(final ApiClient apiClient, final
    FolderRecyclerAdapter
            adapter, final Repository<String, FolderRepositoryContent> repository) {
        // Tells the view model which child view to show for each list state: empty, error, loading
        // or the regular list.
        final ChildView childViewIds = new ChildView() {
            @Override
            public int emptyChildResId() {
                return R.id.folders_empty;
            }

            @Override
            public int errorChildResId() {
                return R.id.folders_error;
            }

            @Override
            public int progressChildResId() {
                return R.id.folders_loading;
            }

            @Override
            public int regularChildResId() {
                return R.id.folders_regular;
            }
        };
        // The constructor's title and subject go to the view model, not the dialog titles used
        // below.
        return new FoldersListViewModel(apiClient, adapter, repository, childViewIds, title, subject, email);
    }

    /**
     * Confirm mediator to ask the user for confirmation.
     *
     * @return {@link FolderNameConfirmMediator}
     */
    @Provides
    @CreateFolder
    public ConfirmMediator<DialogData<FolderModel>> providesCreateFolderConfirmMediator() {
        // Strings are resolved when the mediator is provided, not when the module is built, so the
        // fragment needs its resources at that point. Create and rename differ only in title and
        // observer.
        final String title = fragment.getString(R.string.action_folder_create);
        final String message = fragment.getString(R.string.please_set_a_folder_name);
        final String positive = fragment.getString(R.string.ok);
        final String negative = fragment.getString(R.string.cancel);
        final String hint = fragment.getString(R.string.folder_name);
        return new FolderNameConfirmMediator(fragment.getFragmentManager(), title, message, positive, negative,
                hint,
                createFolderObserver);
    }

    /**
     * Uses the same texts as create. A separate qualifier is needed because both bindings have one
     * type, which Dagger would otherwise reject as a duplicate.
     */
    @Provides
    @RenameFolder
    public ConfirmMediator<DialogData<FolderModel>> providesRenameFolderConfirmMediator() {
        final String title = fragment.getString(R.string.action_folder_rename);
        final String message = fragment.getString(R.string.please_set_a_folder_name);
        final String positive = fragment.getString(R.string.ok);
        final String negative = fragment.getString(R.string.cancel);
        final String hint = fragment.getString(R.string.folder_name);
        return new FolderNameConfirmMediator(fragment.getFragmentManager(), title, message, positive, negative,
                hint,
                renameFolderObserver);
    }

    /**
     * Has its own confirmation text and no hint, since the delete mediator takes none. Answers go
     * to deleteFolderObserver.
     */
    @Provides
    @DeleteFolder
    public ConfirmMediator<DialogData<FolderModel>> providesDeleteFolderConfirmMediator() {
        final String title = fragment.getString(R.string.action_folder_delete);
        final String message = fragment.getString(R.string.delete_folder_confirm_text);
        final String positive = fragment.getString(R.string.ok);
        final String negative = fragment.getString(R.string.cancel);
        return new FolderDeleteConfirmMediator(fragment.getFragmentManager(), title, message, positive,
                negative,
                deleteFolderObserver);
    }

    /**
     * A folders adapter provider.
     *
     * @return {@link FolderRecyclerAdapter}
     */
    @Provides
    public FolderRecyclerAdapter providesFolderRecyclerAdapter() {
        // Builds a new adapter per call, using the inflater captured at construction and the
        // module's click listener.
        return new FolderRecyclerAdapter(layoutInflater, itemClickListener);
    }

    /**
     * Provides the folder repository.
     *
     * @param context context whose content resolver is used
     * @param remote  API call fetching the folder list
     * @return {@link OwnFoldersRepository}
     */
    @Provides
    public Repository<String, FolderRepositoryContent> provideFolderRepository(final Context
            context, final
            ObservableFolderListApiCall remote) {
        // Only the context's content resolver is used. The address, the system-folder flag and the
        // excluded folder id come from the module, so the filter is fixed per module instance.
        return new OwnFoldersRepository(context.getContentResolver(), remote, email, showSystemFolders,
                doNotShowFolderId);
    }

    /**
     * Uses the same address as the repository above.
     */
    @Provides
    public ObservableFolderListApiCall providesObservableFolderListApiCall(final ApiClient apiClient) {
        return new ObservableFolderListApiCall(apiClient, email);
    }

}
