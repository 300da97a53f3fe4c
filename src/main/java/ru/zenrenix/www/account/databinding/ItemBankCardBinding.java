/*
 * Binds one bank card row, a linear layout holding a remove icon and a radio button, and gives
 * typed access to both. bind looks up the icon first, then the radio button, and throws with the
 * first missing one's resource name, so a returned binding always has both fields set.
 */
package ru.zenrenix.www.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenrenix.www.account.R;

/**
 * Класс привязки для макета {@code item_bank_card.xml}.
 */
public final class ItemBankCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView buttonRemoveBankCard;

    @NonNull
    public final RadioButton radioButtonBankCard;

    private ItemBankCardBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView buttonRemoveBankCard, @NonNull RadioButton radioButtonBankCard) {
        this.rootView = rootView;
        this.buttonRemoveBankCard = buttonRemoveBankCard;
        this.radioButtonBankCard = radioButtonBankCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, so bind receives the row root. When attachToParent is
        // true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID before searching, so breaking out reports that exact ID. The
        // remove icon is checked before the radio button.
        missingId: {
            id = R.id.button_remove_bank_card;
            ImageView buttonRemoveBankCard = ViewBindings.findChildViewById(rootView, id);
            if (buttonRemoveBankCard == null) {
                break missingId;
            }

            id = R.id.radio_button_bank_card;
            RadioButton radioButtonBankCard = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonBankCard == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
            return new ItemBankCardBinding((LinearLayout) rootView, buttonRemoveBankCard,
                    radioButtonBankCard);
        }
        // The resource name, not the raw integer, goes into the message, so the failure names the
        // missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
