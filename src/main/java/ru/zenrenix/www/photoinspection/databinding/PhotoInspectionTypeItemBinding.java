/*
 * Wraps the one-view photo-inspection type item, whose root is itself a TextView. bind checks the
 * view for null and casts it; the root and the photoInspectionType field refer to the same
 * TextView. The inflate overloads inflate the layout without attaching and then delegate to bind.
 */
package ru.zenrenix.www.photoinspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.photoinspection.R;

public final class PhotoInspectionTypeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView photoInspectionType;

  private PhotoInspectionTypeItemBinding(@NonNull TextView rootView,
      @NonNull TextView photoInspectionType) {
    this.rootView = rootView;
    this.photoInspectionType = photoInspectionType;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoInspectionTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoInspectionTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true, the view is added to the parent
    // afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.photo_inspection_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoInspectionTypeItemBinding bind(@NonNull View rootView) {
    // The layout has no child ids to look up, so the only check done here is for a null view,
    // reported as a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the root is the text view. A root of any other type throws
    // ClassCastException at this cast.
    TextView photoInspectionType = (TextView) rootView;

    return new PhotoInspectionTypeItemBinding((TextView) rootView, photoInspectionType);
  }
}
