/*
 * Holds typed references to the views of the activity_consent layout: a ConstraintLayout root with
 * a RecyclerView, a Toolbar and three TextViews. Both inflate overloads create the view tree and
 * pass it to bind. bind looks up each required child by id, then either builds the binding or
 * throws, naming the first id it could not find. Callers read the public fields afterwards; the
 * instance never queries the tree again, so views added or replaced later are not reflected.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elnonix.consent.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * non-null once built.
 */
public final class ActivityConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarAcceptAll;

  @NonNull
  public final TextView toolbarSaveBtn;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityConsentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemsRv,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarAcceptAll, @NonNull TextView toolbarSaveBtn,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.itemsRv = itemsRv;
    this.toolbar = toolbar;
    this.toolbarAcceptAll = toolbarAcceptAll;
    this.toolbarSaveBtn = toolbarSaveBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params. Attachment is
    // left to the check below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.items_rv;
      RecyclerView itemsRv = ViewBindings.findChildViewById(rootView, id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_accept_all;
      TextView toolbarAcceptAll = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAcceptAll == null) {
        break missingId;
      }

      id = R.id.toolbar_save_btn;
      TextView toolbarSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSaveBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a ConstraintLayout; any other root type
      // raises ClassCastException here.
      return new ActivityConsentBinding((ConstraintLayout) rootView, itemsRv, toolbar,
          toolbarAcceptAll, toolbarSaveBtn, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
