/*
 * Declares the folder list row binding: final references to the row layout, the child-folder icon
 * and three text views, plus the bindable view model and click handler that a concrete subclass
 * renders.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.fragments.clicklisteners.FolderItemClickListener;
import de.elnonix.mail.viewmodel.FoldersItemViewModel;

public abstract class ListItemFolderCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat folderCellLayout;

  @NonNull
  public final AppCompatImageView folderChildImage;

  @NonNull
  public final AppCompatTextView folderMessageCount;

  @NonNull
  public final AppCompatTextView folderTitle;

  @NonNull
  public final AppCompatTextView folderUnseenCount;

  /**
   * Both variables are written only through the abstract setters, which the subclass uses to mark
   * the binding dirty.
   */
  @Bindable
  protected FoldersItemViewModel mViewModel;

  @Bindable
  protected FolderItemClickListener mClickHandler;

  /**
   * _localFieldCount goes to the base class as the number of observable slots the subclass uses;
   * the view references are fixed for the binding's life.
   */
  protected ListItemFolderCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat folderCellLayout, AppCompatImageView folderChildImage,
      AppCompatTextView folderMessageCount, AppCompatTextView folderTitle,
      AppCompatTextView folderUnseenCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.folderCellLayout = folderCellLayout;
    this.folderChildImage = folderChildImage;
    this.folderMessageCount = folderMessageCount;
    this.folderTitle = folderTitle;
    this.folderUnseenCount = folderUnseenCount;
  }

  public abstract void setViewModel(@Nullable FoldersItemViewModel viewModel);

  /**
   * Returns the stored model; the click handler has only a setter.
   */
  @Nullable
  public FoldersItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable FolderItemClickListener clickHandler);
}
