/*
 * Binds the fragment_order_list layout: inflate builds the tree and bind looks up the scroll-up
 * button, the RecyclerView and the no-orders text under the FrameLayout root. bind throws
 * NullPointerException naming the first missing id, so any returned binding has all three
 * references set.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.zenrenix.www.order.R;

public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton buttonScrollUp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewNoOrders;

  private FragmentOrderListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton buttonScrollUp, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewNoOrders) {
    this.rootView = rootView;
    this.buttonScrollUp = buttonScrollUp;
    this.recyclerView = recyclerView;
    this.textViewNoOrders = textViewNoOrders;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and searched; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found;
    // the check order fixes which id is reported when several are absent.
    missingId: {
      id = R.id.button_scroll_up;
      FloatingActionButton buttonScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonScrollUp == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_no_orders;
      TextView textViewNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoOrders == null) {
        break missingId;
      }

      // Succeeds only if the layout root is a FrameLayout; otherwise a ClassCastException is
      // thrown.
      return new FragmentOrderListBinding((FrameLayout) rootView, buttonScrollUp, recyclerView,
          textViewNoOrders);
    }
    // Example: without text_view_no_orders, the message ends in the package name followed by
    // :id/text_view_no_orders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
