/*
 * Wraps the item_partner_list layout: a ConstraintLayout root with one TextView, partnerItemText.
 * Both inflate forms build the tree and pass it to bind, which resolves that child by id and
 * throws, naming the id, if it is missing.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elnonix.consent.R;

/**
 * Built only through bind, so partnerItemText is never null on an existing instance.
 */
public final class ItemPartnerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView partnerItemText;

  private ItemPartnerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView partnerItemText) {
    this.rootView = rootView;
    this.partnerItemText = partnerItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned unattached for the caller to add. With true
    // it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_partner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.partner_item_text;
      TextView partnerItemText = ViewBindings.findChildViewById(rootView, id);
      if (partnerItemText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ItemPartnerListBinding((ConstraintLayout) rootView, partnerItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
