/*
 * Gives typed access to the fragment_photoreport layout: a ConstraintLayout root that holds a
 * RecyclerView. inflate builds the tree and passes the root to bind. bind exposes the root twice,
 * as rootView and under its own id, and looks up the RecyclerView as its single required child. A
 * missing RecyclerView makes bind throw.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class FragmentPhotoreportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, offered under the root element's own id; bind sets it by
   * casting the root, with no lookup.
   */
  @NonNull
  public final ConstraintLayout activityPhotoInspectionCandidate;

  @NonNull
  public final RecyclerView recyclerPhotoView;

  private FragmentPhotoreportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityPhotoInspectionCandidate,
      @NonNull RecyclerView recyclerPhotoView) {
    this.rootView = rootView;
    this.activityPhotoInspectionCandidate = activityPhotoInspectionCandidate;
    this.recyclerPhotoView = recyclerPhotoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when attachToParent is true, so that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_photoreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoreportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself, so it can never be reported as missing; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout activityPhotoInspectionCandidate = (ConstraintLayout) rootView;

      // This is the only lookup, so a break means recyclerPhotoView is absent and the exception
      // names it.
      id = R.id.recyclerPhotoView;
      RecyclerView recyclerPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhotoView == null) {
        break missingId;
      }

      return new FragmentPhotoreportBinding((ConstraintLayout) rootView,
          activityPhotoInspectionCandidate, recyclerPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
