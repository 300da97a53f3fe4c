/*
 * Wraps the bottom border item, whose layout is a bare frame with no identified children, so the
 * binding carries only its root.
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
 * Класс привязки для макета {@code item_bottom_border.xml}.
 */
public final class ItemBottomBorderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemBottomBorderBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomBorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomBorderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the frame itself. Attaching via addView
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_bottom_border, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBottomBorderBinding bind(@NonNull View rootView) {
        // The root is the only required view, so it is the only thing checked. It must also be a
        // FrameLayout, or the cast below throws.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemBottomBorderBinding((FrameLayout) rootView);
    }
}
