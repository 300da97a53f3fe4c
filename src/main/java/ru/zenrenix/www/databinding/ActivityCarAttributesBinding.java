/*
 * Binds the car-attributes layout from R.layout.activity_car_attributes. bind finds a button and a
 * LinearLayout container under a LinearLayout root and stores them in final fields. If either is
 * missing, it throws NullPointerException with the resource name; inflate only creates the tree
 * and defers to bind.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class ActivityCarAttributesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final LinearLayout layoutAttributes;

  private ActivityCarAttributesBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSend, @NonNull LinearLayout layoutAttributes) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.layoutAttributes = layoutAttributes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCarAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCarAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_car_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCarAttributesBinding bind(@NonNull View rootView) {
    int id;
    // If button_send is missing, the break leaves id at R.id.button_send, so layout_attributes is
    // never looked up and the message names button_send.
    missingId: {
      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.layout_attributes;
      LinearLayout layoutAttributes = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributes == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityCarAttributesBinding((LinearLayout) rootView, buttonSend, layoutAttributes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
