/*
 * Binds the loading layout, a RelativeLayout root with a button, two images and three text views.
 * The two inflate overloads differ only in whether a parent is supplied, and both end in bind.
 * bind resolves the six ids from start_btn through start_ver and constructs the binding once all
 * are present. A missing id stops the search and surfaces as a NullPointerException carrying that
 * id's resource name.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final TextView startLoad;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView startVer;

  private LoadingBinding(@NonNull RelativeLayout rootView, @NonNull Button startBtn,
      @NonNull ImageView startIcon, @NonNull ImageView startImage, @NonNull TextView startLoad,
      @NonNull TextView startText, @NonNull TextView startVer) {
    this.rootView = rootView;
    this.startBtn = startBtn;
    this.startIcon = startIcon;
    this.startImage = startImage;
    this.startLoad = startLoad;
    this.startText = startText;
    this.startVer = startVer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root's layout params stay unresolved until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is consulted only for layout params. addView below performs the attach and requires a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Six lookups run in a fixed order. If start_load is missing, start_btn, start_icon and
    // start_image pass, then the check breaks with id set to R.id.start_load. start_text and
    // start_ver are then not searched.
    missingId: {
      id = R.id.start_btn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.start_image;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.start_load;
      TextView startLoad = ViewBindings.findChildViewById(rootView, id);
      if (startLoad == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.start_ver;
      TextView startVer = ViewBindings.findChildViewById(rootView, id);
      if (startVer == null) {
        break missingId;
      }

      // The cast assumes the passed view is a RelativeLayout. bind on a root of any other type
      // throws ClassCastException after all six lookups succeed.
      return new LoadingBinding((RelativeLayout) rootView, startBtn, startIcon, startImage,
          startLoad, startText, startVer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
