/*
 * Binding adapters for layout attributes on RecyclerView, ViewFlipper, TextView, ImageView,
 * SwipeRefreshLayout and plain views. Each is a static method that binding code calls with the
 * target view and the attribute's value. The image adapters load through Glide and return without
 * loading when the hosting Activity is finishing.
 */
package de.elnonix.mail.databinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;

public class ViewAdapters {

  @BindingAdapter(value = {"app:adapter"})
  public static void setAdapter(RecyclerView view, RecyclerView.Adapter adapter) {
    view.setAdapter(adapter);
  }

  /**
   * Both attributes must be set for this adapter to apply. The previous helper is detached from
   * its list and the new one attached to this list; either may be null.
   */
  @BindingAdapter(value = {"bind:mine", "bind:theirs"})
  public static void setTouchHelper(RecyclerView parent, ItemTouchHelper mine, ItemTouchHelper theirs) {
    if (mine != null) {
      mine.attachToRecyclerView(null);
    }
    if (theirs != null) {
      theirs.attachToRecyclerView(parent);
    }
  }

  @BindingAdapter("displayedChild")
  public static void setDisplayedChild(ViewFlipper viewFlipper, int displayedId) {
    // The id must belong to a direct child: findViewById also matches deeper descendants and the
    // flipper itself, and for those indexOfChild returns -1.
    viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(viewFlipper.findViewById(displayedId)));
  }

  @BindingAdapter("android:textStyle")
  public static void setTextStyle(TextView textView, int style) {
    // Keeps the current typeface family and changes only the style.
    textView.setTypeface(textView.getTypeface(), style);
  }

  @BindingAdapter("android:textAllCaps")
  public static void setTextAllCaps(TextView textView, boolean isTextAllCaps) {
    textView.setAllCaps(isTextAllCaps);
  }

  @BindingAdapter("visibility")
  public static void setVisibility(View v, boolean value) {
    // False maps to GONE, so a hidden view takes no layout space.
    v.setVisibility(value ? View.VISIBLE : View.GONE);
  }

  @BindingAdapter("android:layout_marginLeft")
  public static void setMarginLeft(View v, float margin) {
    // The layout params must be MarginLayoutParams or the cast throws ClassCastException. The
    // float is rounded, so 7.5 becomes 8 pixels, and the other three margins are kept.
    final ViewGroup.MarginLayoutParams layoutParams = ViewGroup.MarginLayoutParams.class.cast(v.getLayoutParams());
    layoutParams.setMargins(Math.round(margin), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
    v.setLayoutParams(layoutParams);
  }

  @BindingAdapter(value = {"android:srcCompat"}, requireAll = false)
  public static void setUrl(ImageView view, String url) {
    Context context = view.getContext();
    // A Context that is not an Activity skips both checks; isDestroyed exists only from API 17,
    // hence the version guard.
    if (context instanceof Activity) {
      Activity parent = Activity.class.cast(context);
      if (parent.isFinishing()) {
        return;
      }
      if (Build.VERSION.SDK_INT >= 17 && parent.isDestroyed()) {
        return;
      }
    }
    Glide.with(context)
        .load(url)
        .into(view);
  }

  @BindingAdapter(value = {"freenet:srcCompat_2", "freenet:error_2", "freenet:placeholder_2"}, requireAll = false)
  public static void setUrlAndPlaceholders(ImageView view, String url, Drawable error,
      Drawable placeholder) {
    Context context = view.getContext();
    // Only isFinishing is checked before this load.
    if (context instanceof Activity) {
      Activity parent = Activity.class.cast(context);
      if (parent.isFinishing()) {
        return;
      }
    }
    Glide.with(context)
        .load(url)
        .error(error)
        .placeholder(placeholder)
        .into(view);
  }

  @BindingAdapter("android:colorScheme")
  public static void setColorScheme(SwipeRefreshLayout refreshLayout, int resId) {
    refreshLayout.setColorSchemeColors(resId);
  }

  @BindingAdapter(value = {"android:drawableResId"})
  public static void setLeftTo(TextView view, int resId) {
    // The vector drawable goes into the left slot at its intrinsic size, and the top, right and
    // bottom drawables are cleared.
    view.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(
        view.getResources(), resId, view.getContext()
            .getTheme()
    ), null, null, null);
  }

}
