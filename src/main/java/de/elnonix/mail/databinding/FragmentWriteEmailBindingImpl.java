/*
 * Binds the write-mail screen to a WriteEmailViewModel. setViewModel and observable callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings then reads the model's displayChild to
 * pick the ViewFlipper child and passes the model to the included write_mail_header binding. Two
 * observed local fields exist: slot 0 is displayChild and slot 1 is the view model.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import de.elnonix.mail.R;
import de.elnonix.mail.ui.writeemail.WriteEmailViewModel;

public class FragmentWriteEmailBindingImpl extends FragmentWriteEmailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 (the writeEmailChild LinearLayout) hosts the write_mail_header include, whose
        // binding is stored at index 2 of a 7-slot array.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[]{"write_mail_header"},
                new int[]{2},
                new int[]{R.layout.write_mail_header});
        // Views with ids but no expressions, stored at indexes 3 to 6 for the base class's public
        // fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.write_email_loading_child, 3);
        sViewsWithIds.put(R.id.layout_mail_body, 4);
        sViewsWithIds.put(R.id.edit_mail_body, 5);
        sViewsWithIds.put(R.id.webview, 6);
    }

    // views
    @NonNull
    private final WriteMailHeaderBinding mboundView1;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentWriteEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWriteEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root ViewFlipper; the 2 is the observable local field count used by
        // onFieldChange.
        super(bindingComponent, root, 2
                , (EditText) bindings[5]
                , (LinearLayout) bindings[4]
                , (WebView) bindings[6]
                , (LinearLayout) bindings[1]
                , (LinearLayoutCompat) bindings[3]
                , (ViewFlipper) bindings[0]
        );
        this.mboundView1 = (WriteMailHeaderBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        // The tags on these views were only used to locate them during mapBindings; clearing them
        // frees the tag for other uses.
        this.writeEmailChild.setTag(null);
        this.writeFragmentViewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used in executeBindings (0x7 and 0x6), so a full
                // pass refreshes the flipper and the header.
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind inside the header also counts as pending for this layout.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 80 selects the view model; any other id returns false.
        if (80 == variableId) {
            setViewModel((WriteEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WriteEmailViewModel ViewModel) {
        // Registers the model as local field 1 so its changes come back through onFieldChange case
        // 1.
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
                return onChangeViewModelDisplayChild((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((WriteEmailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * displayChild firing as a whole (field id 0) sets bit 0x1, which reaches the flipper through
     * mask 0x7.
     */
    private boolean onChangeViewModelDisplayChild(ObservableInt ViewModelDisplayChild, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(WriteEmailViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole model changed (0x2). The displayChild id sets only 0x1, which
        // refreshes the flipper without re-passing the model to the header (mask 0x6 needs 0x2 or
        // 0x4).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // displayChild
            case 22: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set during this pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDisplayChildGet = 0;
        WriteEmailViewModel viewModel = mViewModel;
        ObservableInt viewModelDisplayChild = null;

        // Re-reads displayChild on any flag, because bits 0x1, 0x2 and 0x4 each feed the flipper.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.displayChild
                viewModelDisplayChild = viewModel.displayChild;
            }
            // Moves the local field 0 observer to the current model's displayChild, or clears it
            // when there is none.
            updateRegistration(0, viewModelDisplayChild);

            // If the model or its displayChild is null, the flipper shows child 0.
            if (viewModelDisplayChild != null) {
                // read viewModel.displayChild.get()
                viewModelDisplayChildGet = viewModelDisplayChild.get();
            }
        }
        // The header needs the model only when the model was replaced or everything was
        // invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewAdapters.setDisplayedChild(this.writeFragmentViewFlipper, viewModelDisplayChildGet);
        }
        // Runs the header's own bindings after its variable was set, so the change applies in this
        // pass.
        executeBindingsOn(mboundView1);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.displayChild
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
