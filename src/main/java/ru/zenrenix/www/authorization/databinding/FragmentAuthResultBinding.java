/*
 * Holds direct references to the views of the fragment_auth_result layout, whose root is a
 * ConstraintLayout, so callers can reach each child through a final field instead of searching for
 * it. Both inflate overloads finish in bind. bind looks up every child by id in a fixed order and
 * throws as soon as a required one is absent. On success the private constructor only stores the
 * references, and getRoot returns the layout root for the fragment to display.
 */
package ru.zenrenix.www.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zenrenix.www.authorization.R;

public final class FragmentAuthResultBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button buttonOk;

    public final TextInputEditText editLogin;

    public final TextInputEditText editPassword;

    /**
     * bind never null-checks this guideline or guidelineStart, so either field is null when the
     * layout lacks that guideline.
     */
    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final ImageView imageWarning;

    public final TextInputLayout layoutLogin;

    public final TextInputLayout layoutPassword;

    public final TextView textHint;

    public final TextView title;

    private FragmentAuthResultBinding(ConstraintLayout rootView, Button buttonOk,
            TextInputEditText editLogin, TextInputEditText editPassword, Guideline guidelineEnd,
            Guideline guidelineStart, ImageView imageWarning, TextInputLayout layoutLogin,
            TextInputLayout layoutPassword, TextView textHint, TextView title) {
        this.rootView = rootView;
        this.buttonOk = buttonOk;
        this.editLogin = editLogin;
        this.editPassword = editPassword;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.imageWarning = imageWarning;
        this.layoutLogin = layoutLogin;
        this.layoutPassword = layoutPassword;
        this.textHint = textHint;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container to build the root's layout params
        // from, and nothing gets attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is supplied only so the root's layout params can be resolved. Attaching is
        // never left to the inflater and happens by hand just below.
        View root = inflater.inflate(R.layout.fragment_auth_result, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true requires a non-null parent. A null parent makes this
            // call throw NullPointerException before any view is bound.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthResultBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with the current id is missing.
        int id;
        // Each required lookup writes its id first, so a break leaves id naming the exact view
        // that failed. For example, if edit_password is absent, id holds R.id.edit_password and
        // the views after it are never looked up.
        missingId: {
            id = R.id.button_ok;
            Button buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.edit_login;
            TextInputEditText editLogin = ViewBindings.findChildViewById(rootView, id);
            if (editLogin == null) {
                break missingId;
            }

            id = R.id.edit_password;
            TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
            if (editPassword == null) {
                break missingId;
            }

            // The id is passed inline here and no check follows, so a missing guideline neither
            // updates id nor stops the binding.
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, R.id.guidelineEnd);

            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, R.id.guidelineStart);

            id = R.id.image_warning;
            ImageView imageWarning = ViewBindings.findChildViewById(rootView, id);
            if (imageWarning == null) {
                break missingId;
            }

            id = R.id.layout_login;
            TextInputLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogin == null) {
                break missingId;
            }

            id = R.id.layout_password;
            TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassword == null) {
                break missingId;
            }

            id = R.id.text_hint;
            TextView textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast expects the given root to be a ConstraintLayout. Any other root type fails
            // here with ClassCastException, and only after every required child was found.
            return new FragmentAuthResultBinding((ConstraintLayout) rootView, buttonOk, editLogin,
                    editPassword, guidelineEnd, guidelineStart, imageWarning, layoutLogin,
                    layoutPassword, textHint, title);
        }
        // Only a break reaches this point. getResourceName turns the numeric id into its
        // package:id/name form, so a missing title produces a message ending in id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
