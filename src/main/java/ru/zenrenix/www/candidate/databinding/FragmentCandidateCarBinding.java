/*
 * Gives typed access to the ten views of the car details form: three AutoCompleteTextView fields,
 * two TextInputEditText fields and five TextInputLayout views. inflate builds
 * R.layout.fragment_candidate_car, attaches it to a parent if requested, and hands the root to
 * bind. bind looks up every id in the order the fields are declared and builds the instance only
 * if all ten are present. Otherwise it throws an exception naming the first missing id.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.candidate.R;

public final class FragmentCandidateCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three car colour, mark and model fields are AutoCompleteTextView, while number and year
   * are TextInputEditText; code reading them must use the matching type.
   */
  @NonNull
  public final AutoCompleteTextView editCarColor;

  @NonNull
  public final AutoCompleteTextView editCarMark;

  @NonNull
  public final AutoCompleteTextView editCarModel;

  @NonNull
  public final TextInputEditText editCarNumber;

  @NonNull
  public final TextInputEditText editCarYear;

  /**
   * The five layout fields are looked up independently of the five edit fields, so each must exist
   * under its own id in the layout.
   */
  @NonNull
  public final TextInputLayout layoutCarColor;

  @NonNull
  public final TextInputLayout layoutCarMark;

  @NonNull
  public final TextInputLayout layoutCarModel;

  @NonNull
  public final TextInputLayout layoutCarNumber;

  @NonNull
  public final TextInputLayout layoutCarYear;

  private FragmentCandidateCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView editCarColor, @NonNull AutoCompleteTextView editCarMark,
      @NonNull AutoCompleteTextView editCarModel, @NonNull TextInputEditText editCarNumber,
      @NonNull TextInputEditText editCarYear, @NonNull TextInputLayout layoutCarColor,
      @NonNull TextInputLayout layoutCarMark, @NonNull TextInputLayout layoutCarModel,
      @NonNull TextInputLayout layoutCarNumber, @NonNull TextInputLayout layoutCarYear) {
    this.rootView = rootView;
    this.editCarColor = editCarColor;
    this.editCarMark = editCarMark;
    this.editCarModel = editCarModel;
    this.editCarNumber = editCarNumber;
    this.editCarYear = editCarYear;
    this.layoutCarColor = layoutCarColor;
    this.layoutCarMark = layoutCarMark;
    this.layoutCarModel = layoutCarModel;
    this.layoutCarNumber = layoutCarNumber;
    this.layoutCarYear = layoutCarYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCandidateCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached tree with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCandidateCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so that the returned root is the layout's own
    // ConstraintLayout, not the parent.
    View root = inflater.inflate(R.layout.fragment_candidate_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCandidateCarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so breaking out of this block leaves it
    // pointing at the missing view. For example, if edit_car_year is absent, the three colour,
    // mark and model lookups and the number lookup succeed, id is set to R.id.edit_car_year, the
    // break fires, and the error names that id.
    missingId: {
      id = R.id.edit_car_color;
      AutoCompleteTextView editCarColor = ViewBindings.findChildViewById(rootView, id);
      if (editCarColor == null) {
        break missingId;
      }

      id = R.id.edit_car_mark;
      AutoCompleteTextView editCarMark = ViewBindings.findChildViewById(rootView, id);
      if (editCarMark == null) {
        break missingId;
      }

      id = R.id.edit_car_model;
      AutoCompleteTextView editCarModel = ViewBindings.findChildViewById(rootView, id);
      if (editCarModel == null) {
        break missingId;
      }

      id = R.id.edit_car_number;
      TextInputEditText editCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (editCarNumber == null) {
        break missingId;
      }

      id = R.id.edit_car_year;
      TextInputEditText editCarYear = ViewBindings.findChildViewById(rootView, id);
      if (editCarYear == null) {
        break missingId;
      }

      id = R.id.layout_car_color;
      TextInputLayout layoutCarColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarColor == null) {
        break missingId;
      }

      id = R.id.layout_car_mark;
      TextInputLayout layoutCarMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarMark == null) {
        break missingId;
      }

      id = R.id.layout_car_model;
      TextInputLayout layoutCarModel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarModel == null) {
        break missingId;
      }

      id = R.id.layout_car_number;
      TextInputLayout layoutCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarNumber == null) {
        break missingId;
      }

      id = R.id.layout_car_year;
      TextInputLayout layoutCarYear = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarYear == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentCandidateCarBinding((ConstraintLayout) rootView, editCarColor, editCarMark,
          editCarModel, editCarNumber, editCarYear, layoutCarColor, layoutCarMark, layoutCarModel,
          layoutCarNumber, layoutCarYear);
    }
    // Converts the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
