/*
 * Binds the profile screen's layout to typed fields. inflate creates the tree from
 * activity_profile and hands it to bind, which looks up each required view by id, wraps the two
 * included sections in their own binding classes and builds the holder. The first missing id ends
 * the lookups and is reported by resource name in a NullPointerException, so a layout change that
 * drops or renames a view fails at bind time.
 */
package ru.zenrenix.www.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.menu.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout's top view must be a LinearLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Binding of the included profile section, built from the view found under item_profile.
   */
  @NonNull
  public final ru.zenrenix.www.menu.databinding.ItemProfileBinding itemProfile;

  @NonNull
  public final android.widget.TextView textDriverPhotoVerified;

  @NonNull
  public final android.widget.FrameLayout layoutDriverPhoto;

  @NonNull
  public final android.widget.Button buttonDriverPhoto;

  @NonNull
  public final android.widget.ProgressBar progressDriverPhoto;

  @NonNull
  public final ru.zenrenix.www.menu.databinding.ItemProfilePreferencesBinding itemProfilePreferences;

  @NonNull
  public final android.widget.Button buttonDeleteAccount;

  @NonNull
  public final android.widget.Button buttonExitAccount;

  /**
   * Private: only bind creates instances, after every lookup succeeded, so no field is null.
   */
  private ActivityProfileBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull ru.zenrenix.www.menu.databinding.ItemProfileBinding itemProfile, @NonNull android.widget.TextView textDriverPhotoVerified, @NonNull android.widget.FrameLayout layoutDriverPhoto, @NonNull android.widget.Button buttonDriverPhoto, @NonNull android.widget.ProgressBar progressDriverPhoto, @NonNull ru.zenrenix.www.menu.databinding.ItemProfilePreferencesBinding itemProfilePreferences, @NonNull android.widget.Button buttonDeleteAccount, @NonNull android.widget.Button buttonExitAccount) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.itemProfile = itemProfile;
    this.textDriverPhotoVerified = textDriverPhotoVerified;
    this.layoutDriverPhoto = layoutDriverPhoto;
    this.buttonDriverPhoto = buttonDriverPhoto;
    this.progressDriverPhoto = progressDriverPhoto;
    this.itemProfilePreferences = itemProfilePreferences;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.buttonExitAccount = buttonExitAccount;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the inflated root rather than the parent;
    // when attachToParent is true the view is then added by hand.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the return and reaching the
    // throw with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the first one here is
      // reported.
      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.item_profile;
      View itemProfileView = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileView == null) {
        break missingId;
      }
      // An include is found as a plain View and then wrapped by that layout's own binding class.
      ru.zenrenix.www.menu.databinding.ItemProfileBinding itemProfile = ru.zenrenix.www.menu.databinding.ItemProfileBinding.bind(itemProfileView);

      id = R.id.text_driver_photo_verified;
      android.widget.TextView textDriverPhotoVerified = ViewBindings.findChildViewById(rootView, id);
      if (textDriverPhotoVerified == null) {
        break missingId;
      }

      id = R.id.layout_driver_photo;
      android.widget.FrameLayout layoutDriverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriverPhoto == null) {
        break missingId;
      }

      id = R.id.button_driver_photo;
      android.widget.Button buttonDriverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonDriverPhoto == null) {
        break missingId;
      }

      id = R.id.progress_driver_photo;
      android.widget.ProgressBar progressDriverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (progressDriverPhoto == null) {
        break missingId;
      }

      id = R.id.item_profile_preferences;
      View itemProfilePreferencesView = ViewBindings.findChildViewById(rootView, id);
      if (itemProfilePreferencesView == null) {
        break missingId;
      }
      ru.zenrenix.www.menu.databinding.ItemProfilePreferencesBinding itemProfilePreferences = ru.zenrenix.www.menu.databinding.ItemProfilePreferencesBinding.bind(itemProfilePreferencesView);

      id = R.id.button_delete_account;
      android.widget.Button buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.button_exit_account;
      android.widget.Button buttonExitAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonExitAccount == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActivityProfileBinding((android.widget.LinearLayout) rootView, toolbar, itemProfile, textDriverPhotoVerified, layoutDriverPhoto, buttonDriverPhoto, progressDriverPhoto, itemProfilePreferences, buttonDeleteAccount, buttonExitAccount);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
