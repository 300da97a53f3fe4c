/*
 * Holds typed references to the views of the fragment_permission_write layout, which carries the
 * same six ids as the overlay binding. inflate creates the tree from that layout and delegates to
 * bind. bind resolves each id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find.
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

public final class FragmentPermissionWriteBinding implements ViewBinding {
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

  private FragmentPermissionWriteBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPermissionWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating without a container: no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself, so the returned view is always the layout
    // root that bind expects, even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_permission_write, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, and a null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionWriteBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name below.
    int id;
    // Breaking out of this block is the only way to reach the throw. Its end is never reached by
    // falling through, because the block ends in a return.
    missingId: {
      id = R.id.button_next;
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
      // Found views are kept only in locals, so a failure here discards the five earlier lookups
      // without side effects.
      TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textWelcome == null) {
        break missingId;
      }

      return new FragmentPermissionWriteBinding((ConstraintLayout) rootView, buttonNext, buttonSkip,
          buttonSwitchOn, imageWelcome, textIntroduce, textWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
