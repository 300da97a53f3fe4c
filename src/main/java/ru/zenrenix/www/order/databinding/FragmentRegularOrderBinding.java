/*
 * Binds the fragment_regular_order layout: its LinearLayout root holds a toolbar, two
 * TimeOutButtonView fields, a slider button, a minute-button group, a fragment container and three
 * included sub-layouts. inflate builds and optionally attaches the tree, then bind looks up each
 * id in a fixed order. Included sub-layouts are wrapped in their own binding classes, and plain
 * views are stored directly. A missing id ends bind with NullPointerException naming it, so a
 * returned binding always has every field set.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.core.presentation.view.GroupButtonsView;
import ru.zenrenix.www.core.presentation.view.SliderButtonView;
import ru.zenrenix.www.core.presentation.view.TimeOutButtonView;
import ru.zenrenix.www.order.R;

public final class FragmentRegularOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * buttonRefuse and textWaitingOrderAccept share the TimeOutButtonView type and are told apart
   * only by their ids.
   */
  @NonNull
  public final TimeOutButtonView buttonRefuse;

  @NonNull
  public final SliderButtonView buttonSlider;

  @NonNull
  public final FrameLayout layoutNoAccessibleOrders;

  @NonNull
  public final GroupButtonsView minuteButtons;

  /**
   * This and the next two fields are nested bindings of included sub-layouts; their inner views
   * are reached through those bindings rather than from here.
   */
  @NonNull
  public final OrderInformationMessageBinding orderInformationMessage;

  @NonNull
  public final OrderMenuBinding orderMenu;

  @NonNull
  public final OrderTopPanelBinding orderTopPanel;

  /**
   * A FragmentContainerView, so a child fragment can be placed inside this layout; bind only
   * checks that it exists.
   */
  @NonNull
  public final FragmentContainerView regularOrderFragmentContainerView;

  @NonNull
  public final TimeOutButtonView textWaitingOrderAccept;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind calls it only after all ten lookups succeed, and each field is set once here.
   */
  private FragmentRegularOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TimeOutButtonView buttonRefuse, @NonNull SliderButtonView buttonSlider,
      @NonNull FrameLayout layoutNoAccessibleOrders, @NonNull GroupButtonsView minuteButtons,
      @NonNull OrderInformationMessageBinding orderInformationMessage,
      @NonNull OrderMenuBinding orderMenu, @NonNull OrderTopPanelBinding orderTopPanel,
      @NonNull FragmentContainerView regularOrderFragmentContainerView,
      @NonNull TimeOutButtonView textWaitingOrderAccept, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonRefuse = buttonRefuse;
    this.buttonSlider = buttonSlider;
    this.layoutNoAccessibleOrders = layoutNoAccessibleOrders;
    this.minuteButtons = minuteButtons;
    this.orderInformationMessage = orderInformationMessage;
    this.orderMenu = orderMenu;
    this.orderTopPanel = orderTopPanel;
    this.regularOrderFragmentContainerView = regularOrderFragmentContainerView;
    this.textWaitingOrderAccept = textWaitingOrderAccept;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegularOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes wait until the view is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegularOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which is what bind
    // must search; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_regular_order, parent, false);
    if (attachToParent) {
      // Precondition: a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegularOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress; breaking out leaves it on the first missing view, and
    // views after it are not checked.
    missingId: {
      id = R.id.button_refuse;
      TimeOutButtonView buttonRefuse = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefuse == null) {
        break missingId;
      }

      id = R.id.button_slider;
      SliderButtonView buttonSlider = ViewBindings.findChildViewById(rootView, id);
      if (buttonSlider == null) {
        break missingId;
      }

      id = R.id.layout_no_accessible_orders;
      FrameLayout layoutNoAccessibleOrders = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoAccessibleOrders == null) {
        break missingId;
      }

      id = R.id.minute_buttons;
      GroupButtonsView minuteButtons = ViewBindings.findChildViewById(rootView, id);
      if (minuteButtons == null) {
        break missingId;
      }

      id = R.id.order_information_message;
      // Looked up as a plain View because the included layout is wrapped by its own binding class
      // on the next step, not stored directly.
      View orderInformationMessage = ViewBindings.findChildViewById(rootView, id);
      if (orderInformationMessage == null) {
        break missingId;
      }
      // Building the nested binding here means the constructor receives bindings, not raw views,
      // for the three included sub-layouts.
      OrderInformationMessageBinding binding_orderInformationMessage = OrderInformationMessageBinding.bind(orderInformationMessage);

      id = R.id.order_menu;
      View orderMenu = ViewBindings.findChildViewById(rootView, id);
      if (orderMenu == null) {
        break missingId;
      }
      OrderMenuBinding binding_orderMenu = OrderMenuBinding.bind(orderMenu);

      id = R.id.order_top_panel;
      View orderTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (orderTopPanel == null) {
        break missingId;
      }
      OrderTopPanelBinding binding_orderTopPanel = OrderTopPanelBinding.bind(orderTopPanel);

      id = R.id.regular_order_fragment_container_view;
      FragmentContainerView regularOrderFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (regularOrderFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.text_waiting_order_accept;
      TimeOutButtonView textWaitingOrderAccept = ViewBindings.findChildViewById(rootView, id);
      if (textWaitingOrderAccept == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise a ClassCastException is thrown
      // even though every id was found.
      return new FragmentRegularOrderBinding((LinearLayout) rootView, buttonRefuse, buttonSlider,
          layoutNoAccessibleOrders, minuteButtons, binding_orderInformationMessage, binding_orderMenu,
          binding_orderTopPanel, regularOrderFragmentContainerView, textWaitingOrderAccept, toolbar);
    }
    // Example: if toolbar, the last id checked, were missing, every earlier lookup would have
    // passed and the message would end with the package name followed by :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
