/*
 * View binding for R.layout.item_boolean_attribute: a FrameLayout root holding a single
 * SwitchCompat. inflate adds the root to the parent only when asked. bind looks up the switch by
 * id and throws with its resource name if it is absent.
 */
package ru.zenrenix.www.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.core.R;

public final class ItemBooleanAttributeBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchBooleanAttribute;

  private ItemBooleanAttributeBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.appcompat.widget.SwitchCompat switchBooleanAttribute) {
    this.rootView = rootView;
    this.switchBooleanAttribute = switchBooleanAttribute;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBooleanAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBooleanAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is this layout's root; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.item_boolean_attribute, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since attachToParent is true on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBooleanAttributeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw after it can still read which id was searched.
    int id;
    missingId: {
      id = R.id.switch_boolean_attribute;
      // findChildViewById looks only below the root, so the root's own id is not matched.
      androidx.appcompat.widget.SwitchCompat switchBooleanAttribute = ViewBindings.findChildViewById(rootView, id);
      if (switchBooleanAttribute == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new ItemBooleanAttributeBinding((android.widget.FrameLayout) rootView, switchBooleanAttribute);
    }
    // Reached only when the switch was not found; its id is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
