/*
 * Lists mail providers to choose from when adding an account. Each start subscribes to the
 * injected Single of providers, fills the list with a MailProviderAdapter and then reapplies any
 * scroll state saved earlier. Tapping a provider puts it in the arguments of a new
 * AddAccountAuthFragment under MailProvider's canonical name, which that fragment reads back, and
 * asks the activity to show it. Subscriptions share one CompositeDisposable that is cleared on a
 * fetch error and on view destruction.
 */
package de.elnonix.mail.fragments.mailproviders;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.common.base.Optional;

import de.elnonix.dagger2.app.DaggerListFragment;
import de.elnonix.mail.AddEmailAccountActivity;
import de.elnonix.mail.R;
import de.elnonix.mail.adapters.MailProviderAdapter;
import de.elnonix.mail.content.entities.MailProvider;
import de.elnonix.mail.dagger.component.ActivityComponent;
import de.elnonix.mail.dagger.component.AddAccountFragmentComponent;
import de.elnonix.mail.dagger.module.AddAccountModule;
import de.elnonix.mail.dagger.qualifiers.MailProviders;
import de.elnonix.mail.ui.common.errors.ErrorHandler;
import de.elnonix.mail.ui.common.errors.MailError;
import de.elnonix.mail.utils.Utils;
import de.elnonix.mail.utils.ViewUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class AddAccountSelectMailProviderFragment extends DaggerListFragment<AddAccountFragmentComponent, ActivityComponent>
		implements AdapterView.OnItemClickListener {

	/**
	 * Saved-state key for the parcelable state of the ListView.
	 */
	public static final String NAME_LIST_SAVED_INSTANCE =
			AddAccountSelectMailProviderFragment.class.getCanonicalName() +
			                                           "_list_instance";

	@Inject
	ErrorHandler errorHandler;
	@Inject @MailProviders Single<MailProvider[]> fetchMailProviders;

	/**
	 * Kept from onViewStateRestored until the first successful fetch, because it is applied only
	 * after the adapter is set. It is then cleared so later fetches do not jump back to it.
	 */
	private Optional<Parcelable> mListState = Optional.absent();
	private CompositeDisposable disposable = new CompositeDisposable();

	@Override
	public void onStart() {
		super.onStart();

		// Subscribes again on every start, so a stop and start with the view still alive fetches
		// again and replaces the adapter.
		fetchMailProviders.subscribe(
				new SingleObserver<MailProvider[]>() {
					@Override
					public void onSubscribe(Disposable d) {
						disposable.add(d);
					}

					@Override
					public void onSuccess(MailProvider[] providers) {
						setListAdapter(new MailProviderAdapter(getActivity(), providers));

						if (mListState.isPresent()) {
							getListView().onRestoreInstanceState(mListState.get());
							mListState = Optional.absent();
						}
					}

					@Override
					public void onError(Throwable e) {
						// A failed fetch shows a snackbar and clears the collected subscriptions;
						// the list stays as it was until the next start.
						MailError mailError = errorHandler.convertToMailError(e);
						ViewUtils.showErrorSnackbar(getView(), mailError.userFriendlyMessage);
						disposable.clear();
					}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ListView list = getListView();
		list.setOnItemClickListener(this);
		list.setBackgroundColor(getResources().getColor(android.R.color.white));
		list.setSelector(R.drawable.green_selector_with_white_background);
		list.setDivider(getResources().getDrawable(R.drawable.mailbox_list_divider));
		list.setDividerHeight((int)getResources().getDimension(R.dimen.divider_height));

		// add footer
		TextView footer = new TextView(getActivity());
		footer.setGravity(Gravity.CENTER);
		footer.setText(R.string.provider_list_info_text);
		footer.setPadding(40, 20, 40, 20);
		footer.setBackgroundColor(getResources().getColor(R.color.light_gray));
		footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// The footer is added as not selectable, so tapping it does not reach onItemClick and the
		// cast below only ever sees provider rows.
		getListView().addFooterView(footer, null, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		MailProvider provider = (MailProvider) parent.getItemAtPosition(position);

		Bundle args = new Bundle();
		args.putParcelable(MailProvider.class.getCanonicalName(), provider);

		// The activity must be an AddEmailAccountActivity, or the cast on the next line fails.
		Fragment fragment = new AddAccountAuthFragment();
		fragment.setArguments(args);
		((AddEmailAccountActivity) getActivity()).showFragment(fragment, true);
	}

	@Override
	public void onDestroyView() {
		// A running fetch is dropped together with the view; the next onStart subscribes again
		// for the new view.
		disposable.clear();

		super.onDestroyView();
	}

	@Override
	public void onViewStateRestored(final Bundle savedInstanceState) {
		Bundle state = Utils.nvl(savedInstanceState, new Bundle());
		// Optional.fromNullable leaves mListState absent when the bundle holds no list state, as
		// on first creation.
		mListState = Optional.fromNullable(state.getParcelable(NAME_LIST_SAVED_INSTANCE));
		super.onViewStateRestored(state);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		// Without a view, for example when state is saved after onDestroyView, both the superclass
		// save and the list state are skipped, because getListView needs the view.
		if (getView() != null) {
			super.onSaveInstanceState(outState);
			outState.putParcelable(NAME_LIST_SAVED_INSTANCE, getListView().onSaveInstanceState());
		}
	}

	@Override
	protected void onInject(final AddAccountFragmentComponent component) {
		component.inject(this);
	}

	@Override
	public AddAccountFragmentComponent setupComponent(final ActivityComponent component) {
		// Builds this fragment's subcomponent from the activity component with AddAccountModule,
		// the same module the login fragment uses.
		return component.plus(new AddAccountModule());
	}
}
