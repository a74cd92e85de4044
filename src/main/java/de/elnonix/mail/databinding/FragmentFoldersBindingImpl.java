/*
 * Binds the folders screen to a folders list view model and a folder click handler. It feeds the
 * model's adapter to the list, the model's displayChild index to the ViewFlipper and the model's
 * refreshing flag to the swipe layout. It also nests an included loading-state binding. Observed
 * changes arrive through onFieldChange in four slots and set bits in mDirtyFlags. executeBindings
 * takes and clears those bits, reads and applies only the values whose masks are hit, and then
 * always runs the nested binding. Both floating action buttons call back into
 * _internalCallbackOnClick, which asks the current click handler to create a folder. The swipe
 * layout writes its refreshing state back into the model through an inverse listener.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class FragmentFoldersBindingImpl extends FragmentFoldersBinding implements de.elnonix.mail.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 9 views mapBindings collects. The maillist_loading_state layout is
        // included inside view index 1 (the ViewFlipper), and its binding is stored at index 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"maillist_loading_state"},
            new int[] {7},
            new int[] {de.elnonix.mail.R.layout.maillist_loading_state});
        // These two views are found by id, not by binding tag: folders_error lands at index 6 and
        // folders_regular at index 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.elnonix.mail.R.id.folders_error, 6);
        sViewsWithIds.put(de.elnonix.mail.R.id.folders_regular, 8);
    }
    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    /**
     * The button at bindings[3], wired to callback source 1.
     */
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView3;
    /**
     * The button at bindings[5], wired to callback source 2.
     */
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener refreshViewRefreshingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of refreshView.isRefreshing
            //         is refreshView.setIsRefreshing((boolean) value)
            boolean refreshViewIsRefreshingInBindableField = SwipeRefreshLayoutBindingAdapters.getIsRefreshing(refreshView);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            de.elnonix.mail.viewmodel.impl.FoldersListViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setIsRefreshing(refreshViewIsRefreshingInBindableField);
            }
        }
    };

    public FragmentFoldersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of views collected, indexed 0 to 8 as read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFoldersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed slots: 0 for the adapter field, 1 for the nested loading binding, 2 for
        // displayChild and 3 for the model.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[4]
            , (View) bindings[6]
            , (de.elnonix.mail.databinding.MaillistLoadingStateBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.ViewFlipper) bindings[1]
            );
        this.foldersEmpty.setTag(null);
        // Attaches the included loading binding as a child of this binding, so its changes can be
        // reported in slot 1.
        setContainedBinding(this.foldersLoading);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5];
        this.mboundView5.setTag(null);
        this.refreshView.setTag(null);
        this.viewFlipper.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new de.elnonix.mail.generated.callback.OnClickListener(this, 2);
        mCallback1 = new de.elnonix.mail.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in all four masks and is the only bit that sets the loading text, the
                // click listeners, the colour scheme and the refresh listener.
                mDirtyFlags = 0x40L;
        }
        // The nested binding is invalidated too, so the same pass rebinds its views.
        foldersLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here.
        if (foldersLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // clickHandler
        if (15 == variableId) {
            setClickHandler((de.elnonix.mail.fragments.clicklisteners.FolderItemClickListener) variable);
        }
        // viewModel
        else if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.impl.FoldersListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable de.elnonix.mail.fragments.clicklisteners.FolderItemClickListener ClickHandler) {
        // No observer is registered, and bit 0x10 appears in no executeBindings mask, so this
        // triggers a pass that reads nothing new. The handler is picked up when a button is next
        // clicked.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.impl.FoldersListViewModel ViewModel) {
        // Slot 3 now follows the new model so its property changes reach onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in masks 0x49, 0x4c and 0x68, so a new model refreshes the adapter, the
            // displayed child and the refreshing state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<de.elnonix.mail.adapters.FolderRecyclerAdapter>) object, fieldId);
            case 1 :
                return onChangeFoldersLoading((de.elnonix.mail.databinding.MaillistLoadingStateBinding) object, fieldId);
            case 2 :
                return onChangeViewModelDisplayChild((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModel((de.elnonix.mail.viewmodel.impl.FoldersListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<de.elnonix.mail.adapters.FolderRecyclerAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFoldersLoading(de.elnonix.mail.databinding.MaillistLoadingStateBinding FoldersLoading, int fieldId) {
        // Bit 0x2 lies in no mask here; the nested binding's own changes are applied by
        // executeBindingsOn at the end of executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayChild(androidx.databinding.ObservableInt ViewModelDisplayChild, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.impl.FoldersListViewModel ViewModel, int fieldId) {
        // Following the flag mapping, a whole-object change sets 0x8, fieldId 58 sets the
        // refreshing bit 0x20, 22 sets the displayChild bit 0x4 and 2 sets the adapter bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 22) {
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
            // Reading and clearing the flags in one locked step means a change during the bind
            // sets fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.elnonix.mail.adapters.FolderRecyclerAdapter viewModelAdapter = null;
        de.elnonix.mail.viewmodel.impl.FoldersListViewModel viewModel = mViewModel;
        boolean viewModelRefreshing = false;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.adapter
        androidx.databinding.ObservableField<de.elnonix.mail.adapters.FolderRecyclerAdapter> viewModelAdapterGet = null;
        // viewModel.displayChild
        androidx.databinding.ObservableInt viewModelDisplayChildGet2 = null;
        // viewModel.displayChild.get()
        int viewModelDisplayChildGet1 = 0;
        // viewModel.refreshing
        boolean viewModelRefreshing1 = false;



        // 0x6d is the union of the three read masks 0x49, 0x4c and 0x68. A change to only
        // foldersLoading (0x2) or clickHandler (0x10) skips every read.
        if ((dirtyFlags & 0x6dL) != 0) {


            // 0x49 is the initial bit 0x40, the model bit 0x8 and the adapter bit 0x1.
            if ((dirtyFlags & 0x49L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.adapter
                    viewModelAdapterGet = viewModel.adapter;
                }

                // Points slot 0 at the current adapter field, or at null when there is no model,
                // so an earlier field's changes stop arriving.
                updateRegistration(0, viewModelAdapterGet);


                if (viewModelAdapterGet != null) {
                    // read viewModel.adapter.get()
                    viewModelAdapter = viewModelAdapterGet.get();
                }
            }
            // 0x4c is 0x40, 0x8 and the displayChild bit 0x4. For dirtyFlags 0x4 only this block
            // and setDisplayedChild run, because 0x4 & 0x49 and 0x4 & 0x68 are both 0.
            if ((dirtyFlags & 0x4cL) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.displayChild
                    viewModelDisplayChildGet2 = viewModel.displayChild;
                }

                // Slot 2 follows the current displayChild ObservableInt, or null when there is no
                // model.
                updateRegistration(2, viewModelDisplayChildGet2);


                // Without a model or field the index stays 0, so the flipper is given its first
                // child.
                if (viewModelDisplayChildGet2 != null) {
                    // read viewModel.displayChild.get()
                    viewModelDisplayChildGet1 = viewModelDisplayChildGet2.get();
                }
            }
            // 0x68 is 0x40, the refreshing bit 0x20 and the model bit 0x8.
            if ((dirtyFlags & 0x68L) != 0) {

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
        if ((dirtyFlags & 0x40L) != 0) {

            // The loading text comes from a string resource and is set only on the initial bind.
            this.foldersLoading.setLoadingText(getRoot().getResources().getString(de.elnonix.mail.R.string.loading_my_folders));
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            // The refresh colour scheme is read from the accent colour resource once, on the
            // initial bind.
            ViewAdapters.setColorScheme(this.refreshView, getColorFromResource(this.refreshView, de.elnonix.mail.R.color.accent));
            SwipeRefreshLayoutBindingAdapters.setOnRefreshListener(this.refreshView, refreshViewRefreshingAttrChanged);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // A null adapter is passed on when there is no model or the field holds nothing.
            ViewAdapters.setAdapter(this.mboundView2, viewModelAdapter);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // With no model, viewModelRefreshing stays false and the layout is set to not
            // refreshing.
            SwipeRefreshLayoutBindingAdapters.setIsRefreshing(this.refreshView, viewModelRefreshing);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // The index read from displayChild chooses which flipper child is shown.
            ViewAdapters.setDisplayedChild(this.viewFlipper, viewModelDisplayChildGet1);
        }
        // This runs on every pass, whatever bits were set, so pending changes in the nested
        // loading layout are flushed with this one.
        executeBindingsOn(foldersLoading);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        de.elnonix.mail.fragments.clicklisteners.FolderItemClickListener clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // clickHandler
                clickHandler = mClickHandler;
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onFolderItemCreate();
                }
                break;
            }
            case 2: {
                // clickHandler
                clickHandler = mClickHandler;
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onFolderItemCreate();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adapter
        flag 1 (0x2L): foldersLoading
        flag 2 (0x4L): viewModel.displayChild
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): viewModel.refreshing
        flag 6 (0x40L): null
    flag mapping end*/
}
