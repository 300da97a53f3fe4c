/*
 * Gives typed access to the fragment_combine_order_main layout: an AddressView, a SliderButtonView
 * inside a FrameLayout, a FragmentContainerView and four included sections, each kept as its own
 * binding object. Control runs from either inflate overload into bind, which checks the eight ids
 * one after another. It builds the holder only once all of them are found, and the first absent id
 * ends the search and is reported by name. The fields are public and final, so the referenced
 * views never change after construction, while the root LinearLayout is reached through getRoot.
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

import ru.zenrenix.www.core.presentation.view.AddressView;
import ru.zenrenix.www.core.presentation.view.SliderButtonView;
import ru.zenrenix.www.order.R;

public final class FragmentCombineOrderMainBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final AddressView addressView;

	@NonNull
	public final SliderButtonView buttonSlider;

	@NonNull
	public final FragmentContainerView combineOrderMainFragmentContainerView;

	@NonNull
	public final FrameLayout layoutButtonSlider;

	@NonNull
	public final OrderIdBinding orderId;

	@NonNull
	public final OrderInformationMessageBinding orderInformationMessage;

	@NonNull
	public final OrderMenuBinding orderMenu;

	@NonNull
	public final OrderStartAddressDateDistanceTariffPaymentBinding orderStartAddressDateDistanceTariffPayment;

	/**
	 * Private, so the only path to an instance is bind, which hands over views it has already
	 * checked for null.
	 */
	private FragmentCombineOrderMainBinding(@NonNull LinearLayout rootView,
			@NonNull AddressView addressView, @NonNull SliderButtonView buttonSlider,
			@NonNull FragmentContainerView combineOrderMainFragmentContainerView,
			@NonNull FrameLayout layoutButtonSlider, @NonNull OrderIdBinding orderId,
			@NonNull OrderInformationMessageBinding orderInformationMessage,
			@NonNull OrderMenuBinding orderMenu,
			@NonNull OrderStartAddressDateDistanceTariffPaymentBinding orderStartAddressDateDistanceTariffPayment) {
		this.rootView = rootView;
		this.addressView = addressView;
		this.buttonSlider = buttonSlider;
		this.combineOrderMainFragmentContainerView = combineOrderMainFragmentContainerView;
		this.layoutButtonSlider = layoutButtonSlider;
		this.orderId = orderId;
		this.orderInformationMessage = orderInformationMessage;
		this.orderMenu = orderMenu;
		this.orderStartAddressDateDistanceTariffPayment = orderStartAddressDateDistanceTariffPayment;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentCombineOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent and no attachment, so the caller must place getRoot() into a hierarchy itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentCombineOrderMainBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params for the root, and attaching is left to the flag
		// below. With attachToParent true, parent must be non-null because addView is called on
		// it.
		View root = inflater.inflate(R.layout.fragment_combine_order_main, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentCombineOrderMainBinding bind(@NonNull View rootView) {
		// A missing view breaks out of the block with its id left in "id".
		int id;
		missingId: {
			id = R.id.address_view;
			AddressView addressView = ViewBindings.findChildViewById(rootView, id);
			if (addressView == null) {
				break missingId;
			}

			id = R.id.button_slider;
			SliderButtonView buttonSlider = ViewBindings.findChildViewById(rootView, id);
			if (buttonSlider == null) {
				break missingId;
			}

			id = R.id.combine_order_main_fragment_container_view;
			FragmentContainerView combineOrderMainFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
			if (combineOrderMainFragmentContainerView == null) {
				break missingId;
			}

			id = R.id.layout_button_slider;
			FrameLayout layoutButtonSlider = ViewBindings.findChildViewById(rootView, id);
			if (layoutButtonSlider == null) {
				break missingId;
			}

			id = R.id.order_id;
			// An included section is first found as a plain View and only then wrapped in its
			// binding.
			View orderId = ViewBindings.findChildViewById(rootView, id);
			if (orderId == null) {
				break missingId;
			}
			// The nested binding is built right after the null check. Any exception from
			// OrderIdBinding.bind stops this method before the later ids are checked.
			OrderIdBinding binding_orderId = OrderIdBinding.bind(orderId);

			id = R.id.order_information_message;
			View orderInformationMessage = ViewBindings.findChildViewById(rootView, id);
			if (orderInformationMessage == null) {
				break missingId;
			}
			OrderInformationMessageBinding binding_orderInformationMessage = OrderInformationMessageBinding.bind(orderInformationMessage);

			id = R.id.order_menu;
			View orderMenu = ViewBindings.findChildViewById(rootView, id);
			if (orderMenu == null) {
				break missingId;
			}
			OrderMenuBinding binding_orderMenu = OrderMenuBinding.bind(orderMenu);

			id = R.id.order_start_address_date_distance_tariff_payment;
			View orderStartAddressDateDistanceTariffPayment = ViewBindings.findChildViewById(rootView, id);
			if (orderStartAddressDateDistanceTariffPayment == null) {
				break missingId;
			}
			OrderStartAddressDateDistanceTariffPaymentBinding binding_orderStartAddressDateDistanceTariffPayment = OrderStartAddressDateDistanceTariffPaymentBinding.bind(orderStartAddressDateDistanceTariffPayment);

			// The cast assumes the layout's root is a LinearLayout, and any other root type throws
			// ClassCastException.
			return new FragmentCombineOrderMainBinding((LinearLayout) rootView, addressView,
					buttonSlider, combineOrderMainFragmentContainerView, layoutButtonSlider,
					binding_orderId, binding_orderInformationMessage, binding_orderMenu,
					binding_orderStartAddressDateDistanceTariffPayment);
		}
		// For example, if address_view and button_slider are found but the fragment container is
		// absent, the block breaks with id equal to
		// R.id.combine_order_main_fragment_container_view, and its full resource name ends the
		// message. When several views are absent, only the first in this check order is reported.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
