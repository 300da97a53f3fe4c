/*
 * Wraps the driver attribute fragment layout, whose root is a RecyclerView and also the only bound
 * view. inflate builds the layout and passes it to bind, which casts the root directly without an
 * id lookup. getRoot and recyclerView therefore refer to one object.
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

public final class FragmentCandidateDriverAttributeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCandidateDriverAttributeBinding(@NonNull RecyclerView rootView,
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
  public static FragmentCandidateDriverAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCandidateDriverAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; it is attached separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_candidate_driver_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCandidateDriverAttributeBinding bind(@NonNull View rootView) {
    // The explicit null check reports the parameter name; a root of any other view type fails at
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentCandidateDriverAttributeBinding((RecyclerView) rootView, recyclerView);
  }
}
