/*
 * Binds the fragment_authorization_server_address layout, whose single required child is the
 * buttonSettings image view. Both inflate overloads lead to bind, which either finds that view and
 * builds the binding or throws naming its id. Both fields are marked @NonNull, which holds because
 * bind constructs the object only after the null check passes.
 */
package ru.zenrenix.www.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.authorization.R;

public final class FragmentAuthorizationServerAddressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView buttonSettings;

    private FragmentAuthorizationServerAddressBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView buttonSettings) {
        this.rootView = rootView;
        this.buttonSettings = buttonSettings;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuthorizationServerAddressBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthorizationServerAddressBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false passed here, the inflater uses the parent only for layout params. Attaching
        // happens solely through addView when attachToParent is true, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_authorization_server_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthorizationServerAddressBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with the current id is missing.
        int id;
        // There is only one lookup, so a break always means button_settings is absent and id still
        // holds R.id.button_settings.
        missingId: {
            id = R.id.button_settings;
            AppCompatImageView buttonSettings = ViewBindings.findChildViewById(rootView, id);
            if (buttonSettings == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after the child was found. Any other root
            // type throws ClassCastException here.
            return new FragmentAuthorizationServerAddressBinding((ConstraintLayout) rootView,
                    buttonSettings);
        }
        // Converts the id into a readable resource name ending in id/button_settings, so the
        // NullPointerException message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
