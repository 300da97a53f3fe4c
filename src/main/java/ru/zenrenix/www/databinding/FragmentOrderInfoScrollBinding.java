/*
 * Gives typed access to the fragment_order_info_scroll layout, whose root is a ScrollView with one
 * required FragmentContainerView inside it. inflate builds the tree and hands it to bind, which
 * finds the container by id and wraps both views. getRoot returns the ScrollView, and the public
 * field gives the container.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class FragmentOrderInfoScrollBinding implements ViewBinding {
  /**
   * Kept as a ScrollView because bind casts the root to that type, so the layout's top element
   * must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FragmentContainerView orderInfoScrollFragmentContainerView;

  private FragmentOrderInfoScrollBinding(@NonNull ScrollView rootView,
      @NonNull FragmentContainerView orderInfoScrollFragmentContainerView) {
    this.rootView = rootView;
    this.orderInfoScrollFragmentContainerView = orderInfoScrollFragmentContainerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderInfoScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderInfoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked; a null parent works only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.fragment_order_info_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderInfoScrollBinding bind(@NonNull View rootView) {
    // With a single lookup, a break can only mean the container is absent, so the exception always
    // names order_info_scroll_fragment_container_view.
    int id;
    missingId: {
      id = R.id.order_info_scroll_fragment_container_view;
      FragmentContainerView orderInfoScrollFragmentContainerView =
          ViewBindings.findChildViewById(rootView, id);
      if (orderInfoScrollFragmentContainerView == null) {
        break missingId;
      }

      return new FragmentOrderInfoScrollBinding((ScrollView) rootView,
          orderInfoScrollFragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
