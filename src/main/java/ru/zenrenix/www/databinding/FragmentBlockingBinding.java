/*
 * Binds the fragment_blocking layout to typed fields. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and then passes the root to bind. bind looks up eight
 * child views by id and returns them together with the LinearLayout root. Each reference is set
 * once in the private constructor, so a finished binding holds all eight views found in a single
 * pass. bind can also be called on its own for a root that was inflated elsewhere, and it throws,
 * naming the id, at the first view it cannot find.
 */
package ru.zenrenix.www.databinding;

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

import com.google.android.material.divider.MaterialDivider;

import ru.zenrenix.www.R;

/**
 * Instances come only from bind, which is the sole caller of the private constructor.
 */
public final class FragmentBlockingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as the concrete LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAccess;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView imageAccess;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView textAccess;

  @NonNull
  public final TextView textAccessDescription;

  @NonNull
  public final TextView textTitle;

  private FragmentBlockingBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAccess,
      @NonNull Button buttonContinue, @NonNull MaterialDivider divider,
      @NonNull ImageView imageAccess, @NonNull ImageView imageTitle, @NonNull TextView textAccess,
      @NonNull TextView textAccessDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAccess = buttonAccess;
    this.buttonContinue = buttonContinue;
    this.divider = divider;
    this.imageAccess = imageAccess;
    this.imageTitle = imageTitle;
    this.textAccess = textAccess;
    this.textAccessDescription = textAccessDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes in the XML are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand so that bind always receives the layout
    // root, not the parent that LayoutInflater returns when it attaches. A parent that is given is
    // still used to build the root's layout params. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_blocking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockingBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path below, so reaching the return
    // means all eight views were found. Checks run in the written order, so if button_access and
    // divider are both absent, only button_access is reported.
    missingId: {
      id = R.id.button_access;
      Button buttonAccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccess == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_access;
      ImageView imageAccess = ViewBindings.findChildViewById(rootView, id);
      if (imageAccess == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.text_access;
      TextView textAccess = ViewBindings.findChildViewById(rootView, id);
      if (textAccess == null) {
        break missingId;
      }

      id = R.id.text_access_description;
      TextView textAccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAccessDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBlockingBinding((LinearLayout) rootView, buttonAccess, buttonContinue,
          divider, imageAccess, imageTitle, textAccess, textAccessDescription, textTitle);
    }
    // getResourceName turns the numeric id kept in id into its full package:type/entry name for
    // the message, for example a name ending in id/text_title when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
