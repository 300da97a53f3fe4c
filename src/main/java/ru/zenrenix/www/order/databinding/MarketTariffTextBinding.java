/*
 * Holds typed references to the three TextViews of the market_tariff_text layout: title, value and
 * description under a LinearLayout root. Callers either inflate, which builds the tree and hands
 * it to bind, or call bind directly on an existing tree. bind resolves every child up front, so no
 * field is null on a returned instance.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.order.R;

public final class MarketTariffTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textValue;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null.
   */
  private MarketTariffTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDescription, @NonNull TextView textTitle, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketTariffTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketTariffTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root pick up the parent's layout params.
    // Attaching happens only on the next line, when requested.
    View root = inflater.inflate(R.layout.market_tariff_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketTariffTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order description, title, value. The first one that returns null breaks
    // out, and id then names that view. For example, if text_title is absent, the message ends
    // with its resource name and text_value is never searched.
    missingId: {
      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new MarketTariffTextBinding((LinearLayout) rootView, textDescription, textTitle,
          textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
