/*
 * Shows the email accounts in a RecyclerView and wires the list view model to loading, error
 * display and confirmed deletions. Fields are injected through a subcomponent that setupComponent
 * derives from the activity component. onStart creates all subscriptions in one container, onStop
 * clears them, and onDestroy disposes both the container and the view model.
 */
package de.elnonix.mail.ui.editemailaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.dagger2.app.DaggerFragment;
import de.elnonix.mail.R;
import de.elnonix.mail.databinding.FragmentEditEmailAccountsBinding;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class EditEmailAccountsFragment extends DaggerFragment<EditEmailAccountsFragmentComponent, EditEmailAccountsActivityComponent> {

	@Inject
	EditEmailAccountsListViewModel viewModel;

	@Inject
	LinearLayoutManager layoutManager;

	@Inject
	DividerItemDecoration dividerItemDecoration;

	@Inject
	EditEmailAccountsTracking tracking;

	@Inject
	ErrorHandler errorHandler;

	/**
	 * Cleared in onStop rather than disposed, because a disposed CompositeDisposable immediately
	 * disposes anything added later, which would break the next onStart.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	private RecyclerView recyclerView;

	public EditEmailAccountsFragment() { }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The last argument is false, so the layout is not attached here; the fragment framework
		// attaches the returned root view.
		FragmentEditEmailAccountsBinding binding = DataBindingUtil.inflate(
				inflater, R.layout.fragment_edit_email_accounts, container, false);

		recyclerView = binding.emailAccountsRecyclerView;
		recyclerView.addItemDecoration(dividerItemDecoration);
		recyclerView.setLayoutManager(layoutManager);

		binding.setViewModel(viewModel);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	private void showErrorSnackbar(Throwable error) {
		ViewUtils.showErrorSnackbar(getActivity(), errorHandler.getUserFriendlyErrorMessage(error));
	}

	@Override
	public void onStart() {
		super.onStart();
		tracking.trackViewStart(getActivity());

		// Each repository emission replaces the adapter's content and ends the refresh state.
		disposables.add(viewModel.loadEmailAccounts(viewModel::updateViewsWithNewContent));
		// On a repository error the refresh state is ended too, so the list does not stay in
		// loading mode.
		disposables.add(viewModel.subscribeToRepositoryErrors(e -> {
			showErrorSnackbar(e);
			viewModel.finishLoading();
		}));
		// Each confirmed delete adds its own deletion to the same container, so onStop also
		// cancels deletions still running. On failure the row at the recorded position is reset
		// before the error is shown.
		disposables.add(viewModel.subscribeToDeleteAccount(dialogData ->
						disposables.add(viewModel.deleteEmail(dialogData.getData())
								.subscribe(() -> {
						}, e -> {
							viewModel.resetEmail(dialogData.getData().position);
							showErrorSnackbar(e);
						}))));
	}

	@Override
	public void onStop() {
		disposables.clear();
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// The layout manager and decoration are fragment fields reused by the next onCreateView.
		// They are detached first because setLayoutManager throws if the manager is still attached
		// to another RecyclerView.
		recyclerView.removeItemDecoration(dividerItemDecoration);
		recyclerView.setLayoutManager(null);
		recyclerView = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		disposables.dispose();
		viewModel.dispose();
		super.onDestroy();
	}

	@Override
	protected void onInject(EditEmailAccountsFragmentComponent component) {
		component.inject(this);
	}

	@Override
	public EditEmailAccountsFragmentComponent setupComponent(EditEmailAccountsActivityComponent parentComponent) {
		return parentComponent.plus(new EditEmailAccountsModule(this));
	}

}
