/*
 * Keeps the inbox views in step with a MailListViewModel through dirty bits. Observable changes
 * and setViewModel mark bits under a lock, and requestRebind schedules executeBindings. That pass
 * reads only the view model values whose masks match and pushes them into the list, the refresh
 * layout, the flipper and four included state layouts. The pull gesture on the refresh layout
 * flows back the other way, through an inverse listener that calls setIsRefreshing. Bit 0x40
 * stands for a full refresh and is part of every mask.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ItemTouchHelper;

import de.elnonix.mail.R;
import de.elnonix.mail.viewmodel.MailListViewModel;

public class FragmentInboxBindingImpl extends FragmentInboxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven bindings in all: the four state layouts are included inside binding index 1, the
        // flipper, and land at indices 3 to 6 in the order the layout names are listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"maillist_empty_state", "maillist_empty_search", "maillist_error_state", "maillist_loading_state"},
            new int[] {3, 4, 5, 6},
            new int[] {de.elnonix.mail.R.layout.maillist_empty_state, de.elnonix.mail.R.layout.maillist_empty_search,
                de.elnonix.mail.R.layout.maillist_error_state, de.elnonix.mail.R.layout.maillist_loading_state});
        // No view is located by resource id; every bound view comes from the layout's binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final de.elnonix.mail.databinding.MaillistEmptyStateBinding mboundView1;
    @Nullable
    private final de.elnonix.mail.databinding.MaillistEmptySearchBinding mboundView11;
    @Nullable
    private final de.elnonix.mail.databinding.MaillistErrorStateBinding mboundView12;
    @Nullable
    private final de.elnonix.mail.databinding.MaillistLoadingStateBinding mboundView13;
    /**
     * Touch helper applied in the previous pass, handed back to setTouchHelper together with the
     * new one.
     */
    private ItemTouchHelper mOldViewModelTouchHelper;
    // Writes the refresh state of the layout back to viewModel.isRefreshing
    private InverseBindingListener refreshViewrefreshingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // refreshView.isRefreshing
            boolean refreshViewIsRefreshing = SwipeRefreshLayoutBindingAdapters.getIsRefreshing(refreshView);
            // viewModel
            MailListViewModel viewModel = mViewModel;
            // With no view model bound, the gesture's refresh state is dropped.
            if (viewModel != null) {
                viewModel.setIsRefreshing(refreshViewIsRefreshing);
            }
        }
    };

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows them to 0x40.
     */
    private long mDirtyFlags = -1L;
    public FragmentInboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentInboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots, matching cases 0 to 3 in onFieldChange; index 0 is the root
        // SwipeRefreshLayout, index 1 the flipper and index 2 the RecyclerView.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.ViewFlipper) bindings[1]
            );
        this.mboundView1 = (de.elnonix.mail.databinding.MaillistEmptyStateBinding) bindings[3];
        // Each included binding is registered as contained so its rebinding is driven from this
        // binding.
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (de.elnonix.mail.databinding.MaillistEmptySearchBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (de.elnonix.mail.databinding.MaillistErrorStateBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (de.elnonix.mail.databinding.MaillistLoadingStateBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        // Clears the tags that mapBindings used to find these views.
        this.recyclerView.setTag(null);
        this.refreshView.setTag(null);
        this.viewFlipper.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which writes every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask of executeBindings, so the next pass rewrites every view,
                // including the colour scheme and refresh listener that only this bit sets up.
                mDirtyFlags = 0x40L;
        }
        // The included bindings are invalidated too, so their own state is rebuilt along with this
        // one.
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Included layouts may still hold pending work when this binding's own bits are clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 80 is accepted; a value of another type there fails the cast with
        // ClassCastException, and every other id returns false.
        if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.MailListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.MailListViewModel ViewModel) {
        // Slot 2 listens on the view model itself, so its property notifications arrive in
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 appears in every mask except the bare 0x40 one, so a new view model
            // refreshes all values derived from it but not the colour scheme or the refresh
            // listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot given to updateRegistration for that observable; returning
        // true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<de.elnonix.mail.adapters.MailRecyclerAdapter>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayChild((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((de.elnonix.mail.viewmodel.MailListViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelMailListEmptySearchText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<de.elnonix.mail.adapters.MailRecyclerAdapter> ViewModelAdapter, int fieldId) {
        // Field id 0 reports a change of the observable's whole value; bit 0x1 drives the adapter
        // step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayChild(androidx.databinding.ObservableInt ViewModelDisplayChild, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.MailListViewModel ViewModel, int fieldId) {
        // Maps property ids reported by the view model onto the bit of the step that reads that
        // property. For example, 58 sets 0x10, whose only view step is setIsRefreshing (mask
        // 0x54), and 2 sets 0x1, the adapter step. Any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMailListEmptySearchText(androidx.databinding.ObservableField<java.lang.String> ViewModelMailListEmptySearchText, int fieldId) {
        // Bit 0x8 makes the pass re-read the empty search text and hand it to the included empty
        // search layout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so bits marked while this pass runs stay set
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the view model or an observable is null, so an unbound model
        // resets the views: displayed child 0, no adapter, not refreshing.
        int viewModelDisplayChild = 0;
        androidx.databinding.ObservableInt viewModelDisplayChildObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMailListEmptySearchText = null;
        java.lang.String viewModelMailListEmptySearchTextGet = null;
        java.lang.String viewModelLoadingStateText = null;
        java.lang.String viewModelEmptyStateText = null;
        boolean viewModelIsRefreshing = false;
        androidx.recyclerview.widget.ItemTouchHelper viewModelTouchHelper = null;
        androidx.databinding.ObservableField<de.elnonix.mail.adapters.MailRecyclerAdapter> viewModelAdapter = null;
        de.elnonix.mail.viewmodel.MailListViewModel viewModel = mViewModel;
        de.elnonix.mail.adapters.MailRecyclerAdapter viewModelAdapterGet = null;

        // 0x7f covers all seven bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a new adapter value sets 0x1, and 0x1 & 0x45 is non-zero, so the adapter is
            // re-read while reads such as the texts (0x44) are skipped.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
                    // Registering on every read moves the slot 0 listener to whichever adapter
                    // field the current view model holds.
                    updateRegistration(0, viewModelAdapter);


                    if (viewModelAdapter != null) {
                        // read viewModel.adapter.get()
                        viewModelAdapterGet = viewModelAdapter.get();
                    }
            }
            // These two texts come from plain getters, not observables, so they refresh only with
            // a new view model or a full refresh (0x44).
            if ((dirtyFlags & 0x44L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mailListEmptyStateText
                        viewModelEmptyStateText = viewModel.getMailListEmptyStateText();
                        // read viewModel.mailListLoadingStateText
                        viewModelLoadingStateText = viewModel.getMailListLoadingStateText();
                    }
            }
            // 0x64 adds bit 0x20, set when the view model reports property 71.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.touchHelper
                        viewModelTouchHelper = viewModel.getTouchHelper();
                    }
            }
            if ((dirtyFlags & 0x46L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayChild
                        viewModelDisplayChildObservable = viewModel.displayChild;
                    }
                    // Slot 1 follows the current displayChild observable, as slot 0 does for the
                    // adapter.
                    updateRegistration(1, viewModelDisplayChildObservable);


                    if (viewModelDisplayChildObservable != null) {
                        // read viewModel.displayChild.get()
                        viewModelDisplayChild = viewModelDisplayChildObservable.get();
                    }
            }
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mailListEmptySearchText
                        viewModelMailListEmptySearchText = viewModel.mailListEmptySearchText;
                    }
                    // Slot 3 follows the empty search text observable; changes to its value set
                    // bit 0x8.
                    updateRegistration(3, viewModelMailListEmptySearchText);


                    if (viewModelMailListEmptySearchText != null) {
                        // read viewModel.mailListEmptySearchText.get()
                        viewModelMailListEmptySearchTextGet = viewModelMailListEmptySearchText.get();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefreshing
                        viewModelIsRefreshing = viewModel.isRefreshing();
                    }
            }
        }
        // Write phase: each block uses the same mask as its read, so every value it passes was
        // read in this pass.
        if ((dirtyFlags & 0x44L) != 0) {

            this.mboundView1.setEmptyText(viewModelEmptyStateText);
            // The error state layout receives the whole view model rather than a single text.
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setLoadingText(viewModelLoadingStateText);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            this.mboundView11.setEmptyText(viewModelMailListEmptySearchTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The previous helper is passed along with the new one; the stored old value is
            // replaced only after this call.
            ViewAdapters.setTouchHelper(this.recyclerView, mOldViewModelTouchHelper, viewModelTouchHelper);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            ViewAdapters.setAdapter(this.recyclerView, viewModelAdapterGet);
        }
        // Runs only after invalidateAll, so the accent colour and refresh listener are installed
        // once per full refresh.
        if ((dirtyFlags & 0x40L) != 0) {

            ViewAdapters.setColorScheme(this.refreshView, getColorFromResource(this.refreshView, R.color.accent));
            // Hooks the inverse listener into pull-to-refresh so the gesture reaches
            // viewModel.setIsRefreshing.
            SwipeRefreshLayoutBindingAdapters.setOnRefreshListener(this.refreshView, refreshViewrefreshingAttrChanged);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            SwipeRefreshLayoutBindingAdapters.setIsRefreshing(this.refreshView, viewModelIsRefreshing);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            ViewAdapters.setDisplayedChild(this.viewFlipper, viewModelDisplayChild);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Saved last, so the next pass hands this helper to setTouchHelper as the old one.
            mOldViewModelTouchHelper = viewModelTouchHelper;
        }
        // Included bindings run last, after this pass has given them new texts and the view model.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }
}
