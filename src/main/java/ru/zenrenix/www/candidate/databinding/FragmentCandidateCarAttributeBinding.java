/*
 * Wraps the car attribute fragment layout, whose root view is itself the only bound view: a
 * RecyclerView. inflate builds the layout and optionally attaches it, then bind casts the root
 * without any id lookup. As a result, getRoot and recyclerView return the same object.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.candidate.R;

public final class FragmentCandidateCarAttributeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCandidateCarAttributeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCandidateCarAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCandidateCarAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment happens separately below, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_candidate_car_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCandidateCarAttributeBinding bind(@NonNull View rootView) {
    // The explicit check produces a NullPointerException naming rootView; a non-null root that is
    // not a RecyclerView instead throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentCandidateCarAttributeBinding((RecyclerView) rootView, recyclerView);
  }
}
