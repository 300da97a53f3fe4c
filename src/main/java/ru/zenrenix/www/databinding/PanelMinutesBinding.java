/*
 * Binds the panel_minutes layout, whose root is a MinutePopupPanel, to typed fields: two
 * SimpleButtons, two TableRows and the panel itself. bind looks up the four child views in order
 * and throws on the first missing one, while the root needs no lookup.
 */
package ru.zenrenix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.R;
import ru.zenrenix.www.view.MinutePopupPanel;
import ru.zenrenix.www.view.SimpleButton;

public final class PanelMinutesBinding implements ViewBinding {
  @NonNull
  private final MinutePopupPanel rootView;

  @NonNull
  public final SimpleButton btnAtPlace;

  @NonNull
  public final SimpleButton btnCalcTime;

  @NonNull
  public final TableRow minutes1Row;

  @NonNull
  public final TableRow minutes2Row;

  /**
   * The same instance as rootView, so popupPanel and getRoot() give the same object.
   */
  @NonNull
  public final MinutePopupPanel popupPanel;

  private PanelMinutesBinding(@NonNull MinutePopupPanel rootView,
      @NonNull SimpleButton btnAtPlace, @NonNull SimpleButton btnCalcTime,
      @NonNull TableRow minutes1Row, @NonNull TableRow minutes2Row,
      @NonNull MinutePopupPanel popupPanel) {
    this.rootView = rootView;
    this.btnAtPlace = btnAtPlace;
    this.btnCalcTime = btnCalcTime;
    this.minutes1Row = minutes1Row;
    this.minutes2Row = minutes2Row;
    this.popupPanel = popupPanel;
  }

  @Override
  @NonNull
  public MinutePopupPanel getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelMinutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelMinutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is returned, while a given parent still shapes its
    // layout params. addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.panel_minutes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelMinutesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, reported if that view is missing.
    int id;
    // id is set before every lookup, so a break leaves the id of the first missing view, checked
    // in the order btn_at_place, btn_calc_time, minutes1Row, minutes2Row.
    missingId: {
      id = R.id.btn_at_place;
      SimpleButton btnAtPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnAtPlace == null) {
        break missingId;
      }

      id = R.id.btn_calc_time;
      SimpleButton btnCalcTime = ViewBindings.findChildViewById(rootView, id);
      if (btnCalcTime == null) {
        break missingId;
      }

      id = R.id.minutes1Row;
      TableRow minutes1Row = ViewBindings.findChildViewById(rootView, id);
      if (minutes1Row == null) {
        break missingId;
      }

      id = R.id.minutes2Row;
      TableRow minutes2Row = ViewBindings.findChildViewById(rootView, id);
      if (minutes2Row == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup. This throws ClassCastException before any
      // binding is built if the root is not a MinutePopupPanel.
      MinutePopupPanel popupPanel = (MinutePopupPanel) rootView;

      return new PanelMinutesBinding((MinutePopupPanel) rootView, btnAtPlace, btnCalcTime,
          minutes1Row, minutes2Row, popupPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
