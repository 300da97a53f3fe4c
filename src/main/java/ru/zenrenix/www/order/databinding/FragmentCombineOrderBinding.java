/*
 * Holds typed references to the views of the fragment_combine_order layout: a toolbar, a TabView,
 * a ViewPager2, two TimeOutButtonView instances and an included top panel kept as its own binding.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each required
 * child by id and fails with the id's resource name if any is absent. Only then does it construct
 * the holder, so callers reach the views through the public fields and the LinearLayout root
 * through getRoot.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.core.presentation.view.TabView;
import ru.zenrenix.www.core.presentation.view.TimeOutButtonView;
import ru.zenrenix.www.order.R;

public final class FragmentCombineOrderBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TimeOutButtonView buttonRefuse;

	@NonNull
	public final OrderTopPanelBinding orderTopPanel;

	@NonNull
	public final TabView tabButtons;

	@NonNull
	public final TimeOutButtonView textWaitingOrderAccept;

	@NonNull
	public final MaterialToolbar toolbar;

	@NonNull
	public final ViewPager2 viewPager;

	/**
	 * Private, so instances come only from bind, which passes views it has already checked for
	 * null.
	 */
	private FragmentCombineOrderBinding(@NonNull LinearLayout rootView,
			@NonNull TimeOutButtonView buttonRefuse, @NonNull OrderTopPanelBinding orderTopPanel,
			@NonNull TabView tabButtons, @NonNull TimeOutButtonView textWaitingOrderAccept,
			@NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.buttonRefuse = buttonRefuse;
		this.orderTopPanel = orderTopPanel;
		this.tabButtons = tabButtons;
		this.textWaitingOrderAccept = textWaitingOrderAccept;
		this.toolbar = toolbar;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentCombineOrderBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses no parent and no attachment, so the caller must add getRoot() to a hierarchy
		// itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentCombineOrderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is given so the root gets layout params suited to it, but the inflater never
		// attaches. Attaching happens below only when asked, and then parent must be non-null
		// because addView is called on it.
		View root = inflater.inflate(R.layout.fragment_combine_order, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentCombineOrderBinding bind(@NonNull View rootView) {
		// A missing view breaks out of the block with its id left in "id".
		int id;
		missingId: {
			id = R.id.button_refuse;
			TimeOutButtonView buttonRefuse = ViewBindings.findChildViewById(rootView, id);
			if (buttonRefuse == null) {
				break missingId;
			}

			id = R.id.order_top_panel;
			View orderTopPanel = ViewBindings.findChildViewById(rootView, id);
			if (orderTopPanel == null) {
				break missingId;
			}
			// The included view is handed to OrderTopPanelBinding.bind right after its null check,
			// and that binding, not the raw view, is stored.
			OrderTopPanelBinding binding_orderTopPanel = OrderTopPanelBinding.bind(orderTopPanel);

			id = R.id.tab_buttons;
			TabView tabButtons = ViewBindings.findChildViewById(rootView, id);
			if (tabButtons == null) {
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

			id = R.id.view_pager;
			ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			// The cast assumes the layout's root is a LinearLayout, and any other root type throws
			// ClassCastException here.
			return new FragmentCombineOrderBinding((LinearLayout) rootView, buttonRefuse,
					binding_orderTopPanel, tabButtons, textWaitingOrderAccept, toolbar, viewPager);
		}
		// Turns the int id into its resource name for the message. For example, if every lookup
		// succeeds up to R.id.toolbar and that one returns null, id still holds R.id.toolbar and
		// the message ends with its name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
