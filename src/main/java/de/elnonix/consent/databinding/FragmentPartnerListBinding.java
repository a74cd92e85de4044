/*
 * Gives typed access to the fragment_partner_list layout: a RecyclerView, an ImageView, a Toolbar
 * and a TextView under a ConstraintLayout root. The inflate overloads build the view tree and
 * delegate to bind. bind checks the four children in a fixed order and returns a binding only when
 * all of them are present. The first missing id ends the search and is reported by resource name
 * in the thrown exception.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elnonix.consent.R;

public final class FragmentPartnerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView partnerList;

  @NonNull
  public final ImageView partnerListBackButton;

  @NonNull
  public final Toolbar partnerListToolbar;

  @NonNull
  public final TextView partnerListToolbarText;

  /**
   * Only bind calls this, after each argument has been checked against null.
   */
  private FragmentPartnerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView partnerList, @NonNull ImageView partnerListBackButton,
      @NonNull Toolbar partnerListToolbar, @NonNull TextView partnerListToolbarText) {
    this.rootView = rootView;
    this.partnerList = partnerList;
    this.partnerListBackButton = partnerListBackButton;
    this.partnerListToolbar = partnerListToolbar;
    this.partnerListToolbarText = partnerListToolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params for that container,
    // while attachment is left to the addView call. Attaching with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_partner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.partner_list;
      // Lookup order decides which id is reported: if both partner_list and partner_list_toolbar
      // are absent, the message names partner_list.
      RecyclerView partnerList = ViewBindings.findChildViewById(rootView, id);
      if (partnerList == null) {
        break missingId;
      }

      id = R.id.partner_list_back_button;
      ImageView partnerListBackButton = ViewBindings.findChildViewById(rootView, id);
      if (partnerListBackButton == null) {
        break missingId;
      }

      id = R.id.partner_list_toolbar;
      Toolbar partnerListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (partnerListToolbar == null) {
        break missingId;
      }

      id = R.id.partner_list_toolbar_text;
      TextView partnerListToolbarText = ViewBindings.findChildViewById(rootView, id);
      if (partnerListToolbarText == null) {
        break missingId;
      }

      // The root itself becomes the ConstraintLayout field; a different root type raises
      // ClassCastException instead of the missing-view error.
      return new FragmentPartnerListBinding((ConstraintLayout) rootView, partnerList,
          partnerListBackButton, partnerListToolbar, partnerListToolbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
