/*
 * Binds the read-mail screen's views to a MailDetailViewModel, a ViewHelper and a
 * TrustedDialogViewModel, and forwards them to an included header binding and an included
 * error-state binding. Setters and observable callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings later snapshots those bits and updates only the affected views: the
 * ViewFlipper's displayed child, the WebView content loaded through the WebViewComponent, and the
 * nested bindings' variables. The flag-mapping block at the end names each bit, and every mask
 * used below combines those bits.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.gridlayout.widget.GridLayout;

import de.elnonix.mail.R;
import de.elnonix.mail.commands.ViewHelper;
import de.elnonix.mail.viewmodel.MailDetailViewModel;
import de.elnonix.mail.viewmodel.TrustedDialogViewModel;

public class FragmentReadEmailBindingImpl extends FragmentReadEmailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 (the GridLayout) hosts the mail_header include, whose binding lands at index 5.
        // Slot 2 (the ViewFlipper) hosts the error-state include at index 6. The 8 matches the
        // view count passed to mapBindings.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"mail_header"},
                new int[]{5},
                new int[]{R.layout.mail_header});
        sIncludes.setIncludes(2,
                new String[]{"mail_error_state_with_button"},
                new int[]{6},
                new int[]{R.layout.mail_error_state_with_button});
        // These views have ids but no binding expressions, so they are only looked up and stored,
        // at indexes 4 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_empty_state_loading, 4);
        sViewsWithIds.put(R.id.layout_mail, 7);
    }

    // views
    @NonNull
    private final GridLayout mboundView1;
    /**
     * Header binding included at index 5; executeBindings pushes the view model, trusted dialog
     * and view helper into it.
     */
    @NonNull
    private final MailHeaderBinding mboundView11;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentReadEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 8-slot array, indexed as the
        // private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentReadEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching onFieldChange cases 0
        // (currentLayout), 1 (error-state binding) and 2 (view model).
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[0]
                , (View) bindings[4]
                , (MailErrorStateWithButtonBinding) bindings[6]
                , (LinearLayoutCompat) bindings[7]
                , (ViewFlipper) bindings[2]
                , (WebView) bindings[3]
        );
        // executeBindings calls getWebViewComponent().loadMail, so the binding component must
        // supply a WebViewComponent; checking it here reports a missing component at construction
        // rather than during a later bind.
        ensureBindingComponentIsNotNull(WebViewComponent.class);
        this.frameWebview.setTag(null);
        setContainedBinding(this.layoutErrorStateWithButton);
        this.mailBodyContentFlipper.setTag(null);
        this.mboundView1 = (GridLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (MailHeaderBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        this.webview.setTag(null);
        setRootTag(root);
        // Sets the 0x40 flag so that the first executeBindings refreshes every view and nested
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough because 0x40 is part of every mask
                // tested in executeBindings (0x65, 0x45, 0x64, 0x44, 0x50, 0x48), so any earlier
                // bits are covered anyway.
                mDirtyFlags = 0x40L;
        }
        // Nested bindings keep their own dirty flags, so they are invalidated separately to
        // refresh on the same pass.
        mboundView11.invalidateAll();
        layoutErrorStateWithButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either nested binding still has flags set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (layoutErrorStateWithButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id; an unknown id leaves every field untouched and returns
        // false, so the caller can tell that the variable is not used by this layout.
        if (79 == variableId) {
            setViewHelper((ViewHelper) variable);
        }
        else if (80 == variableId) {
            setViewModel((MailDetailViewModel) variable);
        }
        else if (72 == variableId) {
            setTrustedDialog((TrustedDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHelper(@Nullable ViewHelper ViewHelper) {
        // The view helper is not observed; it is only stored, and bit 0x8 makes executeBindings
        // pass it to the header.
        this.mViewHelper = ViewHelper;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MailDetailViewModel ViewModel) {
        // Registers the view model as local field 2, so its property changes come back through
        // onFieldChange case 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setTrustedDialog(@Nullable TrustedDialogViewModel TrustedDialog) {
        this.mTrustedDialog = TrustedDialog;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed local field to its handler; returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentLayout((ObservableInt) object, fieldId);
            case 1 :
                return onChangeLayoutErrorStateWithButton((MailErrorStateWithButtonBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((MailDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentLayout(ObservableInt ViewModelCurrentLayout, int fieldId) {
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
    private boolean onChangeLayoutErrorStateWithButton(MailErrorStateWithButtonBinding LayoutErrorStateWithButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(MailDetailViewModel ViewModel, int fieldId) {
        // Field id 0 flags the whole view model (0x4). The currentLayout and urlOrMarkup ids flag
        // only their own bits, so only the flipper (mask 0x45) or only the web view (mask 0x64) is
        // refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // currentLayout
            case 19: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // urlOrMarkup
            case 78: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCurrentLayoutGet = 0;
        ViewHelper viewHelper = mViewHelper;
        MailDetailViewModel viewModel = mViewModel;
        String viewModelUrlorMarkup = null;
        ObservableInt viewModelCurrentLayout = null;
        TrustedDialogViewModel trustedDialog = mTrustedDialog;

        // 0x65 combines currentLayout, view model, urlOrMarkup and invalidateAll, which are the
        // only bits that need values read from the view model.
        if ((dirtyFlags & 0x65L) != 0) {
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentLayout
                        viewModelCurrentLayout = viewModel.currentLayout;
                    }
                // Re-registers local field 0 on the current view model's currentLayout, so the
                // flipper follows the new model after a swap. With no view model the registration
                // gets null.
                updateRegistration(0, viewModelCurrentLayout);

                // If the view model or its currentLayout is null, the displayed child index stays
                // 0.
                if (viewModelCurrentLayout != null) {
                    // read viewModel.currentLayout.get()
                    viewModelCurrentLayoutGet = viewModelCurrentLayout.get();
                }
            }
            // urlOrMarkup is re-read when the view model, urlOrMarkup itself or invalidateAll is
            // flagged. It stays null when there is no view model.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.urlOrMarkup
                        viewModelUrlorMarkup = viewModel.getUrlOrMarkup();
                    }
            }
        }
        // For example, setViewModel sets 0x4. Then 0x4 & 0x44 is nonzero, so both nested bindings
        // get the model, and 0x45 and 0x64 also match, so the flipper and the web view refresh
        // too.
        if ((dirtyFlags & 0x44L) != 0) {
            this.layoutErrorStateWithButton.setViewModel(viewModel);
            this.mboundView11.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Switches the flipper to the child index read above.
            CustomViewsAdapters.setDisplayedChild(this.mailBodyContentFlipper, viewModelCurrentLayoutGet);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView11.setTrustedDialog(trustedDialog);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView11.setViewHelper(viewHelper);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The WebViewComponent decides how to load the string into the web view, including
            // when the string is null.
            mBindingComponent.getWebViewComponent().loadMail(this.webview, viewModelUrlorMarkup);
        }
        // Nested bindings run after their variables were set above, so they bind the new values in
        // this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(layoutErrorStateWithButton);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.currentLayout
        flag 1 (0x2L): layoutErrorStateWithButton
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewHelper
        flag 4 (0x10L): trustedDialog
        flag 5 (0x20L): viewModel.urlOrMarkup
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
