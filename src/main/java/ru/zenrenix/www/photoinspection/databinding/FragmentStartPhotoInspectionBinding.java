/*
 * Inflates the start-photo-inspection layout and keeps a typed reference to its one button, next
 * to the FrameLayout root. Both inflate overloads finish in bind. bind checks that the button
 * exists and throws NullPointerException naming the missing id otherwise.
 */
package ru.zenrenix.www.photoinspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.photoinspection.R;

public final class FragmentStartPhotoInspectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonStartPhotoInspection;

  private FragmentStartPhotoInspectionBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonStartPhotoInspection) {
    this.rootView = rootView;
    this.buttonStartPhotoInspection = buttonStartPhotoInspection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartPhotoInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartPhotoInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. When attachToParent is
    // true, the view is added by hand afterwards, and a null parent in that case fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_start_photo_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartPhotoInspectionBinding bind(@NonNull View rootView) {
    // With a single child view there is no labeled block as in the larger bindings; the check and
    // the throw sit inline.
    int id = R.id.button_start_photo_inspection;
    Button buttonStartPhotoInspection = ViewBindings.findChildViewById(rootView, id);
    if (buttonStartPhotoInspection == null) {
      // The numeric id is turned into its full resource name, so the message identifies which view
      // the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
    return new FragmentStartPhotoInspectionBinding((FrameLayout) rootView,
        buttonStartPhotoInspection);
  }
}
