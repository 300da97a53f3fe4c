/*
 * Binds the partner selection fragment: a LinearLayout root with forward and skip buttons and a
 * SpinnerView from the core presentation package. The inflate overloads build
 * R.layout.fragment_candidate_partner and delegate to bind. bind resolves all three ids in
 * declared order, returning a populated instance or throwing an exception naming the first absent
 * id.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.candidate.R;
import ru.zenrenix.www.core.presentation.view.SpinnerView;

public final class FragmentCandidatePartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonForward;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final SpinnerView spinnerView;

  private FragmentCandidatePartnerBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonForward, @NonNull Button buttonSkip, @NonNull SpinnerView spinnerView) {
    this.rootView = rootView;
    this.buttonForward = buttonForward;
    this.buttonSkip = buttonSkip;
    this.spinnerView = spinnerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCandidatePartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCandidatePartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters and is attached afterwards when requested, so
    // passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_candidate_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCandidatePartnerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so breaking out leaves id naming the first view not found.
    // If spinner_view is missing, both buttons resolve and the error names spinner_view.
    missingId: {
      id = R.id.button_forward;
      Button buttonForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonForward == null) {
        break missingId;
      }

      id = R.id.button_skip;
      Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.spinner_view;
      SpinnerView spinnerView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }

      // Unlike the other screens, the root here must be a LinearLayout; any other root type throws
      // ClassCastException at this cast.
      return new FragmentCandidatePartnerBinding((LinearLayout) rootView, buttonForward, buttonSkip,
          spinnerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
