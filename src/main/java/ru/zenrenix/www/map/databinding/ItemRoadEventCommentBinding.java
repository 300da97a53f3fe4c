/*
 * Binds the item_road_event_comment layout, whose root is a Material TextInputLayout holding one
 * TextInputEditText for the comment. inflate passes the inflated root to bind, which finds the
 * edit text by id and stores it alongside the root.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.map.R;

public final class ItemRoadEventCommentBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText editTextComment;

  private ItemRoadEventCommentBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText editTextComment) {
    this.rootView = rootView;
    this.editTextComment = editTextComment;
  }

  /**
   * Returns the root typed as TextInputLayout, so its methods are reachable without a cast.
   */
  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoadEventCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoadEventCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_road_event_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoadEventCommentBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labeled block exits only when edit_text_comment is absent. That
    // id then becomes the resource name in the NullPointerException message.
    missingId: {
      id = R.id.edit_text_comment;
      TextInputEditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TextInputLayout.
      return new ItemRoadEventCommentBinding((TextInputLayout) rootView, editTextComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
