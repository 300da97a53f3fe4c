/*
 * Binds the fragment_client_rating layout: a rating bar, a comment text field and a done button
 * under a LinearLayout root. inflate creates the views, and bind finds the three children by id
 * and returns a binding that only holds references. Reading the rating or comment and handling the
 * button are up to the caller.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.zenrenix.www.order.R;

public final class FragmentClientRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final TextInputEditText editTextComment;

  @NonNull
  public final RatingBar ratingBar;

  private FragmentClientRatingBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDone,
      @NonNull TextInputEditText editTextComment, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.editTextComment = editTextComment;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_client_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as button_done, edit_text_comment, then rating_bar, and the first absent one
    // breaks out with id still set to it. For example, a layout lacking both the text field and
    // the rating bar reports edit_text_comment.
    missingId: {
      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.edit_text_comment;
      TextInputEditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, only after all three lookups succeed.
      return new FragmentClientRatingBinding((LinearLayout) rootView, buttonDone, editTextComment,
          ratingBar);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
