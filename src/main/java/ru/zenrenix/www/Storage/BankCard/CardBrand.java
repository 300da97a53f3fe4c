/*
 * Maps a card brand string from the server to one of these brands and supplies each brand's
 * localized name and icon. None has an empty API name, no string resource and the generic card
 * icon.
 */
package ru.zenrenix.www.Storage.BankCard;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import ru.zenrenix.www.R;

/**
 * Brand of a bank card as the pay gate names it; the same brands as
 * account.core.domain.BankCardBrand, with None for any other.
 */
public enum CardBrand {
    None("", 0, R.drawable.ic_card),
    Visa("visa", R.string.s_card_brand_visa, R.drawable.ic_card_brand_visa),
    MasterCard("mastercard", R.string.s_card_brand_master_card, R.drawable.ic_card_brand_master_card),
    AmericanExpress("american_express", R.string.s_card_brand_american_express, R.drawable.ic_card_brand_american_express),
    Discover("discover", R.string.s_card_brand_discover, R.drawable.ic_card_brand_discover),
    DinersClub("diners_club", R.string.s_card_brand_diners_club, R.drawable.ic_card_brand_diners_club),
    Maestro("maestro", R.string.s_card_brand_maestro, R.drawable.ic_card_brand_maestro);

    private final String apiName;
    private final int descriptionResId;
    private final int drawableResId;

    CardBrand(String apiName, int descriptionResId, int drawableResId) {
        this.apiName = apiName;
        this.descriptionResId = descriptionResId;
        this.drawableResId = drawableResId;
    }

    /**
     * Matching ignores case and skips None, so an empty, unknown or null value falls back to None
     * (equalsIgnoreCase is false for null). For example, "VISA" gives Visa and "" gives None.
     */
    public static CardBrand parseOf(String value) {
        for (CardBrand cardBrand : values()) {
            if (cardBrand != None && cardBrand.apiName.equalsIgnoreCase(value)) {
                return cardBrand;
            }
        }
        return None;
    }

    public String getDescription(final Context context) {
        // A resource id of 0 means there is no text, so None returns an empty string instead of
        // looking up a resource.
        return descriptionResId != 0 ? context.getString(descriptionResId) : "";
    }

    public Drawable getDrawable(final Context context) {
        return ContextCompat.getDrawable(context, drawableResId);
    }
}
