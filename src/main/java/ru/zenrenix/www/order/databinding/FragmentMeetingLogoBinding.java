/*
 * Binds the fragment_meeting_logo layout: a save Button, a logo ImageView and a TextView inside a
 * LinearLayout, plus a MaterialToolbar. Either inflate overload creates the tree and hands it to
 * bind. bind resolves the five ids in order, stops at the first one not found and throws with that
 * id's resource name. When all five are found, it passes them to the private constructor. Callers
 * then use the public final fields for the views and getRoot for the LinearLayout root.
 */
package ru.zenrenix.www.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenrenix.www.order.R;

public final class FragmentMeetingLogoBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final Button buttonSave;

	@NonNull
	public final ImageView imageLogo;

	@NonNull
	public final LinearLayout layoutImageAndText;

	@NonNull
	public final TextView textAttributeValue;

	@NonNull
	public final MaterialToolbar toolbar;

	/**
	 * Private, so a holder exists only after bind has found every view, and each field is non-null
	 * from then on.
	 */
	private FragmentMeetingLogoBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSave,
			@NonNull ImageView imageLogo, @NonNull LinearLayout layoutImageAndText,
			@NonNull TextView textAttributeValue, @NonNull MaterialToolbar toolbar) {
		this.rootView = rootView;
		this.buttonSave = buttonSave;
		this.imageLogo = imageLogo;
		this.layoutImageAndText = layoutImageAndText;
		this.textAttributeValue = textAttributeValue;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentMeetingLogoBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses no parent and no attachment, so the caller adds getRoot() to a hierarchy itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentMeetingLogoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the root gets layout params matching it. Attachment is done
		// by the flag below, and when that flag is true, parent must be non-null.
		View root = inflater.inflate(R.layout.fragment_meeting_logo, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentMeetingLogoBinding bind(@NonNull View rootView) {
		// A missing view breaks out of the block with its id left in "id".
		int id;
		missingId: {
			id = R.id.button_save;
			Button buttonSave = ViewBindings.findChildViewById(rootView, id);
			if (buttonSave == null) {
				break missingId;
			}

			id = R.id.image_logo;
			ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
			if (imageLogo == null) {
				break missingId;
			}

			id = R.id.layout_image_and_text;
			// layoutImageAndText is a child found by id, not the root, even though both are
			// LinearLayout.
			LinearLayout layoutImageAndText = ViewBindings.findChildViewById(rootView, id);
			if (layoutImageAndText == null) {
				break missingId;
			}

			id = R.id.text_attribute_value;
			TextView textAttributeValue = ViewBindings.findChildViewById(rootView, id);
			if (textAttributeValue == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// The root is cast to LinearLayout, and a layout with a different root type throws
			// ClassCastException here.
			return new FragmentMeetingLogoBinding((LinearLayout) rootView, buttonSave, imageLogo,
					layoutImageAndText, textAttributeValue, toolbar);
		}
		// The order of the checks decides the report. For example, if both image_logo and toolbar
		// are absent, the break happens at image_logo, so only that name is in the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
