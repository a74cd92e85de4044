/*
 * Binds a mail ad row. It forwards the MailCellViewModel into an included mail_cell_layout
 * binding, sends clicks on the ad frame to the click handler with the model's body URL and
 * position, and passes long clicks to it. Its own dirty bits are 0x1 for the model, 0x2 for the
 * handler and 0x4 for a full refresh. executeBindings updates the listeners and the included
 * binding's model, then runs the included binding's pending work in the same pass.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.R;
import de.elnonix.mail.fragments.clicklisteners.MailAdClickListener;
import de.elnonix.mail.generated.callback.OnClickListener;
import de.elnonix.mail.generated.callback.OnLongClickListener;
import de.elnonix.mail.viewmodel.MailCellViewModel;

public class ListItemMailAdCellBindingImpl extends ListItemMailAdCellBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The mail cell layout is included inside the view at index 1, the ad frame, and its
        // binding is stored at index 2 of the five-slot array.
        sIncludes.setIncludes(1,
            new String[]{"mail_cell_layout"},
            new int[]{2},
            new int[]{R.layout.mail_cell_layout});
        // The swipe row and its text are found by id at slots 3 and 4 and get no bindings here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mail_ad_swipe_delete_cell, 3);
        sViewsWithIds.put(R.id.swipe_delete_text, 4);
    }
    // included mail cell layout
    @NonNull
    private final MailCellLayoutBinding mboundView11;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnLongClickListener mCallback2;

    public ListItemMailAdCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemMailAdCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            );
        this.mailAdCellFrame.setTag(null);
        this.mailAdFrame.setTag(null);
        this.mboundView11 = (MailCellLayoutBinding) bindings[2];
        // Registers the included binding as contained in this one.
        setContainedBinding(this.mboundView11);
        this.setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh reaches its views.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setClickHandler((MailAdClickListener) variable);
        }
        else if (80 == variableId) {
            setViewModel((MailCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable MailAdClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MailCellViewModel ViewModel) {
        // Moves slot 0 to the new model; only its whole-object changes set a bit here.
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
                return onChangeViewModel((MailCellViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MailCellViewModel ViewModel, int fieldId) {
        // Field id 0 marks the model changed, which makes executeBindings hand it to the included
        // binding again; any other property id returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MailCellViewModel viewModel = mViewModel;

        // The listener objects are fixed, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mailAdFrame.setOnClickListener(mCallback1);
            this.mailAdFrame.setOnLongClickListener(mCallback2);
        }
        // A new or changed model, or a full refresh (0x5), pushes the model into the included
        // binding; a handler change (0x2) does nothing here.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView11.setViewModel(viewModel);
        }
        // Runs the included binding's pending bindings now, after it has received the model, so
        // both update in one pass.
        executeBindingsOn(mboundView11);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        MailAdClickListener clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        MailCellViewModel viewModel = mViewModel;

        // A click does nothing unless both a handler and a model are present.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (clickHandlerJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {

                // viewModel.getMailBodyUrl()
                String viewModelMailBodyUrl = viewModel.getMailBodyUrl();
                // viewModel.getPosition()
                Integer viewModelPosition = viewModel.getPosition();

                clickHandler.onMailAdClicked(viewModelMailBodyUrl, viewModelPosition);
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        MailAdClickListener clickHandler = mClickHandler;
        // clickHandler != null && clickHandler.onMailAdLongClicked(callbackArg_0)
        boolean clickHandlerJavaLangObjectNullclickHandleronMailAdLongClickedcallbackArg0 = false;

        // With no handler the result is false, so the long click is reported as not consumed;
        // otherwise the handler's own answer is returned.
        clickHandlerJavaLangObjectNullclickHandleronMailAdLongClickedcallbackArg0 = (clickHandler != null) && (clickHandler.onMailAdLongClicked(callbackArg_0));
        return clickHandlerJavaLangObjectNullclickHandleronMailAdLongClickedcallbackArg0;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
