/*
 * Wraps the operation bottom border item, a frame layout with no identified children, so the
 * binding holds only its root view.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.account.R;

/**
 * Класс привязки для макета {@code item_operation_bottom_border.xml}.
 */
public final class ItemOperationBottomBorderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemOperationBottomBorderBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOperationBottomBorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOperationBottomBorderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached during inflation so that bind gets the frame itself. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_operation_bottom_border, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOperationBottomBorderBinding bind(@NonNull View rootView) {
        // The root is the only required view, so a null root is the only missing-view case. A root
        // that is not a FrameLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemOperationBottomBorderBinding((FrameLayout) rootView);
    }
}
