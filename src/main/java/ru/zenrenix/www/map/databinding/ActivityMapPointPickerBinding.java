/*
 * Binds the map point picker layout, rooted in a CoordinatorLayout, to typed references for its
 * nine child views: bottom sheet, done button, address field and its layout, centre image, map
 * wrapper, progress bar, list and title. inflate builds the view tree and then delegates to bind.
 * bind looks up each child by id and throws as soon as one is absent, so every instance holds all
 * nine views. getRoot returns the inflated root for use as the screen's content.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.core.presentation.view.mapview.MapViewWrapper;
import ru.zenrenix.www.map.R;

public final class ActivityMapPointPickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final TextInputEditText editAddress;

  @NonNull
  public final ImageView imageMapCenter;

  @NonNull
  public final TextInputLayout layoutAddress;

  /**
   * bind assigns the view found under map_view_wrapper to this type, so that view must be a
   * MapViewWrapper in the layout or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final MapViewWrapper mapViewWrapper;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textTitle;

  private ActivityMapPointPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button buttonDone,
      @NonNull TextInputEditText editAddress, @NonNull ImageView imageMapCenter,
      @NonNull TextInputLayout layoutAddress, @NonNull MapViewWrapper mapViewWrapper,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonDone = buttonDone;
    this.editAddress = editAddress;
    this.imageMapCenter = imageMapCenter;
    this.layoutAddress = layoutAddress;
    this.mapViewWrapper = mapViewWrapper;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapPointPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapPointPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater uses parent only for layout params; attaching is done
    // explicitly below. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_map_point_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMapPointPickerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup searches the descendants of rootView, and id is updated before every lookup.
    // Example: if button_done is absent, bottom_sheet is found, id becomes R.id.button_done, that
    // lookup returns null, and the exception names button_done's resource.
    missingId: {
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.edit_address;
      TextInputEditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.image_map_center;
      ImageView imageMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageMapCenter == null) {
        break missingId;
      }

      id = R.id.layout_address;
      TextInputLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.map_view_wrapper;
      MapViewWrapper mapViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapViewWrapper == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the layout's root to be a
      // CoordinatorLayout, otherwise it throws a ClassCastException.
      return new ActivityMapPointPickerBinding((CoordinatorLayout) rootView, bottomSheet,
          buttonDone, editAddress, imageMapCenter, layoutAddress, mapViewWrapper, progressBar,
          recyclerView, textTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
