/*
 * Binds the fragment_refuse_reason layout, whose LinearLayout root holds two buttons, a comment
 * input, a RecyclerView and a title. inflate builds the tree without attaching it through the
 * inflater, optionally adds it to a parent, and passes the root to bind. bind checks the six ids
 * in a fixed order and either builds the immutable binding or throws NullPointerException naming
 * the first missing id.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.order.R;

public final class FragmentRefuseReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final TextInputLayout editLayoutComment;

  @NonNull
  public final TextInputEditText editTextComment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textTitle;

  private FragmentRefuseReasonBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonDone,
      @NonNull TextInputLayout editLayoutComment, @NonNull TextInputEditText editTextComment,
      @NonNull RecyclerView recyclerView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.editLayoutComment = editLayoutComment;
    this.editTextComment = editTextComment;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefuseReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied until a later
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefuseReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects to
    // search.
    View root = inflater.inflate(R.layout.fragment_refuse_reason, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, which is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefuseReasonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Labeled block: every failed lookup breaks out with id holding the missing resource, and the
    // only normal exit is the return at its end.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.edit_layout_comment;
      // editLayoutComment and editTextComment are found independently by id anywhere under the
      // root, so the binding does not depend on one being nested inside the other.
      TextInputLayout editLayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutComment == null) {
        break missingId;
      }

      id = R.id.edit_text_comment;
      TextInputEditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type throws ClassCastException
      // here.
      return new FragmentRefuseReasonBinding((LinearLayout) rootView, buttonCancel, buttonDone,
          editLayoutComment, editTextComment, recyclerView, textTitle);
    }
    // Example: if button_done were absent, button_cancel would already have passed and the message
    // would end with the package name followed by :id/button_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
