/*
 * Holds typed references to the views of the chat_outcoming_message_item layout, the same set as
 * the incoming item minus the opponent text. Each inflate overload creates the layout and hands
 * its root to bind. bind looks up five required views in a fixed order and builds the object only
 * when every one exists; otherwise it throws with the resource name of the first absent id.
 */
package ru.zenrenix.www.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.chat.R;

public final class ChatOutcomingMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTime;

  private ChatOutcomingMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSelect, @NonNull ImageView imageStatus,
      @NonNull LinearLayout messageLayout, @NonNull TextView textMessage,
      @NonNull TextView textTime) {
    this.rootView = rootView;
    this.imageSelect = imageSelect;
    this.imageStatus = imageStatus;
    this.messageLayout = messageLayout;
    this.textMessage = textMessage;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOutcomingMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOutcomingMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent yet
    // returns the root itself; addView then attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_outcoming_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOutcomingMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here with id left at that lookup; for example, a missing
    // message_layout leaves id at R.id.message_layout and skips the text_message and text_time
    // lookups.
    missingId: {
      id = R.id.image_select;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new ChatOutcomingMessageItemBinding((ConstraintLayout) rootView, imageSelect,
          imageStatus, messageLayout, textMessage, textTime);
    }
    // getResourceName gives the full "package:id/entry" name, so the message identifies the exact
    // view id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
