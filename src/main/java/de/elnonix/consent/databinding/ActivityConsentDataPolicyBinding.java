/*
 * Binds the activity_consent_data_policy layout, whose ConstraintLayout root holds a WebView, a
 * Toolbar and an AppBarLayout. inflate builds the tree and passes it to bind. bind fetches the
 * three children in a fixed order, stops at the first one that is missing and throws with that
 * id's resource name. Once built, the final fields point at the views from that single lookup.
 */
package de.elnonix.consent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.elnonix.consent.R;

public final class ActivityConsentDataPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView policyWebView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarOverlay;

  /**
   * Private, so callers get instances only through bind or inflate, and each argument has already
   * been found.
   */
  private ActivityConsentDataPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView policyWebView, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarOverlay) {
    this.rootView = rootView;
    this.policyWebView = policyWebView;
    this.toolbar = toolbar;
    this.toolbarOverlay = toolbarOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentDataPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentDataPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the root by hand; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_consent_data_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentDataPolicyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.policy_web_view;
      WebView policyWebView = ViewBindings.findChildViewById(rootView, id);
      if (policyWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_overlay;
      AppBarLayout toolbarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOverlay == null) {
        break missingId;
      }

      return new ActivityConsentDataPolicyBinding((ConstraintLayout) rootView, policyWebView,
          toolbar, toolbarOverlay);
    }
    // Reached only through break. id then holds the last id that was checked, for example
    // toolbar_overlay when the first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
