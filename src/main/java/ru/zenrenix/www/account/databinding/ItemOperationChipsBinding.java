/*
 * Binds the operation chips item, a frame layout holding a date chip and a menu chip. bind finds
 * the date chip first and the menu chip second. It returns a binding only when both exist and
 * otherwise throws with the first missing chip's resource name.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.zenrenix.www.account.R;

/**
 * Класс привязки для макета {@code item_operation_chips.xml}.
 */
public final class ItemOperationChipsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Chip chipDate;

    @NonNull
    public final Chip chipMenu;

    private ItemOperationChipsBinding(@NonNull FrameLayout rootView, @NonNull Chip chipDate,
            @NonNull Chip chipMenu) {
        this.rootView = rootView;
        this.chipDate = chipDate;
        this.chipMenu = chipMenu;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOperationChipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOperationChipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation leaves the view unattached so that bind receives this layout's root. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_operation_chips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOperationChipsBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID before searching, so on a break id names the chip that was not
        // found.
        missingId: {
            id = R.id.chip_date;
            Chip chipDate = ViewBindings.findChildViewById(rootView, id);
            if (chipDate == null) {
                break missingId;
            }

            id = R.id.chip_menu;
            Chip chipMenu = ViewBindings.findChildViewById(rootView, id);
            if (chipMenu == null) {
                break missingId;
            }

            // Requires a FrameLayout root; any other type throws ClassCastException here.
            return new ItemOperationChipsBinding((FrameLayout) rootView, chipDate, chipMenu);
        }
        // The numeric ID is converted to its resource name so the exception message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
