/*
 * Binds the contacts screen to a ContactListViewModel, including four state layouts included
 * inside the flipper. Property callbacks from the model and from its adapter and displayChild
 * observables reach onFieldChange, which turns them into dirty bits; setViewModel and
 * invalidateAll set bits directly. executeBindings then takes a snapshot of the bits, re-reads
 * only the affected model values and pushes them to the list adapter, the flipper page, the
 * refresh spinner and the error-state include, and finally flushes each include's own pending
 * bindings. The refresh listener writes the spinner state back into the model, so isRefreshing is
 * bound in both directions.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.R;

public class FragmentContactsBindingImpl extends FragmentContactsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots. The view in slot 1, the flipper, hosts four includes whose bindings
        // land in slots 3 to 6, in the order of the layout names.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"contact_empty_state", "contact_empty_search", "contact_error_state", "contact_loading_state"},
            new int[] {3, 4, 5, 6},
            new int[] {de.elnonix.mail.R.layout.contact_empty_state, de.elnonix.mail.R.layout.contact_empty_search,
            de.elnonix.mail.R.layout.contact_error_state, de.elnonix.mail.R.layout.contact_loading_state});
        sViewsWithIds = null;
    }
    @NonNull
    private final de.elnonix.mail.databinding.ContactEmptyStateBinding mboundView1;
    @NonNull
    private final de.elnonix.mail.databinding.ContactEmptySearchBinding mboundView11;
    @NonNull
    private final de.elnonix.mail.databinding.ContactErrorStateBinding mboundView12;
    @NonNull
    private final de.elnonix.mail.databinding.ContactLoadingStateBinding mboundView13;
    /**
     * Installed as the refresh listener, so a pull gesture reads the layout's refreshing state and
     * stores it in the model; if no model is set, the change is dropped.
     */
    private androidx.databinding.InverseBindingListener ptrLayoutrefreshingAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the layout's refreshing state back to viewModel.isRefreshing
            boolean isRefresingInverse = SwipeRefreshLayoutBindingAdapters.getIsRefreshing(ptrLayout);
            de.elnonix.mail.viewmodel.ContactListViewModel viewModel = mViewModel;
            if ((viewModel != null)) {
                viewModel.setIsRefreshing(isRefresingInverse);
            }
        }
    };

    /**
     * Bits: 0x1 adapter, 0x2 displayChild, 0x4 viewModel, 0x8 isRefreshing, 0x10 full refresh. The
     * value is -1 until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 is the adapter field, 1 is the displayChild field and 2 is the
        // model itself. In the bindings array, the root view in slot 0 is the refresh layout and
        // slot 1 is the flipper.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.ViewFlipper) bindings[1]
            );
        this.contactRecyclerView.setTag(null);
        this.mboundView1 = (de.elnonix.mail.databinding.ContactEmptyStateBinding) bindings[3];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (de.elnonix.mail.databinding.ContactEmptySearchBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (de.elnonix.mail.databinding.ContactErrorStateBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (de.elnonix.mail.databinding.ContactLoadingStateBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.ptrLayout.setTag(null);
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The includes are marked stale as well, so the next pass, which flushes them through
        // executeBindingsOn, redraws them completely.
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
        // Pending work in any include also counts, so a caller waiting on hasPendingBindings waits
        // for the state layouts too.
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
        if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.ContactListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.ContactListViewModel ViewModel) {
        // Observing slot 2 lets the model's property notifications reach onFieldChange; passing a
        // null model only drops the previous registration.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed slot maps to its handler; a true return means a dirty bit was set and a
        // rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<de.elnonix.mail.adapters.ContactListAdapter>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayChild((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((de.elnonix.mail.viewmodel.ContactListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<de.elnonix.mail.adapters.ContactListAdapter> ViewModelAdapter, int fieldId) {
        // Field id 0 means the whole observable changed, which here means its held value.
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
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.ContactListViewModel ViewModel, int fieldId) {
        // Property ids map to bits: 0 (any property) to 0x4, 58 to isRefreshing 0x8, 22 to
        // displayChild 0x2 and 2 to adapter 0x1; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsRefreshing = false;
        int viewModelDisplayChild = 0;
        androidx.databinding.ObservableField<de.elnonix.mail.adapters.ContactListAdapter> viewModelAdapter = null;
        de.elnonix.mail.adapters.ContactListAdapter viewModelAdapterGet = null;
        androidx.databinding.ObservableInt viewModelDisplayChild1 = null;
        de.elnonix.mail.viewmodel.ContactListViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits; nothing is read when none of them is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 means adapter, model or full refresh. The registration is moved to the current
            // adapter field so that later changes to that field are still observed, and a null
            // model leaves the adapter null.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
                    updateRegistration(0, viewModelAdapter);


                    if (viewModelAdapter != null) {
                        // read viewModel.adapter.get()
                        viewModelAdapterGet = viewModelAdapter.get();
                    }
            }
            // 0x16 means displayChild, model or full refresh; with no model, the page index falls
            // back to 0.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayChild
                        viewModelDisplayChild1 = viewModel.displayChild;
                    }
                    updateRegistration(1, viewModelDisplayChild1);


                    if (viewModelDisplayChild1 != null) {
                        // read viewModel.displayChild.get()
                        viewModelDisplayChild = viewModelDisplayChild1.get();
                    }
            }
            // 0x1c means isRefreshing, model or full refresh. The value is read through a getter
            // rather than observed as a separate field, and it defaults to false.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefreshing
                        viewModelIsRefreshing = viewModel.isRefreshing();
                    }
            }
        }
        // Example: a change to property 22 sets 0x2. Since 0x2 & 0x15 is zero, the adapter is left
        // alone, while 0x2 & 0x16 is nonzero, so the flipper below is updated.
        if ((dirtyFlags & 0x15L) != 0) {
            de.elnonix.mail.databinding.ViewAdapters.setAdapter(this.contactRecyclerView, viewModelAdapterGet);
        }
        // The texts and the refresh listener do not depend on the model, so they are applied only
        // on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setEmptyText(getRoot().getResources().getString(R.string.contact_list_empty));
            this.mboundView11.setEmptyText(getRoot().getResources().getString(R.string.contact_empty_search));
            this.mboundView13.setLoadingText(getRoot().getResources().getString(R.string.contact_loading_text));
            SwipeRefreshLayoutBindingAdapters.setOnRefreshListener(this.ptrLayout, ptrLayoutrefreshingAttrChanged);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The error-state include receives the model whenever the model is replaced or
            // everything is refreshed.
            this.mboundView12.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            SwipeRefreshLayoutBindingAdapters.setIsRefreshing(this.ptrLayout, viewModelIsRefreshing);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            de.elnonix.mail.databinding.ViewAdapters.setDisplayedChild(this.viewFlipper, viewModelDisplayChild);
        }
        // The includes run last so that values pushed into them above, such as the loading text,
        // reach their views in this same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.adapter
        flag 1 (0x2L): viewModel.displayChild
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.isRefreshing
        flag 4 (0x10L): null
    flag mapping end*/
}
