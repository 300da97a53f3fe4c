/*
 * Wraps the bank card section header, a linear layout with one description text view. Both inflate
 * overloads end in bind, which returns a binding only when the description is found and otherwise
 * throws naming it.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;

/**
 * Класс привязки для макета {@code item_bank_card_title.xml}.
 */
public final class ItemBankCardTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView description;

    private ItemBankCardTitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankCardTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to an explicit addView so that bind gets this layout's root. A
        // true attachToParent with a null parent fails there.
        View root = inflater.inflate(R.layout.item_bank_card_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankCardTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup. On failure, id already holds R.id.description, so the exception
            // below names that view.
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; another root type throws
            // ClassCastException.
            return new ItemBankCardTitleBinding((LinearLayout) rootView, description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
