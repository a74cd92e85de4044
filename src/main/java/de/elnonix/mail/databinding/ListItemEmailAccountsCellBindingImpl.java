/*
 * Binds one email-account list row to an EmailAccountCellViewModel. It shows the account's email
 * and provider name, shows or hides the delete control, switches that control between the delete
 * icon and a progress bar, and forwards delete taps to the view model. Setters and
 * observable-change callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits under the lock and refreshes just the views whose mask they
 * hit. The model and its beingDeleted, email and deletable observables are watched through local
 * slots 2, 0, 1 and 3, and executeBindings re-registers the nested three each time it reads them.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.mail.R;
import de.elnonix.mail.generated.callback.OnClickListener;
import de.elnonix.mail.ui.editemailaccount.EmailAccountCellViewModel;

/**
 * Implements OnClickListener.Listener so the single delete-button callback created in the
 * constructor routes back into _internalCallbackOnClick.
 */
public class ListItemEmailAccountsCellBindingImpl extends ListItemEmailAccountsCellBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the progress bar is looked up by id, at slot 5 of the six-slot bindings array; the
        // other five slots are filled by mapBindings without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_external_email_account_progress, 5);
    }
    /**
     * The one click listener, used by the delete view; its id 1 is the sourceId later passed to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback5;

    public ListItemEmailAccountsCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemEmailAccountsCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding watches: beingDeleted (0), email
        // (1), the view model (2) and deletable (3), matching the cases of onFieldChange.
        super(bindingComponent, root, 4
            , (AppCompatImageView) bindings[4]
            , (ProgressBar) bindings[5]
            , (ViewFlipper) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // Clears the tags mapBindings used to find these views; the progress bar, found by id
        // instead, is left as is.
        this.deleteExternalEmailAccount.setTag(null);
        this.deleteTouchableFlipper.setTag(null);
        this.emailAccountEmail.setTag(null);
        this.emailAccountTitle.setTag(null);
        this.emailAccountsCellContainer.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit: every mask tested in executeBindings contains it,
                // so this alone refreshes each view and sets the listener. It replaces, rather
                // than ORs into, any pending bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is queued but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 80 are the variable ids for the adapter position and the view model; any other id
        // returns false so the caller knows it was not handled.
        if (3 == variableId) {
            // The cast value is unboxed to int, so passing null for this id throws
            // NullPointerException.
            setAdapterPosition((Integer) variable);
        }
        else if (80 == variableId) {
            setViewModel((EmailAccountCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapterPosition(int AdapterPosition) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mAdapterPosition = AdapterPosition;
    }
    @Override
    public void setViewModel(@Nullable EmailAccountCellViewModel ViewModel) {
        // Moves slot 2 from the old model to the new one, so the new model's property changes
        // reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 sits in all four view masks, so a new model refreshes both texts, the flipper's
            // child and its visibility.
            mDirtyFlags |= 0x4L;
        }
        // Tells outside observers of this binding that its view model variable changed.
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result marks the matching dirty bits and lets the base class schedule a rebind;
        // false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBeingDeleted((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((EmailAccountCellViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelDeletable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBeingDeleted(ObservableBoolean ViewModelBeingDeleted, int fieldId) {
        // Field id 0 means the observable itself changed value; 0x1 is only in mask 0x45, so only
        // the flipper's child is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ObservableField<String> ViewModelEmail, int fieldId) {
        // 0x2 is only in mask 0x46, so just the email text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(EmailAccountCellViewModel ViewModel, int fieldId) {
        // Besides whole-model changes (0x4), property ids are folded onto the bits of the views
        // they feed: 57 onto 0x20, which only the provider-name mask 0x64 uses, and 29, 10 and 21
        // onto the same bits the email, beingDeleted and deletable observables set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeletable(ObservableBoolean ViewModelDeletable, int fieldId) {
        // 0x8 drives only mask 0x4c, the flipper's visibility.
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
        // Copies and clears the flags under the lock, so changes arriving while views are being
        // updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelBeingDeleted = null;
        boolean viewModelBeingDeletedGet = false;
        int viewModelBeingDeletedDisplayedChild = 0;
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;
        String viewModelProviderName = null;
        ObservableBoolean viewModelDeletable = null;
        EmailAccountCellViewModel viewModel = mViewModel;
        boolean viewModelDeletableGet = false;

        // 0x6f is the union of every bit read below. With a null model every value keeps its
        // default: not being deleted, not deletable, null texts.
        if ((dirtyFlags & 0x6fL) != 0) {

                if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.beingDeleted
                        viewModelBeingDeleted = viewModel.beingDeleted;
                    }
                    // Re-registers slot 0 with the current model's observable, or with null when
                    // there is no model, so an observable of a replaced model stops triggering
                    // rebinds.
                    updateRegistration(0, viewModelBeingDeleted);

                    if (viewModelBeingDeleted != null) {
                        // read viewModel.beingDeleted.get()
                        viewModelBeingDeletedGet = viewModelBeingDeleted.get();
                    }
                    if(viewModelBeingDeletedGet) {
                            // These bits are set only on the local copy.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                    // read viewModel.beingDeleted.get() ? R.id.delete_external_email_account_progress : R.id.delete_external_email_account
                    viewModelBeingDeletedDisplayedChild = ((viewModelBeingDeletedGet) ? (R.id.delete_external_email_account_progress) : (R.id.delete_external_email_account));
                }

                if ((dirtyFlags & 0x46L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    updateRegistration(1, viewModelEmail);

                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
                }
                // The provider name comes from a plain getter, so it is refreshed only by the
                // whole-model bit 0x4, bit 0x20 from property id 57, or a full refresh.
                if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProviderName()
                        viewModelProviderName = viewModel.getProviderName();
                    }
                }
                if ((dirtyFlags & 0x4cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deletable
                        viewModelDeletable = viewModel.deletable;
                    }
                    updateRegistration(3, viewModelDeletable);

                    if (viewModelDeletable != null) {
                        // read viewModel.deletable.get()
                        viewModelDeletableGet = viewModelDeletable.get();
                    }
                }
        }
        // The listener object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            this.deleteExternalEmailAccount.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ViewAdapters.setDisplayedChild(this.deleteTouchableFlipper, viewModelBeingDeletedDisplayedChild);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // Both adapters write to the same flipper: one picks its child from beingDeleted, the
            // other sets its visibility from deletable.
            ViewAdapters.setVisibility(this.deleteTouchableFlipper, viewModelDeletableGet);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            TextViewBindingAdapter.setText(this.emailAccountEmail, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.emailAccountTitle, viewModelProviderName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        EmailAccountCellViewModel viewModel = mViewModel;

        // A click with no model bound does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.requestDeleteConfirmation();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
