/*
 * Binds the fragment_permission_overlay layout to typed view fields. inflate builds the view tree,
 * optionally attaches it, and hands the root to bind, which looks up three buttons, an image and
 * two text views in order. An instance exists only once every lookup succeeds, so each public
 * field holds a real view and getRoot returns their ConstraintLayout.
 */
package ru.zenrenix.www.onboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.onboard.R;

public final class FragmentPermissionOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final Button buttonSwitchOn;

  @NonNull
  public final ImageView imageWelcome;

  @NonNull
  public final TextView textIntroduce;

  @NonNull
  public final TextView textWelcome;

  private FragmentPermissionOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull Button buttonSkip, @NonNull Button buttonSwitchOn,
      @NonNull ImageView imageWelcome, @NonNull TextView textIntroduce,
      @NonNull TextView textWelcome) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonSkip = buttonSkip;
    this.buttonSwitchOn = buttonSwitchOn;
    this.imageWelcome = imageWelcome;
    this.textIntroduce = textIntroduce;
    this.textWelcome = textWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses parent only for the root's layout params and
    // returns the layout's own root. With true it would return the parent, and bind would search
    // that instead.
    View root = inflater.inflate(R.layout.fragment_permission_overlay, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionOverlayBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name below.
    int id;
    missingId: {
      id = R.id.button_next;
      // findChildViewById searches the children of rootView and returns null when none has the id.
      // A view of another class fails this assignment with ClassCastException instead.
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_skip;
      Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.button_switch_on;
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

      // A root that is not a ConstraintLayout throws ClassCastException here, even if every child
      // was found.
      return new FragmentPermissionOverlayBinding((ConstraintLayout) rootView, buttonNext,
          buttonSkip, buttonSwitchOn, imageWelcome, textIntroduce, textWelcome);
    }
    // The first missing view's id becomes its full resource name, so the message names that view.
    // If the second lookup fails, the name has the form package:id/button_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
