/*
 * Binds the fragment_market_tariff_info layout, which needs exactly two views: a LinearLayout with
 * id layout and a MaterialToolbar. inflate builds the tree and passes it to bind. bind checks both
 * ids in order and constructs the holder only when both are present, otherwise it throws naming
 * the missing one.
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

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.order.R;

public final class FragmentMarketTariffInfoBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final LinearLayout layout;

	@NonNull
	public final MaterialToolbar toolbar;

	private FragmentMarketTariffInfoBinding(@NonNull LinearLayout rootView,
			@NonNull LinearLayout layout, @NonNull MaterialToolbar toolbar) {
		this.rootView = rootView;
		this.layout = layout;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentMarketTariffInfoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentMarketTariffInfoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only shapes the root's layout params, and attaching happens below if
		// requested, which needs a non-null parent.
		View root = inflater.inflate(R.layout.fragment_market_tariff_info, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentMarketTariffInfoBinding bind(@NonNull View rootView) {
		// A missing view breaks out of the block with its id left in "id".
		int id;
		missingId: {
			id = R.id.layout;
			// This LinearLayout is looked up among the root's children by id and is a separate
			// reference from rootView, even though both have the same type.
			LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
			if (layout == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// The root must itself be a LinearLayout, or the cast throws ClassCastException.
			return new FragmentMarketTariffInfoBinding((LinearLayout) rootView, layout, toolbar);
		}
		// If layout is found but toolbar is not, id holds R.id.toolbar and its resource name
		// appears in the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
