/*
 * Binds the road event viewer fragment layout: a LinearLayout with a close button, a progress bar,
 * an attribute list and two text views for the event's comment and type. inflate creates the tree,
 * attaches it when asked, and delegates to bind. bind resolves the five children by id in
 * declaration order and stops at the first missing one, reporting its resource name in a
 * NullPointerException.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.map.R;

public final class FragmentRoadEventViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewRoadEventAttributes;

  @NonNull
  public final TextView textRoadEventComment;

  @NonNull
  public final TextView textRoadEventType;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private FragmentRoadEventViewerBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonClose, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewRoadEventAttributes,
      @NonNull TextView textRoadEventComment, @NonNull TextView textRoadEventType) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.progressBar = progressBar;
    this.recyclerViewRoadEventAttributes = recyclerViewRoadEventAttributes;
    this.textRoadEventComment = textRoadEventComment;
    this.textRoadEventType = textRoadEventType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoadEventViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoadEventViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true it must be non-null,
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_road_event_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoadEventViewerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if text_road_event_comment is missing, the first three lookups succeed and id is
    // set to R.id.text_road_event_comment. That lookup yields null, and the break skips
    // text_road_event_type entirely, so the error names the comment view even if the type view is
    // also absent.
    missingId: {
      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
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

      id = R.id.text_road_event_comment;
      TextView textRoadEventComment = ViewBindings.findChildViewById(rootView, id);
      if (textRoadEventComment == null) {
        break missingId;
      }

      id = R.id.text_road_event_type;
      TextView textRoadEventType = ViewBindings.findChildViewById(rootView, id);
      if (textRoadEventType == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout's root to be a
      // LinearLayout, otherwise it throws a ClassCastException.
      return new FragmentRoadEventViewerBinding((LinearLayout) rootView, buttonClose, progressBar,
          recyclerViewRoadEventAttributes, textRoadEventComment, textRoadEventType);
    }
    // id here is the one whose lookup returned null. It is converted to its resource name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
