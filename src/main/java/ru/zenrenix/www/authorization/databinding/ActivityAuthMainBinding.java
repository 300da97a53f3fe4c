/*
 * Binds the views of the auth main activity layout: a phone button, a settings button, a fragment
 * container, a progress bar and a scroll view. inflate builds the layout and hands the root to
 * bind. bind looks up each view by id and either returns a binding that holds all of them or
 * throws, naming the first missing id. getRoot exposes the layout root itself.
 */
package ru.zenrenix.www.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.authorization.R;

public final class ActivityAuthMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView buttonPhone;

  public final AppCompatImageView buttonSettings;

  public final FrameLayout fragmentContainer;

  public final ProgressBar progressBar;

  public final NestedScrollView scrollFragment;

  private ActivityAuthMainBinding(ConstraintLayout rootView,
      AppCompatImageView buttonPhone, AppCompatImageView buttonSettings,
      FrameLayout fragmentContainer, ProgressBar progressBar,
      NestedScrollView scrollFragment) {
    this.rootView = rootView;
    this.buttonPhone = buttonPhone;
    this.buttonSettings = buttonSettings;
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.scrollFragment = scrollFragment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAuthMainBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityAuthMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards, so bind works on the
    // layout root instead of the parent. A true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_auth_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAuthMainBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before testing the result, so after any break id holds the id of
    // the first view that was not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.button_phone;
      AppCompatImageView buttonPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.button_settings;
      AppCompatImageView buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_fragment;
      NestedScrollView scrollFragment = ViewBindings.findChildViewById(rootView, id);
      if (scrollFragment == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ActivityAuthMainBinding((ConstraintLayout) rootView, buttonPhone, buttonSettings,
          fragmentContainer, progressBar, scrollFragment);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message, for
    // example an id entry named button_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
