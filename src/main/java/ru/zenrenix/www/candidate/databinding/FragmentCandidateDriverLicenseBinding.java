/*
 * Gives typed access to the six views of the driver licence form, a ConstraintLayout holding three
 * input fields and three TextInputLayout views. inflate builds
 * R.layout.fragment_candidate_driver_license, optionally adds it to a parent and calls bind. bind
 * looks up the six ids in declared order and builds the binding only when every lookup succeeds.
 * If one fails, it throws an exception naming the first missing id instead.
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

public final class FragmentCandidateDriverLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The category field is an AutoCompleteTextView, while the expiry date and licence number fields
   * are TextInputEditText, so the two kinds are read through different types.
   */
  @NonNull
  public final AutoCompleteTextView editCategory;

  @NonNull
  public final TextInputEditText editExpireDate;

  @NonNull
  public final TextInputEditText editLicenseNumber;

  /**
   * The layout views are found by their own ids, separately from the edit views, and are all
   * required.
   */
  @NonNull
  public final TextInputLayout layoutCategory;

  @NonNull
  public final TextInputLayout layoutExpireDate;

  @NonNull
  public final TextInputLayout layoutLicenseNumber;

  private FragmentCandidateDriverLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView editCategory, @NonNull TextInputEditText editExpireDate,
      @NonNull TextInputEditText editLicenseNumber, @NonNull TextInputLayout layoutCategory,
      @NonNull TextInputLayout layoutExpireDate, @NonNull TextInputLayout layoutLicenseNumber) {
    this.rootView = rootView;
    this.editCategory = editCategory;
    this.editExpireDate = editExpireDate;
    this.editLicenseNumber = editLicenseNumber;
    this.layoutCategory = layoutCategory;
    this.layoutExpireDate = layoutExpireDate;
    this.layoutLicenseNumber = layoutLicenseNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCandidateDriverLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller gets a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCandidateDriverLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the returned root as this layout's
    // ConstraintLayout; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_candidate_driver_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCandidateDriverLicenseBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it naming the view that was missing.
    // For example, if layout_category is absent, the three edit lookups pass, id becomes
    // R.id.layout_category, and that id is reported.
    missingId: {
      id = R.id.edit_category;
      AutoCompleteTextView editCategory = ViewBindings.findChildViewById(rootView, id);
      if (editCategory == null) {
        break missingId;
      }

      id = R.id.edit_expire_date;
      TextInputEditText editExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (editExpireDate == null) {
        break missingId;
      }

      id = R.id.edit_license_number;
      TextInputEditText editLicenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (editLicenseNumber == null) {
        break missingId;
      }

      id = R.id.layout_category;
      TextInputLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layout_expire_date;
      TextInputLayout layoutExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpireDate == null) {
        break missingId;
      }

      id = R.id.layout_license_number;
      TextInputLayout layoutLicenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutLicenseNumber == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentCandidateDriverLicenseBinding((ConstraintLayout) rootView, editCategory,
          editExpireDate, editLicenseNumber, layoutCategory, layoutExpireDate, layoutLicenseNumber);
    }
    // getResourceName yields the package:type/name form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
