/*
 * Lists e-mail accounts from a RepositoryContent in a RecyclerView. Each row is bound to an
 * EmailAccountCellViewModel built from the account's address, name, deletable flag, its position
 * and a shared confirm mediator. updateRepoContent keeps the same repository object: it notifies
 * the list of the count change, dismisses the held repository and loads the new content's raw data
 * into it. A bind that carries a payload does not rebuild the view model; it only toggles the
 * account spinner on the view model already attached.
 */
package de.elnonix.mail.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.mail.R;
import de.elnonix.mail.databinding.ListItemEmailAccountsCellBinding;
import de.elnonix.mail.model.EmailAccountModel;
import de.elnonix.mail.model.RepositoryContent;
import de.elnonix.mail.ui.common.dialog.ConfirmMediator;
import de.elnonix.mail.ui.common.dialog.DialogData;
import de.elnonix.mail.ui.editemailaccount.EmailAccountCellViewModel;
import de.elnonix.mail.ui.editemailaccount.SelectedEmailAccountModel;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class EditEmailAccountsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class EditEmailAccountCellViewHolder extends RecyclerView.ViewHolder {

        public final ListItemEmailAccountsCellBinding binding;

	    public EditEmailAccountCellViewHolder(final ListItemEmailAccountsCellBinding binding) {
		    super(binding.getRoot());
		    this.binding = binding;
	    }
    }


    private final LayoutInflater layoutInflater;
    private final RepositoryContent<EmailAccountModel> repo;
    private final ConfirmMediator<DialogData<SelectedEmailAccountModel>> confirmMediator;


	public EditEmailAccountsAdapter(final AppCompatActivity activity,
	                                final ConfirmMediator<DialogData<SelectedEmailAccountModel>> confirmMediator,
	                                final RepositoryContent<EmailAccountModel> repo) {
        layoutInflater = LayoutInflater.from(activity);

		this.confirmMediator = confirmMediator;
		this.repo = repo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

	    final ListItemEmailAccountsCellBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.list_item_email_accounts_cell , parent, false);
        return new EditEmailAccountCellViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (!(holder instanceof EditEmailAccountCellViewHolder)) {
            return;
        }



        if (repo.hasContentForPosition(position)) {
            final EditEmailAccountCellViewHolder viewHolder = EditEmailAccountCellViewHolder.class.cast(holder);
            final EmailAccountModel itemModel = repo.getContentAtPosition(position);

	        final EmailAccountCellViewModel cellViewModel =
			        new EmailAccountCellViewModel(itemModel.email, itemModel.name, itemModel.deletable, position, confirmMediator);
            viewHolder.binding.setViewModel(cellViewModel);
        }
    }

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, final List<Object> payloads) {
		// An empty or null payload list falls back to the full bind through super, which calls the
		// two-argument onBindViewHolder. Any payload, whatever its value, only toggles the
		// spinner, so this path relies on a holder that was already bound and has a view model.
		if (CollectionUtils.isEmpty(payloads)) {
			super.onBindViewHolder(holder, position, payloads);
		} else {
			final EditEmailAccountCellViewHolder viewHolder = EditEmailAccountCellViewHolder.class.cast(holder);
			viewHolder.binding.getViewModel().toggleAccountSpinner();
		}

	}

	@Override
    public int getItemCount() {
        return repo.getCount();
    }

    public RepositoryContent<EmailAccountModel> updateRepoContent(final RepositoryContent<EmailAccountModel> repoContent) {
        // A null argument dismisses the held repository and returns null without notifying the
        // list.
        if (repoContent == null) {
            repo.dismiss();
            return null;
        }

        int oldCount = repo.getCount();
        int count = repoContent.getCount();
        // Example: 4 old and 2 new rows remove 0–4 and insert 0–2. 0 old and 3 new rows only
        // insert 0–3. 2 old and 5 new rows change 0–2 and insert 3 at 2. Equal counts change every
        // row and insert none.
        if (oldCount > count) {
            notifyItemRangeRemoved(0, oldCount);
            notifyItemRangeInserted(0, count);
        } else if (oldCount == 0) {
            notifyItemRangeInserted(0, count);
        } else {
            notifyItemRangeChanged(0, oldCount);
            notifyItemRangeInserted(oldCount, count - oldCount);
        }

        // The repository is dismissed before it is refilled. The same instance is returned, so
        // callers keep using the object this adapter holds rather than repoContent.
        repo.dismiss();
        repo.updateData(repoContent.getRawData());

        return repo;
    }

	/**
	 * Same as updateRepoContent, but the return value is discarded.
	 */
	public void changeRepositoryContent(final RepositoryContent<EmailAccountModel> newContent) {
		updateRepoContent(newContent);
	}


	@Override
    public int getItemViewType(final int position) {
        return 0;
    }
}
