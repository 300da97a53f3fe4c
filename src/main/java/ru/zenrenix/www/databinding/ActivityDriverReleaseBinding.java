/*
 * Binds the driver-release layout from R.layout.activity_driver_release. bind finds a toolbar, two
 * included rows, a divider, a text field, a frame, a button, a progress bar and a done button, and
 * passes them to the private constructor. The two included rows are wrapped with
 * ItemDriverReleaseBinding.bind after their views are found. Any missing view stops bind with a
 * NullPointerException that names it, so a built instance never has a missing field.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class ActivityDriverReleaseBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Nested binding over the view found under item_address_release; itemParkingRelease uses the
   * same binding class for a different included view.
   */
  @NonNull
  public final ru.zenrenix.www.databinding.ItemDriverReleaseBinding itemAddressRelease;

  /**
   * Held as a plain View because only its presence is checked; no narrower type is asserted for
   * it.
   */
  @NonNull
  public final android.view.View itemDivider;

  @NonNull
  public final ru.zenrenix.www.databinding.ItemDriverReleaseBinding itemParkingRelease;

  @NonNull
  public final android.widget.EditText editTextReleaseTime;

  @NonNull
  public final android.widget.FrameLayout frameCalculateReleaseTime;

  @NonNull
  public final android.widget.Button buttonCalculateReleaseTime;

  @NonNull
  public final android.widget.ProgressBar progressCalculateReleaseTime;

  @NonNull
  public final android.widget.Button buttonDone;

  /**
   * Private, so instances come only from bind, after all nine lookups have succeeded.
   */
  private ActivityDriverReleaseBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull ru.zenrenix.www.databinding.ItemDriverReleaseBinding itemAddressRelease, @NonNull android.view.View itemDivider, @NonNull ru.zenrenix.www.databinding.ItemDriverReleaseBinding itemParkingRelease, @NonNull android.widget.EditText editTextReleaseTime, @NonNull android.widget.FrameLayout frameCalculateReleaseTime, @NonNull android.widget.Button buttonCalculateReleaseTime, @NonNull android.widget.ProgressBar progressCalculateReleaseTime, @NonNull android.widget.Button buttonDone) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.itemAddressRelease = itemAddressRelease;
    this.itemDivider = itemDivider;
    this.itemParkingRelease = itemParkingRelease;
    this.editTextReleaseTime = editTextReleaseTime;
    this.frameCalculateReleaseTime = frameCalculateReleaseTime;
    this.buttonCalculateReleaseTime = buttonCalculateReleaseTime;
    this.progressCalculateReleaseTime = progressCalculateReleaseTime;
    this.buttonDone = buttonDone;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can supply layout params; the view is added
    // manually below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_driver_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverReleaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, the exception names the first view that
    // was not found; views after it are not looked up.
    missingId: {
      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.item_address_release;
      View itemAddressReleaseView = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressReleaseView == null) {
        break missingId;
      }
      // The row view is null-checked before it is wrapped, so a missing include fails with its own
      // id rather than inside the nested bind.
      ru.zenrenix.www.databinding.ItemDriverReleaseBinding itemAddressRelease = ru.zenrenix.www.databinding.ItemDriverReleaseBinding.bind(itemAddressReleaseView);

      id = R.id.item_divider;
      android.view.View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_parking_release;
      View itemParkingReleaseView = ViewBindings.findChildViewById(rootView, id);
      if (itemParkingReleaseView == null) {
        break missingId;
      }
      ru.zenrenix.www.databinding.ItemDriverReleaseBinding itemParkingRelease = ru.zenrenix.www.databinding.ItemDriverReleaseBinding.bind(itemParkingReleaseView);

      id = R.id.edit_text_release_time;
      android.widget.EditText editTextReleaseTime = ViewBindings.findChildViewById(rootView, id);
      if (editTextReleaseTime == null) {
        break missingId;
      }

      id = R.id.frame_calculate_release_time;
      android.widget.FrameLayout frameCalculateReleaseTime = ViewBindings.findChildViewById(rootView, id);
      if (frameCalculateReleaseTime == null) {
        break missingId;
      }

      id = R.id.button_calculate_release_time;
      android.widget.Button buttonCalculateReleaseTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalculateReleaseTime == null) {
        break missingId;
      }

      id = R.id.progress_calculate_release_time;
      android.widget.ProgressBar progressCalculateReleaseTime = ViewBindings.findChildViewById(rootView, id);
      if (progressCalculateReleaseTime == null) {
        break missingId;
      }

      id = R.id.button_done;
      android.widget.Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root class throws ClassCastException even
      // though every child was found.
      return new ActivityDriverReleaseBinding((android.widget.LinearLayout) rootView, toolbar, itemAddressRelease, itemDivider, itemParkingRelease, editTextReleaseTime, frameCalculateReleaseTime, buttonCalculateReleaseTime, progressCalculateReleaseTime, buttonDone);
    }
    // For example, if button_done alone is missing, every earlier lookup succeeds, id ends as
    // R.id.button_done, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
