/*
 * Binds the item_road_event_type layout: a LinearLayout root holding an icon ImageView and a label
 * TextView for one road event type. Both inflate overloads end in bind, which resolves the two
 * children by id once, so later reads are plain field accesses.
 */
package ru.zenrenix.www.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.map.R;

public final class ItemRoadEventTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageRoadEventType;

  @NonNull
  public final TextView textRoadEventType;

  private ItemRoadEventTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageRoadEventType, @NonNull TextView textRoadEventType) {
    this.rootView = rootView;
    this.imageRoadEventType = imageRoadEventType;
    this.textRoadEventType = textRoadEventType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoadEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout params from the XML are not kept. The
    // view then gets default params from whichever parent it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoadEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_road_event_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoadEventTypeBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up first, then the text. The first null breaks out with id still set to
    // that view, and the thrown message carries its resource name.
    missingId: {
      id = R.id.image_road_event_type;
      ImageView imageRoadEventType = ViewBindings.findChildViewById(rootView, id);
      if (imageRoadEventType == null) {
        break missingId;
      }

      id = R.id.text_road_event_type;
      TextView textRoadEventType = ViewBindings.findChildViewById(rootView, id);
      if (textRoadEventType == null) {
        break missingId;
      }

      return new ItemRoadEventTypeBinding((LinearLayout) rootView, imageRoadEventType,
          textRoadEventType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
