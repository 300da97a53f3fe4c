/*
 * Wraps the account section title item, whose whole layout is a single text view, so the binding
 * has no child fields and exposes only its root.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenrenix.www.account.R;

/**
 * Класс привязки для макета {@code item_balance_management_account_title.xml}.
 */
public final class ItemBalanceManagementAccountTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemBalanceManagementAccountTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBalanceManagementAccountTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBalanceManagementAccountTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the text view root. attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_balance_management_account_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBalanceManagementAccountTitleBinding bind(@NonNull View rootView) {
        // With no children to look up, the only check is on the root itself. The root must also be
        // a TextView, or the cast below throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemBalanceManagementAccountTitleBinding((TextView) rootView);
    }
}
