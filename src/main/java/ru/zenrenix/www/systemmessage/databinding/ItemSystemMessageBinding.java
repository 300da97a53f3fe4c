/*
 * Binds the views of the item_system_message layout, a single list row with a LinearLayout root
 * and two TextViews for the message text and its time. inflate delegates to bind, which resolves
 * the text views by id and throws on the first one missing, so all public fields are non-null on
 * any instance.
 */
package ru.zenrenix.www.systemmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.systemmessage.R;

public final class ItemSystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTime;

  private ItemSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageLayout, @NonNull TextView textMessage,
      @NonNull TextView textTime) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
    this.textMessage = textMessage;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSystemMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as messageLayout, so messageLayout and getRoot return the same
      // view; no lookup is needed, and this step can never take the missing-id path.
      LinearLayout messageLayout = (LinearLayout) rootView;

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new ItemSystemMessageBinding((LinearLayout) rootView, messageLayout, textMessage,
          textTime);
    }
    // Reached only through break, after id was set to the id whose lookup returned null;
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
