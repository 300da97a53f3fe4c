/*
 * Gives typed access to the two text views of one account list item, whose root is a card. The
 * inflate overloads build the tree and hand it to bind, which requires both text views to be
 * present and otherwise throws with the missing ID's resource name.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;

/**
 * Класс привязки для макета {@code item_account.xml}.
 */
public final class ItemAccountBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView accountName;

    @NonNull
    public final TextView accountSum;

    private ItemAccountBinding(@NonNull CardView rootView, @NonNull TextView accountName,
            @NonNull TextView accountSum) {
        this.rootView = rootView;
        this.accountName = accountName;
        this.accountSum = accountSum;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attachment happens explicitly so that
        // bind gets the item root, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves the ID of the first missing view.
        // account_name is checked before account_sum.
        missingId: {
            id = R.id.account_name;
            TextView accountName = ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }

            id = R.id.account_sum;
            TextView accountSum = ViewBindings.findChildViewById(rootView, id);
            if (accountSum == null) {
                break missingId;
            }

            // The cast requires the bound root to be a CardView; any other root type raises
            // ClassCastException.
            return new ItemAccountBinding((CardView) rootView, accountName, accountSum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
