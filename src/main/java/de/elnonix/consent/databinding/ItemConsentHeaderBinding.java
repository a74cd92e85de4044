/*
 * Binds the item_consent_header layout, a ConstraintLayout root with four TextViews and a
 * CardView. inflate with a parent creates the tree detached and optionally adds it, and both
 * inflate forms end in bind. bind resolves body, footer, header_info_box, timestamp and title in
 * that order. The first absent view aborts with an exception naming it; otherwise all five go into
 * a new binding whose fields cannot change.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.elnonix.consent.R;

/**
 * The fields are public and final, so holders read them directly and cannot swap them.
 */
public final class ItemConsentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView footer;

  @NonNull
  public final CardView headerInfoBox;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  private ItemConsentHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextView footer, @NonNull CardView headerInfoBox, @NonNull TextView timestamp,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.footer = footer;
    this.headerInfoBox = headerInfoBox;
    this.timestamp = timestamp;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and with no parent, so the inflater applies no container layout
    // params to the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_consent_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsentHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The search covers the descendants of rootView, so these views may sit at any depth beneath
      // it.
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header_info_box;
      CardView headerInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoBox == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemConsentHeaderBinding((ConstraintLayout) rootView, body, footer, headerInfoBox,
          timestamp, title);
    }
    // getResourceName turns the stored int into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
