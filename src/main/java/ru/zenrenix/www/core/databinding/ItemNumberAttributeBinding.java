/*
 * Binds the item_number_attribute row to typed views. inflate hands the root to bind, which looks
 * up the minus Button, the plus Button, the EditText and the name TextView by ID, then casts the
 * root to LinearLayout. The lookups run in that fixed order. The first one that returns null stops
 * bind with a NullPointerException carrying that ID's resource name, and the later views are never
 * searched.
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

public final class ItemNumberAttributeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button buttonNumberAttributeMinus;

  @NonNull
  public final android.widget.Button buttonNumberAttributePlus;

  @NonNull
  public final android.widget.EditText editTextNumberAttribute;

  @NonNull
  public final android.widget.TextView textNumberAttributeName;

  private ItemNumberAttributeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button buttonNumberAttributeMinus, @NonNull android.widget.Button buttonNumberAttributePlus, @NonNull android.widget.EditText editTextNumberAttribute, @NonNull android.widget.TextView textNumberAttributeName) {
    this.rootView = rootView;
    this.buttonNumberAttributeMinus = buttonNumberAttributeMinus;
    this.buttonNumberAttributePlus = buttonNumberAttributePlus;
    this.editTextNumberAttribute = editTextNumberAttribute;
    this.textNumberAttributeName = textNumberAttributeName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumberAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumberAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_number_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumberAttributeBinding bind(@NonNull View rootView) {
    // id tracks the lookup under way, so the exception below can report which view was absent.
    int id;
    // For example, a layout lacking both buttons fails on button_number_attribute_minus, the first
    // lookup, and never reaches the plus button.
    missingId: {
      id = R.id.button_number_attribute_minus;
      android.widget.Button buttonNumberAttributeMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumberAttributeMinus == null) {
        break missingId;
      }

      id = R.id.button_number_attribute_plus;
      android.widget.Button buttonNumberAttributePlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonNumberAttributePlus == null) {
        break missingId;
      }

      id = R.id.edit_text_number_attribute;
      android.widget.EditText editTextNumberAttribute = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberAttribute == null) {
        break missingId;
      }

      id = R.id.text_number_attribute_name;
      android.widget.TextView textNumberAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (textNumberAttributeName == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here even when all four children exist.
      return new ItemNumberAttributeBinding((android.widget.LinearLayout) rootView, buttonNumberAttributeMinus, buttonNumberAttributePlus, editTextNumberAttribute, textNumberAttributeName);
    }
    // This is reached only through a break, with id left on the view that was not found, such as
    // edit_text_number_attribute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
