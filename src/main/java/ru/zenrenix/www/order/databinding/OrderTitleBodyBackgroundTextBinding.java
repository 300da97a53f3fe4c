/*
 * Binds a layout with a LinearLayout root and two TextViews, body and title, which bind finds by
 * ID beneath the root. Both inflate overloads funnel into bind, so the same lookup and failure
 * rules apply whether the layout is inflated here or already exists.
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

public final class OrderTitleBodyBackgroundTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textTitle;

  private OrderTitleBodyBackgroundTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textBody, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textBody = textBody;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTitleBodyBackgroundTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTitleBodyBackgroundTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; addView below attaches it,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.order_title_body_background_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTitleBodyBackgroundTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_body;
      // The body is looked up first, so if neither TextView exists the exception names text_body.
      // A view with this ID that is not a TextView throws ClassCastException on assignment.
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing view is reported before a
      // wrong root type.
      return new OrderTitleBodyBackgroundTextBinding((LinearLayout) rootView, textBody, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
