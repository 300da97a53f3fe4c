/*
 * Gives typed access to the views of the fragment_permission_location layout under a LinearLayout
 * root. Inflation always goes through bind, which resolves each required child by id in a fixed
 * order. The first child that is absent ends the lookups with a NullPointerException naming that
 * id, so a binding that was built has all of its views non-null.
 */
package ru.zenrenix.www.onboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.onboard.R;

public final class FragmentPermissionLocationBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * Like the other view fields, it is final and assigned only by the private constructor that bind
   * calls.
   */
  @NonNull
  public final Button buttonSwitchOn;

  @NonNull
  public final ImageView imageWelcome;

  @NonNull
  public final TextView textIntroduce;

  @NonNull
  public final TextView textWelcome;

  private FragmentPermissionLocationBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNext, @NonNull Button buttonSwitchOn, @NonNull ImageView imageWelcome, @NonNull TextView textIntroduce, @NonNull TextView textWelcome) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonSwitchOn = buttonSwitchOn;
    this.imageWelcome = imageWelcome;
    this.textIntroduce = textIntroduce;
    this.textWelcome = textWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the root is added by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_permission_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that is absent. For example, if button_next is found but button_switch_on is not,
    // the exception names button_switch_on.
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_switch_on;
      // A null here means the layout has no view with this id under the root.
      Button buttonSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchOn == null) {
        break missingId;
      }

      id = R.id.image_welcome;
      ImageView imageWelcome = ViewBindings.findChildViewById(rootView, id);
      if (imageWelcome == null) {
        break missingId;
      }

      id = R.id.text_introduce;
      TextView textIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (textIntroduce == null) {
        break missingId;
      }

      id = R.id.text_welcome;
      TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textWelcome == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new FragmentPermissionLocationBinding((LinearLayout) rootView, buttonNext, buttonSwitchOn, imageWelcome, textIntroduce, textWelcome);
    }
    // Reached only through a break. The id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
