/*
 * Binds the item_dialog_attribute layout to typed views. inflate reads the layout and passes its
 * root to bind, which finds the name and value TextViews by ID and wraps them together with the
 * root. bind casts the root to LinearLayout, so the layout must have a LinearLayout as its root.
 * If a child is missing, bind throws a NullPointerException that names the first absent ID.
 */
package ru.zenrenix.www.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.R;

public final class ItemDialogAttributeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView textDialogAttributeName;

  @NonNull
  public final android.widget.TextView textDialogAttributeValue;

  private ItemDialogAttributeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView textDialogAttributeName, @NonNull android.widget.TextView textDialogAttributeValue) {
    this.rootView = rootView;
    this.textDialogAttributeName = textDialogAttributeName;
    this.textDialogAttributeValue = textDialogAttributeValue;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. The root is
    // added by hand below when asked, and attachToParent true then needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.item_dialog_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAttributeBinding bind(@NonNull View rootView) {
    // id always holds the lookup under way, so the failure path can name the view that was not
    // found.
    int id;
    // Each break leaves the labeled block with id still set to the failed lookup. For example, if
    // the name TextView is found but the value one is not, id is text_dialog_attribute_value.
    missingId: {
      id = R.id.text_dialog_attribute_name;
      android.widget.TextView textDialogAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (textDialogAttributeName == null) {
        break missingId;
      }

      id = R.id.text_dialog_attribute_value;
      android.widget.TextView textDialogAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (textDialogAttributeValue == null) {
        break missingId;
      }

      return new ItemDialogAttributeBinding((android.widget.LinearLayout) rootView, textDialogAttributeName, textDialogAttributeValue);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
