/*
 * View binding for R.layout.fragment_edit_text_dialog: a FrameLayout root holding a Material
 * TextInputLayout and its TextInputEditText. inflate adds the root to the parent only when asked,
 * and bind looks up both fields by id. bind fails with the resource name of the first id not
 * found.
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

public final class FragmentEditTextDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayoutDialogValue;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editTextDialogValue;

  private FragmentEditTextDialogBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.google.android.material.textfield.TextInputLayout inputLayoutDialogValue, @NonNull com.google.android.material.textfield.TextInputEditText editTextDialogValue) {
    this.rootView = rootView;
    this.inputLayoutDialogValue = inputLayoutDialogValue;
    this.editTextDialogValue = editTextDialogValue;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is this layout's root and not the parent passed in.
    View root = inflater.inflate(R.layout.fragment_edit_text_dialog, parent, false);
    if (attachToParent) {
      // Only done when attachToParent is true, and it then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTextDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after the labeled block it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.input_layout_dialog_value;
      com.google.android.material.textfield.TextInputLayout inputLayoutDialogValue = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDialogValue == null) {
        break missingId;
      }

      id = R.id.edit_text_dialog_value;
      // findChildViewById searches below the root's direct children too, so the edit text nested
      // inside the input layout is found from the root.
      com.google.android.material.textfield.TextInputEditText editTextDialogValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogValue == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentEditTextDialogBinding((android.widget.FrameLayout) rootView, inputLayoutDialogValue, editTextDialogValue);
    }
    // The missing id is reported by resource name, for example package:id/edit_text_dialog_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
