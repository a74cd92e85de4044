/*
 * Connects an email-accounts list view model to a swipe-to-refresh layout, a RecyclerView and a
 * floating action button. Property changes from the view model and from its adapter field reach
 * onFieldChange, which sets bits in mDirtyFlags; setViewModel and invalidateAll set bits directly
 * and then request a rebind. executeBindings takes a snapshot of those bits, clears them, reads
 * only the values whose masks are hit and pushes them to the views. The refreshing state flows
 * both ways: an inverse listener writes the layout's state back into the view model, and a fab
 * click reaches the view model's addAccount through _internalCallbackOnClick.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class FragmentEditEmailAccountsBindingImpl extends FragmentEditEmailAccountsBinding implements de.elnonix.mail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private InverseBindingListener ptrLayoutRefreshingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ptrLayout.isRefreshing
            //         is ptrLayout.setIsRefreshing((boolean) value)
            boolean ptrLayoutIsRefreshingInBindableField = SwipeRefreshLayoutBindingAdapters.getIsRefreshing(ptrLayout);
            // localize variables for thread safety
            // viewModel
            de.elnonix.mail.ui.editemailaccount.EditEmailAccountsListViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setIsRefreshing(ptrLayoutIsRefreshingInBindableField);
            }
        }
    };

    public FragmentEditEmailAccountsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views mapBindings collects; the private constructor reads them
        // back as bindings[0] (the refresh layout), bindings[1] (the list) and bindings[2] (the
        // fab).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEditEmailAccountsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed slots: slot 0 for viewModel.adapter and slot 1 for the
        // view model itself, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.emailAccountsRecyclerView.setTag(null);
        this.fab.setTag(null);
        this.ptrLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new de.elnonix.mail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with 0x8, not ORed. Every mask in executeBindings
                // includes 0x8, so this bit alone forces every value to be read and every view to
                // be set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work; executeBindings resets mDirtyFlags to 0 when it
            // takes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (80 == variableId) {
            setViewModel((de.elnonix.mail.ui.editemailaccount.EditEmailAccountsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.elnonix.mail.ui.editemailaccount.EditEmailAccountsListViewModel ViewModel) {
        // Moves the slot 1 observer to the new object, so that its later property changes arrive
        // in onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of both the adapter mask 0xb and the refreshing mask 0xe, so a new
            // view model refreshes both the list adapter and the refreshing state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<de.elnonix.mail.adapters.EditEmailAccountsAdapter>) object, fieldId);
            case 1 :
                return onChangeViewModel((de.elnonix.mail.ui.editemailaccount.EditEmailAccountsListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<de.elnonix.mail.adapters.EditEmailAccountsAdapter> ViewModelAdapter, int fieldId) {
        // Field id 0 means the whole observable changed, so the adapter bit 0x1 is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(de.elnonix.mail.ui.editemailaccount.EditEmailAccountsListViewModel ViewModel, int fieldId) {
        // A whole-object change sets the view model bit. fieldId 58 sets 0x4, which the flag
        // mapping ties to viewModel.refreshing. fieldId 2 sets the adapter bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // The flags are read and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.elnonix.mail.adapters.EditEmailAccountsAdapter viewModelAdapter = null;
        boolean viewModelRefreshing = false;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.adapter
        androidx.databinding.ObservableField<de.elnonix.mail.adapters.EditEmailAccountsAdapter> viewModelAdapterGet = null;
        // viewModel.refreshing
        boolean viewModelRefreshing1 = false;
        // viewModel
        de.elnonix.mail.ui.editemailaccount.EditEmailAccountsListViewModel viewModel = mViewModel;



        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is the adapter bit, the view model bit and the initial bit together. For
            // example, dirtyFlags 0x4 (only refreshing changed) gives 0x4 & 0xb = 0, so the
            // adapter is not read again.
            if ((dirtyFlags & 0xbL) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.adapter
                    viewModelAdapterGet = viewModel.adapter;
                }

                // Points slot 0 at the current adapter field, or at null when there is no view
                // model, so changes from an earlier field stop arriving.
                updateRegistration(0, viewModelAdapterGet);


                if (viewModelAdapterGet != null) {
                    // read viewModel.adapter.get()
                    viewModelAdapter = viewModelAdapterGet.get();
                }
            }
            // 0xe covers refreshing, the view model and the initial bit; with dirtyFlags 0x4 it
            // gives 0x4, so only isRefreshing() is read.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.refreshing
                    viewModelRefreshing1 = viewModel.isRefreshing();
                }


                if (viewModelJavaLangObjectNull) {
                    // read viewModel.isRefreshing()
                    viewModelRefreshing = viewModelRefreshing1;
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null adapter is passed on when there is no view model or the field holds nothing.
            ViewAdapters.setAdapter(this.emailAccountsRecyclerView, viewModelAdapter);
        }
        // The click listener and the refresh listener are wired only on the initial bit 0x8, after
        // invalidateAll, not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.fab.setOnClickListener(mCallback1);
            SwipeRefreshLayoutBindingAdapters.setOnRefreshListener(this.ptrLayout, ptrLayoutRefreshingAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no view model, viewModelRefreshing stays false and the layout is set to not
            // refreshing.
            SwipeRefreshLayoutBindingAdapters.setIsRefreshing(this.ptrLayout, viewModelRefreshing);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        de.elnonix.mail.ui.editemailaccount.EditEmailAccountsListViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.addAccount();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adapter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): null
    flag mapping end*/
}
