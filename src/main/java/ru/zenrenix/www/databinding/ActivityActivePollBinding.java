/*
 * Binds the active-poll layout. inflate builds the tree from R.layout.activity_active_poll, and
 * bind resolves six child views into final fields. If any child is missing, bind throws instead of
 * building, so each field of a built instance refers to a view that was found.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class ActivityActivePollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAnswer;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final LinearLayout layoutVariants;

  @NonNull
  public final TextView textAttributes;

  @NonNull
  public final TextView textPollMessage;

  @NonNull
  public final TextView textPollName;

  private ActivityActivePollBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAnswer, @NonNull EditText editTextComment, @NonNull LinearLayout layoutVariants, @NonNull TextView textAttributes, @NonNull TextView textPollMessage, @NonNull TextView textPollName) {
    this.rootView = rootView;
    this.buttonAnswer = buttonAnswer;
    this.editTextComment = editTextComment;
    this.layoutVariants = layoutVariants;
    this.textAttributes = textAttributes;
    this.textPollMessage = textPollMessage;
    this.textPollName = textPollName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityActivePollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityActivePollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_active_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityActivePollBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view for the
    // exception below. Once one view is missing, later views are not checked.
    missingId: {
      id = R.id.button_answer;
      Button buttonAnswer = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnswer == null) {
        break missingId;
      }

      id = R.id.edit_text_comment;
      EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.layout_variants;
      LinearLayout layoutVariants = ViewBindings.findChildViewById(rootView, id);
      if (layoutVariants == null) {
        break missingId;
      }

      id = R.id.text_attributes;
      TextView textAttributes = ViewBindings.findChildViewById(rootView, id);
      if (textAttributes == null) {
        break missingId;
      }

      id = R.id.text_poll_message;
      TextView textPollMessage = ViewBindings.findChildViewById(rootView, id);
      if (textPollMessage == null) {
        break missingId;
      }

      id = R.id.text_poll_name;
      TextView textPollName = ViewBindings.findChildViewById(rootView, id);
      if (textPollName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityActivePollBinding((LinearLayout) rootView, buttonAnswer, editTextComment, layoutVariants, textAttributes, textPollMessage, textPollName);
    }
    // getResourceName turns the int id into a readable name. For example, R.id.text_poll_name
    // appears in the message as package:id/text_poll_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
