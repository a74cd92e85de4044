/*
 * Abstract binding for the folders screen. It exposes the swipe-refresh container, the view
 * flipper and its empty, error, loading and regular children, with the loading child held as a
 * nested MaillistLoadingStateBinding. Two bindable variables, a folder click handler and a folders
 * list view model, are stored here. They are set through abstract setters that
 * FragmentFoldersBindingImpl implements to mark the binding dirty and schedule a rebind.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.fragments.clicklisteners.FolderItemClickListener;
import de.elnonix.mail.viewmodel.impl.FoldersListViewModel;

public abstract class FragmentFoldersBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout foldersEmpty;
    @NonNull
    public final View foldersError;
    /**
     * Nested binding for an included layout; the subclass invalidates, checks and runs it together
     * with this binding.
     */
    @NonNull
    public final MaillistLoadingStateBinding foldersLoading;
    @NonNull
    public final android.widget.FrameLayout foldersRegular;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshView;
    @NonNull
    public final android.widget.ViewFlipper viewFlipper;
    /**
     * The subclass reads this at click time, not during a bind, so a new handler takes effect on
     * the next click.
     */
    @Bindable
    protected FolderItemClickListener mClickHandler;
    @Bindable
    protected FoldersListViewModel mViewModel;

    protected FragmentFoldersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout foldersEmpty
        , View foldersError
        , MaillistLoadingStateBinding foldersLoading
        , android.widget.FrameLayout foldersRegular
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshView
        , android.widget.ViewFlipper viewFlipper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.foldersEmpty = foldersEmpty;
        this.foldersError = foldersError;
        this.foldersLoading = foldersLoading;
        this.foldersRegular = foldersRegular;
        this.refreshView = refreshView;
        this.viewFlipper = viewFlipper;
    }
    public abstract void setClickHandler(@Nullable FolderItemClickListener clickHandler);

    public abstract void setViewModel(@Nullable FoldersListViewModel viewModel);
}
