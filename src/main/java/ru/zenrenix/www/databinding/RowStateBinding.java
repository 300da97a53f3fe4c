/*
 * Binds the row_state layout, a ConstraintLayout root carrying a state label, a divider, five
 * status icons, a SwitchCompat and its text, to public fields. The inflate overloads produce the
 * view tree and delegate to bind. bind resolves all nine children in a fixed order, and either
 * returns a binding holding every one of them or throws naming the first id that is absent.
 * Nothing is computed or cached beyond the references themselves.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class RowStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentCrewStateLabel;

  /**
   * Typed as a plain View, so the layout can use any view class for this id without a cast
   * failing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconDistrib;

  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final ImageView iconGps;

  @NonNull
  public final ImageView iconObd;

  @NonNull
  public final ImageView iconServer;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView switchText;

  /**
   * Called only from bind, after each of the nine children has been checked for null.
   */
  private RowStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentCrewStateLabel, @NonNull View divider,
      @NonNull ImageView iconDistrib, @NonNull ImageView iconFilter, @NonNull ImageView iconGps,
      @NonNull ImageView iconObd, @NonNull ImageView iconServer, @NonNull SwitchCompat switch1,
      @NonNull TextView switchText) {
    this.rootView = rootView;
    this.currentCrewStateLabel = currentCrewStateLabel;
    this.divider = divider;
    this.iconDistrib = iconDistrib;
    this.iconFilter = iconFilter;
    this.iconGps = iconGps;
    this.iconObd = iconObd;
    this.iconServer = iconServer;
    this.switch1 = switch1;
    this.switchText = switchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here. Attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.currentCrewStateLabel;
      TextView currentCrewStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentCrewStateLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_distrib;
      ImageView iconDistrib = ViewBindings.findChildViewById(rootView, id);
      if (iconDistrib == null) {
        break missingId;
      }

      id = R.id.icon_filter;
      ImageView iconFilter = ViewBindings.findChildViewById(rootView, id);
      if (iconFilter == null) {
        break missingId;
      }

      // Example: if currentCrewStateLabel, divider, icon_distrib and icon_filter are found but
      // icon_gps is not, the break leaves id at R.id.icon_gps. The later checks for icon_obd,
      // icon_server, switch1 and switch_text never run.
      id = R.id.icon_gps;
      ImageView iconGps = ViewBindings.findChildViewById(rootView, id);
      if (iconGps == null) {
        break missingId;
      }

      id = R.id.icon_obd;
      ImageView iconObd = ViewBindings.findChildViewById(rootView, id);
      if (iconObd == null) {
        break missingId;
      }

      id = R.id.icon_server;
      ImageView iconServer = ViewBindings.findChildViewById(rootView, id);
      if (iconServer == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch_text;
      TextView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new RowStateBinding((ConstraintLayout) rootView, currentCrewStateLabel, divider,
          iconDistrib, iconFilter, iconGps, iconObd, iconServer, switch1, switchText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message points at
    // the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
