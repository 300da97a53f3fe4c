/*
 * Connects the layout of a screen for adding a category to typed view fields: a button, a text
 * input and a list. inflate() builds the layout and passes its root to bind(). bind() looks up the
 * three children by id within that root and throws on the first missing one, so a returned binding
 * always holds all three views. getRoot() returns the LinearLayout that must sit at the top of the
 * layout.
 */
package ru.zenrenix.www.categorymessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.categorymessage.R;

public final class FragmentAddCategoryMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddCategory;

  @NonNull
  public final EditText editTextDriverName;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentAddCategoryMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddCategory, @NonNull EditText editTextDriverName,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.buttonAddCategory = buttonAddCategory;
    this.editTextDriverName = editTextDriverName;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCategoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCategoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through the explicit addView below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_category_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCategoryMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run button, text input, then list. A break leaves id set to the first one found
    // missing.
    missingId: {
      id = R.id.button_add_category;
      Button buttonAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCategory == null) {
        break missingId;
      }

      id = R.id.edit_text_driver_name;
      EditText editTextDriverName = ViewBindings.findChildViewById(rootView, id);
      if (editTextDriverName == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only once all three views exist. The cast throws ClassCastException unless the top
      // view is a LinearLayout.
      return new FragmentAddCategoryMessageBinding((LinearLayout) rootView, buttonAddCategory,
          editTextDriverName, recyclerview);
    }
    // Only one view is named even when several are absent. With both edit_text_driver_name and
    // recyclerview missing, the message names edit_text_driver_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
