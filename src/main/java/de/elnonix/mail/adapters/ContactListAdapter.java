/*
 * Shows contacts from a ContactRepositoryContent in a RecyclerView, one data-bound cell per
 * position. onCreateViewHolder inflates the contact cell layout. onBindViewHolder wraps the
 * repository entry at a position in a ContactListCellViewModel, together with its section letter
 * and new-section flag, and attaches the shared click listener. updateRepoContent swaps in a new
 * repository, sends range notifications computed from the old and new counts, and dismisses the
 * repository it replaces. getItemCount reads the current repository directly, so one must be set
 * before the list lays out.
 */
package de.elnonix.mail.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.mail.R;
import de.elnonix.mail.databinding.ListItemContactCellBinding;
import de.elnonix.mail.fragments.clicklisteners.ContactClickListener;
import de.elnonix.mail.model.ContactModel;
import de.elnonix.mail.model.ContactRepositoryContent;
import de.elnonix.mail.viewmodel.ContactListCellViewModel;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the generated binding, so each bind only sets a new view model and click handler on
     * views that are already inflated.
     */
    public static class ContactListViewHolder extends RecyclerView.ViewHolder {

        public final ListItemContactCellBinding mBinding;

        public ContactListViewHolder(final ListItemContactCellBinding binding) {
            super(binding.getRoot());
            mBinding = binding;

        }
    }

    private final LayoutInflater layoutInflater;
    private ContactRepositoryContent repo;
    private final ContactClickListener mContactClickListener;

    public ContactListAdapter(final AppCompatActivity activity, final ContactClickListener contactClickListener, final ContactRepositoryContent repo) {
        layoutInflater = LayoutInflater.from(activity);
        mContactClickListener = contactClickListener;
        this.repo = repo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        ListItemContactCellBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.list_item_contact_cell , parent, false);
        return new ContactListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (!(holder instanceof ContactListViewHolder)) {
            return;
        }

        // Binding happens only when the repository has content for the position; otherwise the
        // holder is left as it is.
        if (repo.hasContentForPosition(position)) {
            final ContactListViewHolder viewHolder = ContactListViewHolder.class.cast(holder);
            final ContactModel mailModel = repo.getContentAtPosition(position);

            final ContactListCellViewModel cellViewModel = new ContactListCellViewModel(mailModel, repo.getSectionLetter(position), repo.isNewSection(position));
            viewHolder.mBinding.setViewModel(cellViewModel);
            viewHolder.mBinding.setClickHandler(mContactClickListener);

        }
    }

    public boolean isEmpty() {
        return repo == null || repo.isEmpty();
    }

    @Override
    public int getItemCount() {
        return repo.getCount();
    }

    public ContactRepositoryContent updateRepoContent(final ContactRepositoryContent repoContent) {
        if (repoContent == null && repo != null) {
            repo.dismiss();
            return null;
        }

        // Both counts treat a missing repository as zero. Example: 5 old and 3 new rows remove
        // range 0–5 and then insert 0–3; 2 old and 5 new rows change 0–2 and insert 3 rows at 2;
        // equal counts change every row and insert none.
        int oldCount = (repo == null ? 0 : repo.getCount());
        int count = (repoContent == null ? 0 : repoContent.getCount());
        Log.i(ContactListAdapter.class.getSimpleName(), "Adapter set with " + count);
        if (oldCount > count) {
            notifyItemRangeRemoved(0, oldCount);
            notifyItemRangeInserted(0, count);
        } else {
            notifyItemRangeChanged(0, oldCount);
            notifyItemRangeInserted(oldCount, count - oldCount);
        }
        // The old repository is dismissed only after its count has been read above.
        if(repo != null) {
            repo.dismiss();
        }

        this.repo = repoContent;

        return repoContent;
    }

    @Override
    public int getItemViewType(final int position) {
        return 0;
    }
}
