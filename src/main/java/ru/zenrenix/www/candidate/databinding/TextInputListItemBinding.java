/*
 * Binds a layout that is a single TextView. bind does no id lookup: rootView and text1 both
 * reference that same view. inflate expands R.layout.text_input_list_item and passes its root to
 * bind.
 */
package ru.zenrenix.www.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.candidate.R;

public final class TextInputListItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    private TextInputListItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextInputListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_input_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextInputListItemBinding bind(@NonNull View rootView) {
        // A cast of null succeeds, so without this check a null root would yield a binding whose
        // fields are null; instead it fails at once with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a TextView or this cast throws ClassCastException; text1 is the root
        // itself, so no child can be missing.
        TextView text1 = (TextView) rootView;

        return new TextInputListItemBinding((TextView) rootView, text1);
    }
}
