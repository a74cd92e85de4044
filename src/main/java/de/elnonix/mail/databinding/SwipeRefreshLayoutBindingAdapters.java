/*
 * Makes SwipeRefreshLayout's refreshing state two-way bindable. The setter pushes the model value
 * into the view, and the refresh-listener attribute lets a user's swipe trigger a read-back
 * through getIsRefreshing.
 */
package de.elnonix.mail.databinding;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutBindingAdapters {

  @BindingAdapter(value = "refreshing")
  public static void setIsRefreshing(SwipeRefreshLayout view, boolean isRefreshing) {
    view.setRefreshing(isRefreshing);
  }

  @InverseBindingAdapter(attribute = "refreshing", event = "freenet:on_refresh_listender")
  public static boolean getIsRefreshing(SwipeRefreshLayout view) {
    return view.isRefreshing();
  }

  @BindingAdapter(value = "freenet:on_refresh_listender", requireAll = false)
  public static void setOnRefreshListener(SwipeRefreshLayout view, InverseBindingListener listener) {
    if (listener == null) {
      view.setOnRefreshListener(null);
    } else {
      // On a refresh, the binding's listener reads isRefreshing back into the model; a null
      // listener removes any existing one.
      view.setOnRefreshListener(listener::onChange);
    }
  }
}
