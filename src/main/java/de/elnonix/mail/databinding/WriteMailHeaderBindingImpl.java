/*
 * Connects the compose header's subject field to a write-email view model, so that each text
 * change in the subject is forwarded to the model's onSubjectChanged. Setting the model marks it
 * dirty and requests a rebind. executeBindings then builds or reuses one listener object that
 * points at the model and installs it as the field's text watcher. The model sits in observer slot
 * 0, but only whole-object notifications mark it dirty.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.mail.R;
import de.elnonix.mail.ui.writeemail.WriteEmailViewModel;

public class WriteMailHeaderBindingImpl extends WriteMailHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Seventeen views are found by id at indexes 2 to 18. Index 0 is the root layout and index 1
    // the subject field, both located by binding tag, which gives the 19 slots requested below.
    sViewsWithIds.put(R.id.layout_from, 2);
    sViewsWithIds.put(R.id.text_to, 3);
    sViewsWithIds.put(R.id.chips_to, 4);
    sViewsWithIds.put(R.id.btn_add_to, 5);
    sViewsWithIds.put(R.id.image_arrow, 6);
    sViewsWithIds.put(R.id.layout_cc_and_bcc, 7);
    sViewsWithIds.put(R.id.text_cc, 8);
    sViewsWithIds.put(R.id.chips_cc, 9);
    sViewsWithIds.put(R.id.btn_add_cc, 10);
    sViewsWithIds.put(R.id.text_bcc, 11);
    sViewsWithIds.put(R.id.chips_bcc, 12);
    sViewsWithIds.put(R.id.btn_add_bcc, 13);
    sViewsWithIds.put(R.id.text_from, 14);
    sViewsWithIds.put(R.id.spinner_from, 15);
    sViewsWithIds.put(R.id.text_subject, 16);
    sViewsWithIds.put(R.id.attachments_layout_divider, 17);
    sViewsWithIds.put(R.id.attachments_layout, 18);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  // listeners
  private OnTextChangedImpl mAndroidViewModelOnSubjectTextChangedAndroidw;

  public WriteMailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private WriteMailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observer slot, used for the view model.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.ImageView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
        , (com.android.ex.chips.RecipientEditTextView) bindings[12]
        , (com.android.ex.chips.RecipientEditTextView) bindings[9]
        , (com.android.ex.chips.RecipientEditTextView) bindings[4]
        , (android.widget.EditText) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.Spinner) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.editSubject.setTag(null);
    // The root layout is kept privately because the base class exposes no field for it.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Bit 0x2 makes the first pass install the watcher, or pass a null callback while the model is
    // still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 80: id of the viewModel binding variable
    if (80 == variableId) {
      setViewModel((de.elnonix.mail.ui.writeemail.WriteEmailViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable WriteEmailViewModel ViewModel) {
    // Observer slot 0 now watches this model, and notifications from the previous model are
    // dropped.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((de.elnonix.mail.ui.writeemail.WriteEmailViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(de.elnonix.mail.ui.writeemail.WriteEmailViewModel ViewModel, int fieldId) {
    // Property-specific notifications are ignored because the only binding, the subject callback,
    // depends on the model reference and not on its fields.
    if (fieldId == 0) {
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
      // Taking and clearing the flags under the lock keeps any bit set during this pass for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    de.elnonix.mail.ui.writeemail.WriteEmailViewModel viewModel = mViewModel;
    TextViewBindingAdapter.OnTextChanged viewModelOnSubjectTextChangedAndroidw = null;

    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
            // read viewModel::onSubjectChanged
            viewModelOnSubjectTextChangedAndroidw = (((mAndroidViewModelOnSubjectTextChangedAndroidw == null) ? (mAndroidViewModelOnSubjectTextChangedAndroidw = new OnTextChangedImpl()) : mAndroidViewModelOnSubjectTextChangedAndroidw).setValue(viewModel));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Only the onTextChanged slot is filled; with a null model every callback is null and the
      // previously installed watcher is detached.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editSubject, null, viewModelOnSubjectTextChangedAndroidw, null, null);
    }
  }
  // Listener Stub Implementations
  public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Model that text changes are forwarded to; it is set before the listener is installed.
         */
        private de.elnonix.mail.ui.writeemail.WriteEmailViewModel value;
        public OnTextChangedImpl setValue(de.elnonix.mail.ui.writeemail.WriteEmailViewModel value) {
            this.value = value;
            // Returning null for a null model lets a caller install no listener rather than one
            // that would dereference a null model.
            return value==null?null:this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence sequence, int start, int before, int count) {
        // The arguments pass through unchanged: start, before and count describe the replaced
        // range as in TextWatcher.onTextChanged.
        this.value.onSubjectChanged(sequence, start, before, count); 
    }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
