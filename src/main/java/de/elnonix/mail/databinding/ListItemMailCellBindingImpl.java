/*
 * Binds a swipeable mail list cell to a MailCellViewModel and a MailItemClickListener. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind; executeBindings takes
 * and clears those bits under the object lock and updates just the views they cover. The view
 * model's swipeToggleSeenChild picks the flipper's shown child, the view model is passed to the
 * included cell layout, and the two listeners read handler and view model when an event fires.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemMailCellBindingImpl extends ListItemMailCellBinding implements de.elnonix.mail.generated.callback.OnClickListener.Listener, de.elnonix.mail.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots; the include inside the view in slot 2 yields its own binding in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, 
            new String[] {"mail_cell_layout"},
            new int[] {3},
            new int[] {de.elnonix.mail.R.layout.mail_cell_layout});
        // Id-only views, mapped to slots 4 to 10 so the constructor can pass them to the base
        // class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.elnonix.mail.R.id.mailbox_cell_frame, 4);
        sViewsWithIds.put(de.elnonix.mail.R.id.swipe_delete_cell, 5);
        sViewsWithIds.put(de.elnonix.mail.R.id.swipe_delete_text, 6);
        sViewsWithIds.put(de.elnonix.mail.R.id.mark_as_seen, 7);
        sViewsWithIds.put(de.elnonix.mail.R.id.swipe_read_text, 8);
        sViewsWithIds.put(de.elnonix.mail.R.id.mark_as_unseen, 9);
        sViewsWithIds.put(de.elnonix.mail.R.id.swipe_unread_text, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Invalidation, pending checks and each bind pass are forwarded to this included binding.
     */
    @NonNull
    private final de.elnonix.mail.databinding.MailCellLayoutBinding mboundView2;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Created once and attached to the cell layout only on the full-refresh pass.
     */
    private final android.view.View.OnLongClickListener mCallback4;

    public ListItemMailCellBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemMailCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observation slots: 0 for swipeToggleSeenChild and 1 for the view model, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ViewFlipper) bindings[1]
            , (de.elnonix.mail.widget.ICSTextView) bindings[10]
            );
        this.mailboxCellLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (de.elnonix.mail.databinding.MailCellLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView2);
        this.swipeSeenToggleCell.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new de.elnonix.mail.generated.callback.OnClickListener(this, 1);
        mCallback4 = new de.elnonix.mail.generated.callback.OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 swipeToggleSeenChild changed, 0x2 view model replaced, 0x4 click
                // handler replaced, 0x8 full refresh; every mask tested in executeBindings
                // includes 0x8, so this bit alone refreshes all views.
                mDirtyFlags = 0x8L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 15 and 80 select clickHandler and viewModel; any other id changes nothing and
        // returns false.
        boolean variableSet = true;
        // 15: clickHandler
        if (15 == variableId) {
            setClickHandler((de.elnonix.mail.fragments.clicklisteners.MailItemClickListener) variable);
        }
        // 80: viewModel
        else if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.MailCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable de.elnonix.mail.fragments.clicklisteners.MailItemClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No mask in executeBindings tests 0x4, so no view is rebound; the listeners still see
            // the new handler because they read mClickHandler when they fire.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.MailCellViewModel ViewModel) {
        // Moves slot 1 onto the new view model so its notifications reach onChangeViewModel; a
        // null model just ends observation.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwipeToggleSeenChild((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((de.elnonix.mail.viewmodel.MailCellViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSwipeToggleSeenChild(androidx.databinding.ObservableInt ViewModelSwipeToggleSeenChild, int fieldId) {
        // 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.MailCellViewModel ViewModel, int fieldId) {
        // 0: the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 67: swipeToggleSeenChild
        else if (fieldId == 67) {
            // A notification for the swipeToggleSeenChild property sets the same bit as a change
            // of its value, so either one leads to a reread and re-registration.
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
        // Taking and clearing the flags under the lock lets changes made during this pass set
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSwipeToggleSeenChildGet = 0;
        androidx.databinding.ObservableInt viewModelSwipeToggleSeenChild = null;
        de.elnonix.mail.viewmodel.MailCellViewModel viewModel = mViewModel;

        // 0xb = 0x8 | 0x2 | 0x1: the swipe value is reread on full refresh, a new view model or a
        // change of the observable. Example: a lone setClickHandler leaves 0x4, which fails every
        // mask, so only executeBindingsOn does work.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.swipeToggleSeenChild
                    viewModelSwipeToggleSeenChild = viewModel.swipeToggleSeenChild;
                }
                // Re-registers slot 0 to the current ObservableInt, or ends observation when there
                // is none.
                updateRegistration(0, viewModelSwipeToggleSeenChild);

                // With no view model or no observable the value stays 0, so 0 is passed to
                // setDisplayedChild.
                if (viewModelSwipeToggleSeenChild != null) {
                    // read viewModel.swipeToggleSeenChild.get()
                    viewModelSwipeToggleSeenChildGet = viewModelSwipeToggleSeenChild.get();
                }
        }
        // The listeners never need rebinding, since they look up handler and model at event time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mailboxCellLayout.setOnClickListener(mCallback3);
            this.mailboxCellLayout.setOnLongClickListener(mCallback4);
        }
        // 0xa = 0x8 | 0x2: the include gets the view model only when it is replaced or on full
        // refresh, not on a swipe value change.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView2.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            de.elnonix.mail.databinding.ViewAdapters.setDisplayedChild(this.swipeSeenToggleCell, viewModelSwipeToggleSeenChildGet);
        }
        // Runs the included binding's pending work now, inside this pass.
        executeBindingsOn(mboundView2);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        de.elnonix.mail.fragments.clicklisteners.MailItemClickListener clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // viewModel
        de.elnonix.mail.viewmodel.MailCellViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // If either the handler or the view model is null the click does nothing.
        if (clickHandlerJavaLangObjectNull && viewModelJavaLangObjectNull) {

            // The handler gets only the view model's hash id.
            clickHandler.onMailItemClicked(viewModel.getHashId());
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        de.elnonix.mail.fragments.clicklisteners.MailItemClickListener clickHandler = mClickHandler;
        // viewModel
        de.elnonix.mail.viewmodel.MailCellViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (clickHandlerJavaLangObjectNull && viewModelJavaLangObjectNull) {

            // Unlike a click, this passes the long-pressed view and the view model's mail, and
            // returns the handler's own consumed result.
            return clickHandler.onMailItemLongClicked(callbackArg_0, viewModel.mail);
        }
        // false leaves the long click unconsumed when the handler or view model is missing.
        return false;
    }
}
