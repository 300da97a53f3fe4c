/*
 * Binds one manual_video_item card: an ImageView, an AppCompatImageView and a TextView under a
 * CardView root. inflate creates the card from the layout and passes it to bind. bind resolves the
 * three ids in order and throws with the resource name of the first one absent. The resulting
 * fields are final and non-null.
 */
package ru.zenrenix.www.onboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.onboard.R;

public final class ManualVideoItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final AppCompatImageView imageVideoStatus;

  @NonNull
  public final TextView textVideo;

  private ManualVideoItemBinding(@NonNull CardView rootView, @NonNull ImageView imageVideo,
      @NonNull AppCompatImageView imageVideoStatus, @NonNull TextView textVideo) {
    this.rootView = rootView;
    this.imageVideo = imageVideo;
    this.imageVideoStatus = imageVideoStatus;
    this.textVideo = textVideo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the list or container as parent gives the card layout params of the right type
    // without adding it, since attachToRoot is false here.
    View root = inflater.inflate(R.layout.manual_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualVideoItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name below.
    int id;
    missingId: {
      id = R.id.image_video;
      ImageView imageVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageVideo == null) {
        break missingId;
      }

      id = R.id.image_video_status;
      // The status view must be an AppCompatImageView, not just any ImageView, or this assignment
      // throws ClassCastException.
      AppCompatImageView imageVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoStatus == null) {
        break missingId;
      }

      id = R.id.text_video;
      TextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
        break missingId;
      }

      // The cast assumes the card itself is the layout root; any other root class throws
      // ClassCastException.
      return new ManualVideoItemBinding((CardView) rootView, imageVideo, imageVideoStatus,
          textVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
