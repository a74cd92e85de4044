/*
 * Provides the objects for the account list screen to the fragment subcomponent. The fragment
 * passed at construction supplies the host activity, content resolver, fragment manager and string
 * resources. The view model is built from an adapter, a repository, the delete-result stream, an
 * add-account action and an account recovery mediator. The adapter starts from a new empty
 * repository content and the delete-confirmation mediator. The repository reads locally and is
 * backed by a remote API repository. Providers that call fragment getters need the fragment
 * attached to its activity.
 */
package de.elnonix.mail.ui.editemailaccount;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.Provides;

import de.elnonix.mail.R;
import de.elnonix.mail.account.Cid;
import de.elnonix.mail.account.SelectedEmailAddress;
import de.elnonix.mail.adapters.EditEmailAccountsAdapter;
import de.elnonix.mail.client.ApiClient;
import de.elnonix.mail.client.ObservableEmailAccountRemoteRepository;
import de.elnonix.mail.content.Provider;
import de.elnonix.mail.content.Store;
import de.elnonix.mail.fragments.clicklisteners.AddAction;
import de.elnonix.mail.fragments.clicklisteners.AddEmailAccountAction;
import de.elnonix.mail.model.EmailAccountModel;
import de.elnonix.mail.model.EmailAccountRepositoryContent;
import de.elnonix.mail.model.RepositoryContent;
import de.elnonix.mail.provider.EmailAccountRepository;
import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.editemailaccount.deleteConfirmDialog.DeleteEmailAccountConfirmMediator;

import io.reactivex.Observable;

@dagger.Module
public class EditEmailAccountsModule {

	private final EditEmailAccountsFragment fragment;

	public EditEmailAccountsModule(EditEmailAccountsFragment fragment) {
		this.fragment = fragment;
	}

	@Provides
	public EditEmailAccountsAdapter providesEditEmailAccountsAdapter(RepositoryContent<EmailAccountModel> repoContent,
															  ConfirmMediator<DialogData<SelectedEmailAccountModel>> confirmMediator) {
		// The adapter receives the delete-confirmation mediator from providesConfirmMediator and
		// the content object from providesEditEmailAccountRepo.
		return new EditEmailAccountsAdapter((AppCompatActivity)fragment.getActivity(), confirmMediator, repoContent);
	}

	@Provides
	public RepositoryContent<EmailAccountModel> providesEditEmailAccountRepo() {
		return new EmailAccountRepositoryContent();
	}

	@Provides
	public EmailAccountRepository providesEmailAccountRepository(ObservableEmailAccountRemoteRepository remoteRepository) {
		// The local repository reads through the activity's ContentResolver and is given the
		// remote repository for API calls.
		return new EmailAccountRepository(fragment.getActivity().getContentResolver(), remoteRepository);
	}

	@Provides
	public ObservableEmailAccountRemoteRepository providesObservableEmailAccountApiCall(ApiClient apiClient,
																				 Provider<Cid> cidProvider) {
		return new ObservableEmailAccountRemoteRepository(apiClient, cidProvider);
	}

	@Provides
	public EditEmailAccountsListViewModel providesEditEmailAccountsListViewModel(EditEmailAccountsAdapter adapter,
																		  EmailAccountRepository emailAccountRepository,
																		  Observable<DialogData<SelectedEmailAccountModel>> deleteAccountObservable,
																		  AddAction addAccount,
																		  AccountRecoveryMediator accountRecoveryMediator) {
		// The view model gets EmailAccountRepository as its generic Repository. The delete stream
		// is the binding supplied by the activity module.
		return new EditEmailAccountsListViewModel(adapter, emailAccountRepository, deleteAccountObservable,
                addAccount, accountRecoveryMediator);
	}

	@Provides
	public LinearLayoutManager providesLinearLayoutManager() {
		return new LinearLayoutManager(fragment.getActivity());
	}

	@Provides
	public DividerItemDecoration providesDividerItemDecoration(LinearLayoutManager layoutManager) {
		// The divider copies the layout manager's orientation at creation time; for
		// LinearLayoutManager(Context) that orientation is vertical.
		return new DividerItemDecoration(fragment.getActivity(), layoutManager.getOrientation());
	}

	@Provides
	public ConfirmMediator<DialogData<SelectedEmailAccountModel>> providesConfirmMediator() {
		// Title, message and button labels are resolved from string resources when the mediator is
		// built, and its dialogs use the fragment's FragmentManager.
		return new DeleteEmailAccountConfirmMediator(fragment.getFragmentManager(), fragment.getString(R.string.delete_account_title),
				fragment.getString(R.string.delete_account_confirm_text), fragment.getString(R.string.yes), fragment.getString(R.string.no));
	}

	@Provides
	public AddAction providesEmailAccountClickListener(EditEmailAccountsTracking tracking) {
		// The add action keeps a reference to the fragment itself along with tracking.
		return new AddEmailAccountAction(fragment, tracking);
	}

	@Provides
	public AccountRecoveryMediator providesAccountRecoveryMediator(Context context,
													  Store<SelectedEmailAddress> selectedEmailAddressStore) {
		return new AccountRecoveryMediator(context, selectedEmailAddressStore);
	}
}
