/*
 * Inflates a single photo-inspection list item and holds typed references to its camera-angle
 * text, photo, send progress bar and send status text inside a CardView root. The inflate
 * overloads delegate to bind. bind resolves the four children in a fixed order and throws on the
 * first one that is absent. It returns a binding only when all four are present.
 */
package ru.zenrenix.www.photoinspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.photoinspection.R;

public final class PhotoInspectionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cameraAngle;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ProgressBar sendProgress;

  @NonNull
  public final TextView sendStatus;

  private PhotoInspectionItemBinding(@NonNull CardView rootView, @NonNull TextView cameraAngle,
      @NonNull ImageView photo, @NonNull ProgressBar sendProgress, @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.cameraAngle = cameraAngle;
    this.photo = photo;
    this.sendProgress = sendProgress;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoInspectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoInspectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind is handed the item's own root. When
    // attachToParent is true, the view is attached manually afterwards, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.photo_inspection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoInspectionItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's id.
    int id;
    missingId: {
      id = R.id.camera_angle;
      TextView cameraAngle = ViewBindings.findChildViewById(rootView, id);
      if (cameraAngle == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.send_progress;
      ProgressBar sendProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendProgress == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = ViewBindings.findChildViewById(rootView, id);
      if (sendStatus == null) {
        break missingId;
      }

      // The root must really be a CardView; any other root type throws ClassCastException even if
      // all children were found.
      return new PhotoInspectionItemBinding((CardView) rootView, cameraAngle, photo, sendProgress,
          sendStatus);
    }
    // Example: a layout lacking only send_status leaves id at R.id.send_status. The message then
    // names that view, and the three views found earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
