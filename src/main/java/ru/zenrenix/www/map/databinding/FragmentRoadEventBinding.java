/*
 * Binds the road event fragment layout: a LinearLayout holding a create button, a progress bar and
 * two lists, one for road event types and one for their attributes. inflate builds the tree and
 * calls bind. bind resolves each child by id in a fixed order and throws on the first one missing,
 * so a binding never exists with a null field.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.map.R;

public final class FragmentRoadEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCreate;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The two RecyclerView fields are told apart only by their ids. Swapping those ids in the layout
   * would swap the lists without any error here.
   */
  @NonNull
  public final RecyclerView recyclerViewRoadEventAttributes;

  @NonNull
  public final RecyclerView recyclerViewRoadEventTypes;

  private FragmentRoadEventBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCreate,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewRoadEventAttributes,
      @NonNull RecyclerView recyclerViewRoadEventTypes) {
    this.rootView = rootView;
    this.buttonCreate = buttonCreate;
    this.progressBar = progressBar;
    this.recyclerViewRoadEventAttributes = recyclerViewRoadEventAttributes;
    this.recyclerViewRoadEventTypes = recyclerViewRoadEventTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoadEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoadEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_road_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoadEventBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in the order button_create, progress_bar, recycler_view_road_event_attributes,
    // recycler_view_road_event_types. If both lists were absent, only the attributes id would be
    // reported, because the first failure ends the block.
    missingId: {
      id = R.id.button_create;
      Button buttonCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreate == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_road_event_attributes;
      RecyclerView recyclerViewRoadEventAttributes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRoadEventAttributes == null) {
        break missingId;
      }

      id = R.id.recycler_view_road_event_types;
      RecyclerView recyclerViewRoadEventTypes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRoadEventTypes == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root throws a
      // ClassCastException.
      return new FragmentRoadEventBinding((LinearLayout) rootView, buttonCreate, progressBar,
          recyclerViewRoadEventAttributes, recyclerViewRoadEventTypes);
    }
    // Only reached through a break, when id still holds the id whose lookup returned null;
    // getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
