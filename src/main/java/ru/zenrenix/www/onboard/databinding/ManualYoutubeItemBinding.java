/*
 * Binds a manual_youtube_item card under a CardView root, whose image slot is a
 * YouTubeThumbnailView alongside an AppCompatImageView and a TextView. inflate builds the card and
 * calls bind, which checks the three ids in order. bind throws naming the first id not found;
 * otherwise it returns a binding with every field non-null.
 */
package ru.zenrenix.www.onboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.youtube.player.YouTubeThumbnailView;

import ru.zenrenix.www.onboard.R;

public final class ManualYoutubeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Uses the same field name and id as the plain video item binding but the type is
   * YouTubeThumbnailView, so this binding only accepts a layout where image_video is that view.
   */
  @NonNull
  public final YouTubeThumbnailView imageVideo;

  @NonNull
  public final AppCompatImageView imageVideoStatus;

  @NonNull
  public final TextView textVideo;

  private ManualYoutubeItemBinding(@NonNull CardView rootView,
      @NonNull YouTubeThumbnailView imageVideo, @NonNull AppCompatImageView imageVideoStatus,
      @NonNull TextView textVideo) {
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
  public static ManualYoutubeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualYoutubeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_youtube_item, parent, false);
    // Adding to parent after inflation needs a non-null parent; a null one throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualYoutubeItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name below.
    int id;
    missingId: {
      id = R.id.image_video;
      // If image_video is a plain ImageView, this assignment fails with ClassCastException rather
      // than returning null, so the error path below is not taken.
      YouTubeThumbnailView imageVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageVideo == null) {
        break missingId;
      }

      id = R.id.image_video_status;
      AppCompatImageView imageVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoStatus == null) {
        break missingId;
      }

      id = R.id.text_video;
      TextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
        break missingId;
      }

      // The card must be the root passed in; another root class fails this cast.
      return new ManualYoutubeItemBinding((CardView) rootView, imageVideo, imageVideoStatus,
          textVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
