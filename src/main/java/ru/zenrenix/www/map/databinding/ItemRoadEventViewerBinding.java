/*
 * Binds the item_road_event_viewer layout, a LinearLayout row with one TextView for an attribute
 * name and one for its value. inflate hands the inflated root to bind, which finds both text views
 * by id and returns a binding that keeps them with the root.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.map.R;

public final class ItemRoadEventViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAttributeName;

  @NonNull
  public final TextView textAttributeValue;

  private ItemRoadEventViewerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textAttributeName, @NonNull TextView textAttributeValue) {
    this.rootView = rootView;
    this.textAttributeName = textAttributeName;
    this.textAttributeValue = textAttributeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoadEventViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoadEventViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_road_event_viewer, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly. The
    // view is added only after inflation, so bind still receives the row root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoadEventViewerBinding bind(@NonNull View rootView) {
    int id;
    // Both ids must be present. The first one not found ends the labeled block, and id at that
    // point names it for the exception text.
    missingId: {
      id = R.id.text_attribute_name;
      TextView textAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeName == null) {
        break missingId;
      }

      id = R.id.text_attribute_value;
      TextView textAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeValue == null) {
        break missingId;
      }

      return new ItemRoadEventViewerBinding((LinearLayout) rootView, textAttributeName,
          textAttributeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
