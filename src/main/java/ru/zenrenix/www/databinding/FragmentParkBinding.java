/*
 * Gives typed access to the fragment_park layout: a ConstraintLayout root with a counter TextView
 * and a ViewPager. inflate builds the tree and calls bind, which finds both children by id and
 * stores them with the root. A missing child makes bind throw instead of returning a partial
 * binding.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.zenrenix.www.R;

public final class FragmentParkBinding implements ViewBinding {
  /**
   * Root kept as ConstraintLayout; bind casts to it, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textCounter;

  @NonNull
  public final ViewPager viewPagerParking;

  private FragmentParkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textCounter,
      @NonNull ViewPager viewPagerParking) {
    this.rootView = rootView;
    this.textCounter = textCounter;
    this.viewPagerParking = viewPagerParking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_park, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkBinding bind(@NonNull View rootView) {
    // id keeps the current lookup; if textCounter is found but viewPagerParking is not, id is
    // R.id.viewPagerParking when the block exits and the message names it.
    int id;
    missingId: {
      id = R.id.textCounter;
      TextView textCounter = ViewBindings.findChildViewById(rootView, id);
      if (textCounter == null) {
        break missingId;
      }

      id = R.id.viewPagerParking;
      ViewPager viewPagerParking = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerParking == null) {
        break missingId;
      }

      // Both children were found by this point, so the holder is complete.
      return new FragmentParkBinding((ConstraintLayout) rootView, textCounter, viewPagerParking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
