/*
 * Binds the item_consent_line layout: a ConstraintLayout root holding four TextViews, a
 * SwitchCompat and a LinearLayout. inflate creates the tree and calls bind, which looks up the six
 * children in a fixed order and returns a binding only when every one exists. The first missing id
 * stops the lookups and is reported by resource name in a NullPointerException. The field name
 * patnerOverviewContainer mirrors the id patner_overview_container, and the lookup depends only on
 * that id.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elnonix.consent.R;

public final class ItemConsentLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final SwitchCompat consentSwitch;

  @NonNull
  public final TextView partnerOverviewAmount;

  @NonNull
  public final TextView partnerOverviewLabel;

  /**
   * Named after the id patner_overview_container as written; bind looks this view up by that id.
   */
  @NonNull
  public final LinearLayout patnerOverviewContainer;

  @NonNull
  public final TextView title;

  /**
   * Private; bind supplies the arguments in the same order in which it found the views.
   */
  private ItemConsentLineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull SwitchCompat consentSwitch, @NonNull TextView partnerOverviewAmount,
      @NonNull TextView partnerOverviewLabel, @NonNull LinearLayout patnerOverviewContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.consentSwitch = consentSwitch;
    this.partnerOverviewAmount = partnerOverviewAmount;
    this.partnerOverviewLabel = partnerOverviewLabel;
    this.patnerOverviewContainer = patnerOverviewContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsentLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsentLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_consent_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsentLineBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.consent_switch;
      SwitchCompat consentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (consentSwitch == null) {
        break missingId;
      }

      id = R.id.partner_overview_amount;
      TextView partnerOverviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (partnerOverviewAmount == null) {
        break missingId;
      }

      id = R.id.partner_overview_label;
      TextView partnerOverviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (partnerOverviewLabel == null) {
        break missingId;
      }

      // If both this container and title are absent, the exception names
      // patner_overview_container, because it is checked first.
      id = R.id.patner_overview_container;
      LinearLayout patnerOverviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (patnerOverviewContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after all six lookups have succeeded.
      return new ItemConsentLineBinding((ConstraintLayout) rootView, body, consentSwitch,
          partnerOverviewAmount, partnerOverviewLabel, patnerOverviewContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
