/*
 * Binds the order_id layout, a LinearLayout root holding one TextView for the order identifier.
 * inflate builds the tree and calls bind. bind finds the text view by ID or throws a
 * NullPointerException naming the missing ID.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.order.R;

public final class OrderIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOrderId;

  private OrderIdBinding(@NonNull LinearLayout rootView, @NonNull TextView textOrderId) {
    this.rootView = rootView;
    this.textOrderId = textOrderId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still applies parent's layout params. Attachment follows
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.order_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderIdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the single lookup a jump target, with id kept for the error message.
    missingId: {
      id = R.id.text_order_id;
      TextView textOrderId = ViewBindings.findChildViewById(rootView, id);
      if (textOrderId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new OrderIdBinding((LinearLayout) rootView, textOrderId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
