/*
 * Binds the fragment_new_free_orders layout, which needs a RecyclerView and a MaterialToolbar
 * under a LinearLayout root. inflate builds the tree and passes it to bind. bind looks up both ids
 * in order and either returns a holder with both views set or throws naming the first missing id.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.order.R;

public final class FragmentNewFreeOrdersBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final MaterialToolbar toolbar;

	private FragmentNewFreeOrdersBinding(@NonNull LinearLayout rootView,
			@NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentNewFreeOrdersBinding inflate(@NonNull LayoutInflater inflater) {
		// Without a parent, the root is neither attached nor given parent layout params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentNewFreeOrdersBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflation never attaches by itself. The parent supplies only layout params, and addView
		// below needs it non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_new_free_orders, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentNewFreeOrdersBinding bind(@NonNull View rootView) {
		// A missing view breaks out of the block with its id left in "id".
		int id;
		missingId: {
			id = R.id.recycler_view;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// The root must be a LinearLayout, or this cast throws ClassCastException.
			return new FragmentNewFreeOrdersBinding((LinearLayout) rootView, recyclerView, toolbar);
		}
		// For example, if recycler_view is missing, the search stops there and the message names
		// it without the toolbar ever being looked up.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
