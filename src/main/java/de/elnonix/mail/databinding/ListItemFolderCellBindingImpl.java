/*
 * Binds one folder list row to a FoldersItemViewModel. It shows the title, the unseen count and a
 * summary line built from the folder and message counts, plus an indented child-folder icon shown
 * only for child folders. It also sets an enabled state and handles a row click that hands the
 * model's folder to a FolderItemClickListener. Setters and model property changes OR bits into
 * mDirtyFlags; executeBindings takes and clears them and recomputes only the views whose mask they
 * hit. Only the view model is observed (slot 0); the click handler is read when a click happens.
 */
package de.elnonix.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.mail.R;
import de.elnonix.mail.fragments.clicklisteners.FolderItemClickListener;
import de.elnonix.mail.generated.callback.OnClickListener;
import de.elnonix.mail.viewmodel.FoldersItemViewModel;

/**
 * Implements OnClickListener.Listener so the row's click callback comes back to
 * _internalCallbackOnClick.
 */
public class ListItemFolderCellBindingImpl extends ListItemFolderCellBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All five binding slots are filled by mapBindings with no id table and no included
        // layouts.
        sViewsWithIds = null;
    }
    @Nullable
    private final View.OnClickListener mCallback22;

    public ListItemFolderCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemFolderCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the view model. The title sits at slot 2 and the message count
        // at slot 3, the reverse of their parameter order.
        super(bindingComponent, root, 1
            , (LinearLayoutCompat) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        this.folderCellLayout.setTag(null);
        this.folderChildImage.setTag(null);
        this.folderMessageCount.setTag(null);
        this.folderTitle.setTag(null);
        this.folderUnseenCount.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback22 = new OnClickListener(this, 1);
        // Marks everything dirty so the first pass fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is in every mask below, so a full refresh updates each view and attaches
                // the click listener; it replaces any pending bits.
                mDirtyFlags = 0x200L;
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
        // 15 is the click handler id and 80 the view model id; other ids return false.
        if (15 == variableId) {
            setClickHandler((FolderItemClickListener) variable);
        }
        else if (80 == variableId) {
            setViewModel((FoldersItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable FolderItemClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x2 is in no view mask (0x3fd leaves it out), so this rebind redraws nothing; the
            // new handler is read on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FoldersItemViewModel ViewModel) {
        // Moves slot 0 to the new model, so its property changes reach onChangeViewModel.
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
                return onChangeViewModel((FoldersItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FoldersItemViewModel ViewModel, int fieldId) {
        // Each property id sets its own bit, and each bit feeds one view mask: 34 enabled (0x205),
        // 39 indent (0x209), 14 icon visibility (0x211), 70 title (0x221), 38 and 50 summary
        // (0x2c1), 77 unseen count (0x301). Example: id 70 sets 0x20, so only the title is
        // rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so changes made during this pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsChildFolder = false;
        float intDepthDimensionFolderDepthMargin = 0f;
        FoldersItemViewModel viewModel = mViewModel;
        int viewModelFolderDepth = 0;
        String viewModelGetFolderCount = null;
        String viewModelMessageCount = null;
        String viewModelFolderSummary = null;
        String viewModelTitle = null;
        String viewModelUnseenCount = null;
        boolean viewModelEnabled = false;

        // 0x3fd covers every bit except the click handler's 0x2. With a null model the defaults
        // stand: not a child folder, depth 0, disabled, null texts.
        if ((dirtyFlags & 0x3fdL) != 0) {

                viewModelIsChildFolder = false;
                if (((dirtyFlags & 0x211L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.isChildFolder()
                        viewModelIsChildFolder = viewModel.isChildFolder();
                    }
                }
                if ((dirtyFlags & 0x209L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getFolderDepth()
                            viewModelFolderDepth = viewModel.getFolderDepth();
                        }

                        // read (viewModel.getFolderDepth()) * (R.dimen.folder_depth_margin)
                        intDepthDimensionFolderDepthMargin = ((viewModelFolderDepth) * (folderChildImage.getResources().getDimension(R.dimen.folder_depth_margin)));
                }
                if ((dirtyFlags & 0x2c1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getFolderCount()
                            viewModelGetFolderCount = viewModel.getFolderCount();
                            // read viewModel.getMessageCount()
                            viewModelMessageCount = viewModel.getMessageCount();
                        }

                        // read R.string.folder_summary
                        viewModelFolderSummary = folderMessageCount.getResources().getString(R.string.folder_summary, viewModelGetFolderCount, viewModelMessageCount);
                }
                if ((dirtyFlags & 0x221L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getTitle()
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getUnseenCount()
                            viewModelUnseenCount = viewModel.getUnseenCount();
                        }
                }
                if ((dirtyFlags & 0x205L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnabled()
                        viewModelEnabled = viewModel.isEnabled();
                    }
                }
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // The layout and the title share one enabled flag.
            this.folderCellLayout.setEnabled(viewModelEnabled);
            this.folderTitle.setEnabled(viewModelEnabled);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Attached only on a full refresh, since the listener object never changes.
            this.folderCellLayout.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            ViewAdapters.setMarginLeft(this.folderChildImage, intDepthDimensionFolderDepthMargin);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            ViewAdapters.setVisibility(this.folderChildImage, viewModelIsChildFolder);
        }
        if ((dirtyFlags & 0x2c1L) != 0) {
            TextViewBindingAdapter.setText(this.folderMessageCount, viewModelFolderSummary);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.folderTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.folderUnseenCount, viewModelUnseenCount);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        FolderItemClickListener clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        FoldersItemViewModel viewModel = mViewModel;

        // Both are read once; a click with no handler or no model does nothing.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (clickHandlerJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {

                clickHandler.onFolderItemClicked(viewModel.getFolder());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
