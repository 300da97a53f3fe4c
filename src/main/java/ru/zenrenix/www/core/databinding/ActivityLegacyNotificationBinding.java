/*
 * Gives typed access to the views of the activity_legacy_notification layout. inflate creates the
 * layout, attaches it to a parent if asked, and hands the root to bind. bind looks up each
 * required child by ID and either returns a binding holding them all or throws an exception naming
 * the first ID not found. The root FrameLayout doubles as windowLayout.
 */
package ru.zenrenix.www.core.databinding;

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

import ru.zenrenix.www.core.R;

public final class ActivityLegacyNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final TextView title;

  /**
   * Not looked up by ID: bind sets this to the same object as the root view.
   */
  @NonNull
  public final FrameLayout windowLayout;

  private ActivityLegacyNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView message,
      @NonNull ConstraintLayout messageLayout, @NonNull TextView title,
      @NonNull FrameLayout windowLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.message = message;
    this.messageLayout = messageLayout;
    this.title = title;
    this.windowLayout = windowLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegacyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root starts out detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegacyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for it; attachment happens
    // on the next lines, so asking for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_legacy_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegacyNotificationBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress. A break leaves the labelled block with id still
    // set to that view's ID, so the code after the block can report which lookup failed.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a FrameLayout; a different root type throws
      // ClassCastException here, not the missing-ID exception.
      FrameLayout windowLayout = (FrameLayout) rootView;

      return new ActivityLegacyNotificationBinding((FrameLayout) rootView, imageView, message,
          messageLayout, title, windowLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // so a missing title produces a message ending in the name of R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
