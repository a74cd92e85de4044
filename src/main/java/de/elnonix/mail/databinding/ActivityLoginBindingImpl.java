/*
 * Data binding for the login layout that keeps the loading text and the ViewFlipper's displayed
 * child in step with a LoginViewModel. Observers sit on the view model in slot 2 and on its
 * progressText and displayChild observables in slots 0 and 1. Their callbacks set bits in
 * mDirtyFlags. executeBindings then takes the bits and re-reads only the values whose bits are
 * set.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.mail.R;
import de.elnonix.mail.ui.login.LoginViewModel;
import de.elnonix.mail.widget.ICSTextView;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to their slots in the array built by mapBindings. Slots 0 and 1 are absent
        // because those two views are found through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_layout_child, 2);
        sViewsWithIds.put(R.id.login_top_image, 3);
        sViewsWithIds.put(R.id.emailEditText, 4);
        sViewsWithIds.put(R.id.passwordEditText, 5);
        sViewsWithIds.put(R.id.forgotPassword, 6);
        sViewsWithIds.put(R.id.loginButton, 7);
        sViewsWithIds.put(R.id.signUp, 8);
        sViewsWithIds.put(R.id.login_progress_child, 9);
        sViewsWithIds.put(R.id.login_loading_progress, 10);
    }
    // bit 0: progressText, bit 1: displayChild, bit 2: viewModel, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 11 slots, one per view, and the private constructor
        // unpacks it by index into the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (AppCompatEditText) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (AppCompatButton) bindings[7]
                , (LinearLayoutCompat) bindings[2]
                , (ProgressBar) bindings[10]
                , (ICSTextView) bindings[1]
                , (LinearLayoutCompat) bindings[9]
                , (AppCompatImageView) bindings[3]
                , (ViewFlipper) bindings[0]
                , (EditText) bindings[5]
                , (AppCompatTextView) bindings[8]
        );
        // The tags used to find these two views are cleared. invalidateAll then sets the
        // full-rebind bit so that the first pass sets both views.
        this.loginLoadingText.setTag(null);
        this.loginViewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with the full-rebind bit, which
            // every mask in executeBindings includes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 80 is accepted, and it is routed to setViewModel. Any other id returns
        // false, so the caller knows this binding has no such variable.
        if (80 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        // Registering slot 2 moves the listener to the new view model, so later changes reach
        // onChangeViewModel. The dirty bit then forces both values to be re-read.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler, and a true return tells the base class that the
        // change needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProgressText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelDisplayChild((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProgressText(ObservableField<String> ViewModelProgressText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDisplayChild(ObservableInt ViewModelDisplayChild, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock. A change that arrives while the views are
        // being set leaves new bits and triggers another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDisplayChildGet = 0;
        ObservableField<String> viewModelProgressText = null;
        String viewModelProgressTextGet = null;
        LoginViewModel viewModel = mViewModel;
        ObservableInt viewModelDisplayChild = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers the progress text, view model and full-rebind bits. Example: a
            // display-child change alone gives 0x2; 0x2 & 0xd is 0, so the text is skipped, while
            // 0x2 & 0xe is 0x2, so the flipper updates.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressText
                        viewModelProgressText = viewModel.progressText;
                    }
                    // Re-registers slot 0 on whichever field the view model now holds, so the
                    // listener follows a replaced field.
                    updateRegistration(0, viewModelProgressText);


                    if (viewModelProgressText != null) {
                        // read viewModel.progressText.get()
                        viewModelProgressTextGet = viewModelProgressText.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayChild
                        viewModelDisplayChild = viewModel.displayChild;
                    }
                    updateRegistration(1, viewModelDisplayChild);


                    if (viewModelDisplayChild != null) {
                        // read viewModel.displayChild.get()
                        viewModelDisplayChildGet = viewModelDisplayChild.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.loginLoadingText, viewModelProgressTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The flipper receives 0 when the view model or its displayChild is null, because 0 is
            // the initial value of viewModelDisplayChildGet.
            ViewAdapters.setDisplayedChild(this.loginViewFlipper, viewModelDisplayChildGet);
        }
    }
}
