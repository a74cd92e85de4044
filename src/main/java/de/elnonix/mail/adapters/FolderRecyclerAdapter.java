/*
 * Shows a list of folders, one data-bound cell per folder, from a FolderRepositoryContent that
 * callers swap in through updateRepositoryContent. Each view holder builds a fresh
 * FoldersItemViewModel when bound and hands the shared FolderItemClickListener to the binding for
 * taps. A long press opens a context menu with create-subfolder, rename and delete entries, each
 * forwarded to that same listener.
 */
package de.elnonix.mail.adapters;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.mail.R;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.databinding.ListItemFolderCellBinding;
import de.elnonix.mail.fragments.clicklisteners.FolderItemClickListener;
import de.elnonix.mail.model.FolderRepositoryContent;
import de.elnonix.mail.viewmodel.FoldersItemViewModel;

public class FolderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater        layoutInflater;
    private final FolderItemClickListener       itemClickListener;
    /**
     * Null until the first updateRepositoryContent call; getItemCount then reports 0, so
     * onBindViewHolder never reads it while null.
     */
    private       FolderRepositoryContent repositoryContent;

    public FolderRecyclerAdapter(final LayoutInflater layoutInflater, final FolderItemClickListener itemClickListener) {
        this.layoutInflater = layoutInflater;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the whole content and redraws every row, since notifyDataSetChanged carries no
     * per-item change information; returns the argument just stored.
     */
    public FolderRepositoryContent updateRepositoryContent(final FolderRepositoryContent chartRepositoryContent) {
        this.repositoryContent = chartRepositoryContent;
        notifyDataSetChanged();
        return this.repositoryContent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ListItemFolderCellBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.list_item_folder_cell, parent, false);
        return new FolderListItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder is always a FolderListItemViewHolder because onCreateViewHolder creates no
        // other kind, so the type check always passes.
        final Folder folder = repositoryContent.getContentAtPosition(position);
        if (holder instanceof FolderListItemViewHolder) {
            final FolderListItemViewHolder folderListItemViewHolder = FolderListItemViewHolder.class.cast(holder);
            folderListItemViewHolder.bind(folder);
        }
    }

    @Override
    public int getItemCount() {
        return repositoryContent != null ? repositoryContent.getCount() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type, so every row shares the single folder cell layout.
        return 0;
    }

    private class FolderListItemViewHolder extends RecyclerView.ViewHolder {

        private final ListItemFolderCellBinding binding;

        FolderListItemViewHolder(final ListItemFolderCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Field initializers run before the constructor body, so contextMenuListener is
            // already set here; the listener is attached once per holder and survives recycling.
            this.binding.getRoot().setOnCreateContextMenuListener(contextMenuListener);
        }

        public void bind(final Folder folder) {
            // A new view model per bind; executePendingBindings applies it at once so a recycled
            // cell does not briefly show its previous folder.
            final FoldersItemViewModel viewModel = new FoldersItemViewModel(folder);
            binding.setViewModel(viewModel);
            binding.setClickHandler(itemClickListener);
            binding.executePendingBindings();
        }

        private final View.OnCreateContextMenuListener contextMenuListener = new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Each handler reads the folder from the binding when the item is tapped, not when
                // the menu is built, so it always acts on the folder bound at that moment;
                // returning true marks the click as handled.
                MenuItem createFolderItem = menu.add(v.getContext().getString(R.string.action_sub_folder_create));
                createFolderItem.setOnMenuItemClickListener((item) -> {
                    itemClickListener.onFolderItemCreate(binding.getViewModel().getFolder());
                    return true;
                });

                MenuItem renameItem = menu.add(v.getContext().getString(R.string.action_folder_rename));
                renameItem.setOnMenuItemClickListener((item) -> {
                    itemClickListener.onFolderItemRename(binding.getViewModel().getFolder());
                    return true;
                });

                MenuItem deleteItem = menu.add(v.getContext().getString(R.string.action_folder_delete));
                deleteItem.setOnMenuItemClickListener((item) -> {
                    itemClickListener.onFolderItemDelete(binding.getViewModel().getFolder());
                    return true;
                });
            }
        };
    }
}
