/*
 * Gives typed access to the fragment_shift_list layout: a ConstraintLayout with an included header
 * panel and a RecyclerView of shifts. inflate builds the tree and calls bind. bind finds the
 * header's root view by id and wraps it in its own HeaderPanelBinding, then finds the
 * RecyclerView. Both results are stored with the root, and a missing child makes bind throw.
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

public final class FragmentShiftListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a View; callers reach the header's own views through it.
   */
  @NonNull
  public final HeaderPanelBinding header;

  @NonNull
  public final RecyclerView recyclerViewShifts;

  private FragmentShiftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderPanelBinding header, @NonNull RecyclerView recyclerViewShifts) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerViewShifts = recyclerViewShifts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only when attachToParent is true; that case requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_shift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShiftListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain View because only its id is checked here; its inner views are
      // resolved by HeaderPanelBinding.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the RecyclerView lookup, so if HeaderPanelBinding.bind throws,
      // recyclerViewShifts is never searched for.
      HeaderPanelBinding binding_header = HeaderPanelBinding.bind(header);

      id = R.id.recyclerViewShifts;
      RecyclerView recyclerViewShifts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShifts == null) {
        break missingId;
      }

      return new FragmentShiftListBinding((ConstraintLayout) rootView, binding_header,
          recyclerViewShifts);
    }
    // Only header and recyclerViewShifts can reach this point; getResourceName gives the readable
    // name for whichever of them was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
