/*
 * Gives typed access to the views of the activity_driver_manual layout under its LinearLayout
 * root. Both inflate variants end in bind. bind looks up each required child by id and either
 * builds the binding or throws, naming the first id it could not find. All view fields are final
 * and non-null, so any binding that was built holds every view.
 */
package ru.zenrenix.www.onboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.onboard.R;

public final class ActivityDriverManualBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final RecyclerView recyclerVideos;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityDriverManualBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext, @NonNull RecyclerView recyclerVideos, @NonNull TextView textDescription, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.recyclerVideos = recyclerVideos;
    this.textDescription = textDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and is added by hand if asked. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_driver_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverManualBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one error path, with id still holding
    // the id that was not found. For example, if recycler_videos is absent, button_next has
    // already passed and the exception names recycler_videos.
    missingId: {
      id = R.id.button_next;
      // A null result means no view with this id exists under the root.
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.recycler_videos;
      RecyclerView recyclerVideos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVideos == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDriverManualBinding((LinearLayout) rootView, buttonNext, recyclerVideos, textDescription, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
