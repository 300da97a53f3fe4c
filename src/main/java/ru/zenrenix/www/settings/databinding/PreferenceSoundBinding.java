/*
 * View binding for the preference_sound layout, whose root is a RadioGroup holding four radio
 * buttons for default, file, off and ringtone sound. The inflate overloads build the view tree and
 * pass its root to bind. bind finds each button by ID and stops at the first absent one, throwing
 * an exception that names it. Otherwise it returns a binding with one field per view.
 */
package ru.zenrenix.www.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.settings.R;

public final class PreferenceSoundBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton preferenceSoundDefault;

  @NonNull
  public final RadioButton preferenceSoundFile;

  @NonNull
  public final RadioGroup preferenceSoundGroup;

  @NonNull
  public final RadioButton preferenceSoundOff;

  @NonNull
  public final RadioButton preferenceSoundRingtone;

  private PreferenceSoundBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton preferenceSoundDefault, @NonNull RadioButton preferenceSoundFile,
      @NonNull RadioGroup preferenceSoundGroup, @NonNull RadioButton preferenceSoundOff,
      @NonNull RadioButton preferenceSoundRingtone) {
    this.rootView = rootView;
    this.preferenceSoundDefault = preferenceSoundDefault;
    this.preferenceSoundFile = preferenceSoundFile;
    this.preferenceSoundGroup = preferenceSoundGroup;
    this.preferenceSoundOff = preferenceSoundOff;
    this.preferenceSoundRingtone = preferenceSoundRingtone;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_sound, parent, false);
    // Inflation is done with attach false and the view is added by hand. Passing true with a null
    // parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before searching, so on a break id names the view that was not found.
    missingId: {
      id = R.id.preference_sound_default;
      RadioButton preferenceSoundDefault = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSoundDefault == null) {
        break missingId;
      }

      id = R.id.preference_sound_file;
      RadioButton preferenceSoundFile = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSoundFile == null) {
        break missingId;
      }

      // The group field is the root itself, not a looked-up child, so it needs no null check.
      // getRoot() and preferenceSoundGroup therefore return the same object.
      RadioGroup preferenceSoundGroup = (RadioGroup) rootView;

      id = R.id.preference_sound_off;
      RadioButton preferenceSoundOff = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSoundOff == null) {
        break missingId;
      }

      id = R.id.preference_sound_ringtone;
      RadioButton preferenceSoundRingtone = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSoundRingtone == null) {
        break missingId;
      }

      // Lookups run in the order default, file, off, ringtone. If several buttons are missing,
      // only the first in that order is reported.
      return new PreferenceSoundBinding((RadioGroup) rootView, preferenceSoundDefault,
          preferenceSoundFile, preferenceSoundGroup, preferenceSoundOff, preferenceSoundRingtone);
    }
    // Reached only through a break; a successful bind returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
