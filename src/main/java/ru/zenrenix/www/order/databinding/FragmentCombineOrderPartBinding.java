/*
 * Binds the fragment_combine_order_part layout: a SliderButtonView inside a FrameLayout, a
 * FragmentContainerView, and two included sections for the order menu and the top panel, kept as
 * nested bindings. inflate creates the view tree and passes it to bind. bind resolves the five ids
 * in a fixed order and builds the holder only when all of them exist, otherwise it throws naming
 * the first missing id. The instance then exposes the found views through public final fields and
 * the root through getRoot.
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

import ru.zenrenix.www.core.presentation.view.SliderButtonView;
import ru.zenrenix.www.order.R;

public final class FragmentCombineOrderPartBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final SliderButtonView buttonSlider;

	@NonNull
	public final FragmentContainerView combineOrderPartFragmentContainerView;

	@NonNull
	public final FrameLayout layoutButtonSlider;

	@NonNull
	public final OrderMenuBinding orderMenu;

	@NonNull
	public final OrderTopPanelBinding orderTopPanel;

	/**
	 * Private, so instances come only from bind, after every view has passed its null check.
	 */
	private FragmentCombineOrderPartBinding(@NonNull LinearLayout rootView,
			@NonNull SliderButtonView buttonSlider,
			@NonNull FragmentContainerView combineOrderPartFragmentContainerView,
			@NonNull FrameLayout layoutButtonSlider, @NonNull OrderMenuBinding orderMenu,
			@NonNull OrderTopPanelBinding orderTopPanel) {
		this.rootView = rootView;
		this.buttonSlider = buttonSlider;
		this.combineOrderPartFragmentContainerView = combineOrderPartFragmentContainerView;
		this.layoutButtonSlider = layoutButtonSlider;
		this.orderMenu = orderMenu;
		this.orderTopPanel = orderTopPanel;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentCombineOrderPartBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given, so the root gets no parent-specific layout params and stays
		// unattached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentCombineOrderPartBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflation never attaches by itself, and the flag below decides. A true flag with a null
		// parent fails at addView.
		View root = inflater.inflate(R.layout.fragment_combine_order_part, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentCombineOrderPartBinding bind(@NonNull View rootView) {
		// A missing view breaks out of the block with its id left in "id".
		int id;
		missingId: {
			id = R.id.button_slider;
			SliderButtonView buttonSlider = ViewBindings.findChildViewById(rootView, id);
			if (buttonSlider == null) {
				break missingId;
			}

			id = R.id.combine_order_part_fragment_container_view;
			FragmentContainerView combineOrderPartFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
			if (combineOrderPartFragmentContainerView == null) {
				break missingId;
			}

			id = R.id.layout_button_slider;
			FrameLayout layoutButtonSlider = ViewBindings.findChildViewById(rootView, id);
			if (layoutButtonSlider == null) {
				break missingId;
			}

			id = R.id.order_menu;
			View orderMenu = ViewBindings.findChildViewById(rootView, id);
			if (orderMenu == null) {
				break missingId;
			}
			// The menu view is wrapped in OrderMenuBinding.bind right after its null check, so the
			// nested binding is built only for a view that exists.
			OrderMenuBinding binding_orderMenu = OrderMenuBinding.bind(orderMenu);

			id = R.id.order_top_panel;
			View orderTopPanel = ViewBindings.findChildViewById(rootView, id);
			if (orderTopPanel == null) {
				break missingId;
			}
			OrderTopPanelBinding binding_orderTopPanel = OrderTopPanelBinding.bind(orderTopPanel);

			// The cast requires the layout's root to be a LinearLayout, otherwise
			// ClassCastException is thrown.
			return new FragmentCombineOrderPartBinding((LinearLayout) rootView, buttonSlider,
					combineOrderPartFragmentContainerView, layoutButtonSlider, binding_orderMenu,
					binding_orderTopPanel);
		}
		// The id left by the break picks the name. For example, with only order_menu absent, the
		// id is R.id.order_menu, and the message names it even though order_top_panel was never
		// looked up.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
