/*
 * Wraps the add-bank-card list item, a frame holding one text view, so callers get that text view
 * directly. Inflation always goes through bind, which fails with the view's resource name if the
 * text view is absent.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;

/**
 * Класс привязки для макета {@code item_add_bank_card.xml}.
 */
public final class ItemAddBankCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textAddBankCard;

    private ItemAddBankCardBinding(@NonNull FrameLayout rootView,
            @NonNull TextView textAddBankCard) {
        this.rootView = rootView;
        this.textAddBankCard = textAddBankCard;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned root is the item itself. With
        // attachToParent true, a non-null parent is required for the explicit addView.
        View root = inflater.inflate(R.layout.item_add_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddBankCardBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labeled block can only break on text_add_bank_card, and id
        // already holds that ID for the error message below.
        missingId: {
            id = R.id.text_add_bank_card;
            TextView textAddBankCard = ViewBindings.findChildViewById(rootView, id);
            if (textAddBankCard == null) {
                break missingId;
            }

            // Requires the root to be a FrameLayout; another type throws ClassCastException.
            return new ItemAddBankCardBinding((FrameLayout) rootView, textAddBankCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
