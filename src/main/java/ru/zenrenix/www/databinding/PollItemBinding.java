/*
 * Binds the poll_item layout, rooted in a LinearLayout, to a RadioButton and a TextView. bind
 * looks both up in that order and throws, naming the first one missing.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class PollItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton buttonVariantName;

  @NonNull
  public final TextView textVariantComment;

  private PollItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton buttonVariantName,
      @NonNull TextView textVariantComment) {
    this.rootView = rootView;
    this.buttonVariantName = buttonVariantName;
    this.textVariantComment = textVariantComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root comes back, while a given parent still supplies
    // layout params. Attaching via addView needs a non-null parent.
    View root = inflater.inflate(R.layout.poll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // With id set before each lookup, a missing button_variant_name is reported even if
    // text_variant_comment is also absent.
    missingId: {
      id = R.id.button_variant_name;
      RadioButton buttonVariantName = ViewBindings.findChildViewById(rootView, id);
      if (buttonVariantName == null) {
        break missingId;
      }

      id = R.id.text_variant_comment;
      TextView textVariantComment = ViewBindings.findChildViewById(rootView, id);
      if (textVariantComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PollItemBinding((LinearLayout) rootView, buttonVariantName, textVariantComment);
    }
    // The message ends with the full resource name, for example one ending in
    // id/text_variant_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
