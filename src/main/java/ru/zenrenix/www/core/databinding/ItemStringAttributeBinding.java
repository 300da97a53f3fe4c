/*
 * Binds the item_string_attribute row, a FrameLayout root with a Material TextInputLayout and
 * TextInputEditText under it, to typed fields. inflate creates the view unattached, adds it to
 * parent when asked, and passes it to bind. bind finds the edit text first, then the input layout.
 * It fails with a NullPointerException naming the first ID it could not find.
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

public final class ItemStringAttributeBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editTextStringAttribute;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutStringAttribute;

  private ItemStringAttributeBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.google.android.material.textfield.TextInputEditText editTextStringAttribute, @NonNull com.google.android.material.textfield.TextInputLayout inputLayoutStringAttribute) {
    this.rootView = rootView;
    this.editTextStringAttribute = editTextStringAttribute;
    this.inputLayoutStringAttribute = inputLayoutStringAttribute;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStringAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStringAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout root. addView below attaches it when
    // attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_string_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStringAttributeBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups search below rootView. Leaving the block early keeps id on the view that was
    // missing, so the message names edit_text_string_attribute when both are absent.
    missingId: {
      id = R.id.edit_text_string_attribute;
      com.google.android.material.textfield.TextInputEditText editTextStringAttribute = ViewBindings.findChildViewById(rootView, id);
      if (editTextStringAttribute == null) {
        break missingId;
      }

      id = R.id.input_layout_string_attribute;
      com.google.android.material.textfield.TextInputLayout inputLayoutStringAttribute = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutStringAttribute == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root element must be one, or this throws
      // ClassCastException.
      return new ItemStringAttributeBinding((android.widget.FrameLayout) rootView, editTextStringAttribute, inputLayoutStringAttribute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
