/*
 * Binds the fragment_auth_settings layout, exposing its ConstraintLayout root and its children as
 * public final fields. Inflation and binding share one path: each inflate overload delegates to
 * bind. bind resolves the children by id in declaration order and fails fast on the first required
 * view it cannot find. The stored references stay valid only while this view tree exists. getRoot
 * returns that tree's root.
 */
package ru.zenrenix.www.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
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

public final class FragmentAuthSettingsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button buttonNext;

    public final TextInputEditText editAddress;

    public final TextInputEditText editPort;

    /**
     * This field and guidelineStart may be null, because bind accepts whatever the lookup returns
     * for them without checking.
     */
    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final TextInputLayout layoutAddress;

    public final TextInputLayout layoutPort;

    public final ProgressBar progressBar;

    public final TextView textHint;

    public final TextView title;

    private FragmentAuthSettingsBinding(ConstraintLayout rootView, Button buttonNext,
            TextInputEditText editAddress, TextInputEditText editPort, Guideline guidelineEnd,
            Guideline guidelineStart, TextInputLayout layoutAddress, TextInputLayout layoutPort,
            ProgressBar progressBar, TextView textHint, TextView title) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.editAddress = editAddress;
        this.editPort = editPort;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.layoutAddress = layoutAddress;
        this.layoutPort = layoutPort;
        this.progressBar = progressBar;
        this.textHint = textHint;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuthSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload is shorthand for inflating with a null parent and no attaching. The caller
        // must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching the view. Attaching is decided only
        // by attachToParent on the following lines, and the parent still shapes the root's layout
        // params.
        View root = inflater.inflate(R.layout.fragment_auth_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthSettingsBinding bind(@NonNull View rootView) {
        // Leaving the block early means the view with the current id is missing.
        int id;
        // Required views are tried in this order: button_next, edit_address, edit_port,
        // layout_address, layout_port, progress_bar, text_hint, title. Only the first missing one
        // is reported. If both edit_port and title are absent, the message names edit_port.
        missingId: {
            id = R.id.button_next;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.edit_address;
            TextInputEditText editAddress = ViewBindings.findChildViewById(rootView, id);
            if (editAddress == null) {
                break missingId;
            }

            id = R.id.edit_port;
            TextInputEditText editPort = ViewBindings.findChildViewById(rootView, id);
            if (editPort == null) {
                break missingId;
            }

            // The guidelines are looked up without storing their ids in id, so they can never be
            // the view named in the error.
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, R.id.guidelineEnd);

            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, R.id.guidelineStart);

            id = R.id.layout_address;
            TextInputLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.layout_port;
            TextInputLayout layoutPort = ViewBindings.findChildViewById(rootView, id);
            if (layoutPort == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // The progress bar is a required child, so a layout without progress_bar cannot be
            // bound and throws instead.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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

            // This constructor call is reached only when all eight required lookups returned
            // non-null. The root cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new FragmentAuthSettingsBinding((ConstraintLayout) rootView, buttonNext,
                    editAddress, editPort, guidelineEnd, guidelineStart, layoutAddress, layoutPort,
                    progressBar, textHint, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, not an inflation error, so callers catching
        // layout problems must catch this type. The message carries the readable resource name
        // rather than the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
