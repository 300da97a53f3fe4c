/*
 * Binds the order_client layout, a ConstraintLayout showing a client's photo, name, type, rating,
 * passenger and comment text, a phone icon, a chat FrameLayout and an unread-message counter.
 * inflate creates the tree and delegates to bind. bind searches for all nine children in a fixed
 * order and constructs the binding only once every one is found. Because the search stops at the
 * first absent view, a layout missing several IDs reports just the earliest one in that order.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.zenrenix.www.order.R;

public final class OrderClientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageClientPhoto;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final FrameLayout layoutChat;

  @NonNull
  public final TextView textClientComment;

  @NonNull
  public final TextView textClientName;

  @NonNull
  public final TextView textClientPassenger;

  @NonNull
  public final TextView textClientRating;

  @NonNull
  public final TextView textClientType;

  @NonNull
  public final TextView textUnreadMessages;

  private OrderClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageClientPhoto, @NonNull ImageView imagePhone,
      @NonNull FrameLayout layoutChat, @NonNull TextView textClientComment,
      @NonNull TextView textClientName, @NonNull TextView textClientPassenger,
      @NonNull TextView textClientRating, @NonNull TextView textClientType,
      @NonNull TextView textUnreadMessages) {
    this.rootView = rootView;
    this.imageClientPhoto = imageClientPhoto;
    this.imagePhone = imagePhone;
    this.layoutChat = layoutChat;
    this.textClientComment = textClientComment;
    this.textClientName = textClientName;
    this.textClientPassenger = textClientPassenger;
    this.textClientRating = textClientRating;
    this.textClientType = textClientType;
    this.textUnreadMessages = textUnreadMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.order_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderClientBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout lacks text_client_rating, the first six lookups succeed and id is set
    // to text_client_rating. The seventh lookup returns null and control jumps past the block, so
    // the exception names that ID. text_client_type and text_unread_messages are never checked.
    missingId: {
      id = R.id.image_client_photo;
      // The generic result is cast to ShapeableImageView by the assignment, so a view with this ID
      // but another class fails with ClassCastException rather than returning null.
      ShapeableImageView imageClientPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageClientPhoto == null) {
        break missingId;
      }

      id = R.id.image_phone;
      ImageView imagePhone = ViewBindings.findChildViewById(rootView, id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      FrameLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.text_client_comment;
      TextView textClientComment = ViewBindings.findChildViewById(rootView, id);
      if (textClientComment == null) {
        break missingId;
      }

      id = R.id.text_client_name;
      TextView textClientName = ViewBindings.findChildViewById(rootView, id);
      if (textClientName == null) {
        break missingId;
      }

      id = R.id.text_client_passenger;
      TextView textClientPassenger = ViewBindings.findChildViewById(rootView, id);
      if (textClientPassenger == null) {
        break missingId;
      }

      id = R.id.text_client_rating;
      TextView textClientRating = ViewBindings.findChildViewById(rootView, id);
      if (textClientRating == null) {
        break missingId;
      }

      id = R.id.text_client_type;
      TextView textClientType = ViewBindings.findChildViewById(rootView, id);
      if (textClientType == null) {
        break missingId;
      }

      id = R.id.text_unread_messages;
      TextView textUnreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (textUnreadMessages == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The argument order must match the
      // constructor's parameter order, since several parameters share the TextView type and a swap
      // would still compile.
      return new OrderClientBinding((ConstraintLayout) rootView, imageClientPhoto, imagePhone,
          layoutChat, textClientComment, textClientName, textClientPassenger, textClientRating,
          textClientType, textUnreadMessages);
    }
    // Only reached through a break. id at this point is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
