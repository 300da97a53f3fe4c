/*
 * Binds the row_radio layout, a LinearLayout root with an icon, a radio button and a text view, to
 * typed public fields. Callers either inflate through the inflate overloads, which route into
 * bind, or call bind on a root they inflated themselves. bind checks the children in the order
 * icon, radioButton, tv_text and throws on the first missing one, so a returned binding always
 * holds all of them plus the root.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;

public final class RowRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatRadioButton radioButton;

  /**
   * Refers to the root itself, so rowRadio and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rowRadio;

  @NonNull
  public final TextView tvText;

  private RowRadioBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatRadioButton radioButton, @NonNull LinearLayout rowRadio,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.icon = icon;
    this.radioButton = radioButton;
    this.rowRadio = rowRadio;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout parameters for
    // that parent without adding the view. The addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.row_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRadioBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      LinearLayout rowRadio = (LinearLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new RowRadioBinding((LinearLayout) rootView, icon, radioButton, rowRadio, tvText);
    }
    // Example: when icon and radioButton exist but tv_text does not, the break leaves id at
    // R.id.tv_text, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
