/*
 * Models one bank card: the details the user types in, plus the id, brand, payment system and
 * authorization state that come back from the server. The constructors take editor text and
 * normalize the phone and card number. getAuthorizationParam and getAuthorizationFinishCodeParam
 * build JSON request bodies, while parse and parseBankCards turn server JSON elements of type
 * "cards" or "authorizations" into objects. copyData lets an existing card take over the
 * server-side fields of a freshly parsed one. The display getters show card data only when
 * authorized is true and otherwise return resource strings.
 */
package ru.zenrenix.www.Storage.BankCard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.zenrenix.www.PayGate.ConfirmationTypeEnum;
import ru.zenrenix.www.PayGate.PaymentSystem;
import ru.zenrenix.www.R;
import ru.zenrenix.www.utils.Logger;

public class BankCard implements Serializable {
    private static final String API_ID = "id";
    private static final String API_CARD_BRAND = "brand";
    private static final String API_AUTHORIZED = "authorized";

    /**
     * String fields start as empty strings rather than null, so the getters and the JSON builders
     * can read them directly.
     */
    public String id = "";
    public String phone = "";
    private String email = "";

    /**
     * authorized decides whether the getters show card data or prompt strings; authUrl and
     * registerCardType are set by parse only from an "authorizations" element.
     */
    boolean authorized = false;
    String authUrl = "";
    /**
     * copyData resets this flag to false.
     */
    boolean isDelete = false;
    public String cardNumber = "";
    private String ownerName = "";
    public String date = "";
    private String cvv = "";
    private CardBrand cardBrand = CardBrand.None;
    private PaymentSystem paymentSystem = PaymentSystem.None;

    /**
     * Sent as "owner_id" in the authorization request; parseBankCards sets it on every card it
     * returns.
     */
    public String marketCrewId = "";

    private ConfirmationTypeEnum registerCardType = ConfirmationTypeEnum.WebForm;

    /**
     * Used by parse and createTestBankCard, which fill in fields after construction; every field
     * keeps its declared default until then.
     */
    private BankCard() {

    }

    /**
     * Sets only phone and email; the card fields stay empty.
     */
    public BankCard(final Editable pPhone, final Editable pEmail) {
        phone = convertPhone(pPhone.toString());
        email = pEmail.toString();
    }

    public BankCard(final Editable pPhone,
                    final Editable pEmail,
                    final Editable pCardNumber,
                    final Editable pCardCardHolder,
                    final Editable pCardExpiry,
                    final Editable pCardCvv) {
        phone = convertPhone(pPhone.toString());
        email = pEmail.toString();
        // Dashes and spaces are stripped, so "1234-5678 9012 3456" is stored as
        // "1234567890123456".
        cardNumber = pCardNumber.toString().replaceAll("-", "").replaceAll(" ", "");
        ownerName = pCardCardHolder.toString();
        date = pCardExpiry.toString();
        cvv = pCardCvv.toString();
    }

    /* Создание банковских карт для примера*/
    public static BankCard createTestBankCard(boolean test) {
        BankCard card = new BankCard();
        if (test) {
            card.id = "42554525";
            card.phone = "89991112233";
            card.email = "test1@exemple.com";
            card.cardNumber = "4255 **** **34 4525";
            card.ownerName = "aaa bbb";
            card.date = "02/20";
            card.cvv = "123";

            card.paymentSystem = PaymentSystem.Paymaster;
            card.cardBrand = CardBrand.MasterCard;
            card.authorized = true;
        } else {
            card.id = "12345678";
            card.phone = "89990002233";
            card.email = "test2@exemple.com";
            card.cardNumber = "1234 **** **56 7890";
            card.ownerName = "ccc ddd";
            card.date = "01/20";
            card.cvv = "345";

            card.paymentSystem = PaymentSystem.Paymaster;
            card.cardBrand = CardBrand.Visa;
            card.authorized = true;
        }
        return card;
    }

    String getTitle(final Context context) {
        // An unauthorized card shows the not-authorized string instead of its number.
        return authorized ? cardNumber : context.getString(R.string.s_not_authorized);
    }

    String getBrand(final Context context) {
        return authorized ? cardBrand.getDescription(context) : "";
    }

    public String getInfo(final Context context) {
        // For an authorized card this returns the brand's toString, not its localized description;
        // otherwise it returns a prompt to continue.
        return authorized ? cardBrand.toString() : context.getString(R.string.s_click_to_continue);
    }

    boolean isWebForm() {
        // True unless parse read a different confirmation type from an "authorizations" element,
        // because WebForm is the default.
        return registerCardType.equals(ConfirmationTypeEnum.WebForm);
    }

    public Drawable getDrawable(final Context context) {
        return cardBrand.getDrawable(context);
    }

    @Override
    public String toString() {
        // Returns an empty string when the number is null or empty.
        return (cardNumber != null) && (cardNumber.length() > 0) ? cardNumber : "";
    }

    @Override
    public boolean equals(Object obj) {
        // Two cards are equal when their ids match ignoring case. Any other type falls back to
        // Object identity, which gives false.
        if (obj instanceof BankCard) {
            BankCard card = (BankCard) obj;
            return id.equalsIgnoreCase(card.id);
        }
        return super.equals(obj);
    }

    /**
     * Builds {"data":{"type":"cards","attributes":{...}}} from the typed card data, contact fields
     * and owner id. Returns null if any put throws JSONException.
     */
    public JSONObject getAuthorizationParam() {
        try {
            JSONObject attributes = new JSONObject();
            attributes.put("owner_id", marketCrewId);
            attributes.put("owner_type", "driver");
            // owner_type is always "driver" and taxi_id is always sent empty.
            attributes.put("taxi_id", "");

            attributes.put("card_number", cardNumber);
            attributes.put("card_holder", ownerName);
            attributes.put("card_expiry", date);
            attributes.put("card_cvv", cvv);

            attributes.put("email", email);
            attributes.put("phone", phone);

            JSONObject data = new JSONObject();
            data.put("type", "cards");
            data.put("attributes", attributes);

            JSONObject param = new JSONObject();
            param.put("data", data);
            return param;
        } catch (JSONException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Builds {"data":{"id":id,"type":"authorizations","attributes":{"confirm_code":code}}} using
     * this object's id. Returns null on JSONException.
     */
    public JSONObject getAuthorizationFinishCodeParam(final String pSmsCode) {
        try {
            JSONObject attributes = new JSONObject();
            attributes.put("confirm_code", pSmsCode);

            JSONObject data = new JSONObject();
            data.put("id", id);
            data.put("type", "authorizations");
            data.put("attributes", attributes);

            JSONObject param = new JSONObject();
            param.put("data", data);
            return param;
        } catch (JSONException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Turns one JSON API element into a card. The fields it fills depend on the element's "type".
     * Returns null when a required key is missing or has the wrong type.
     */
    public static BankCard parse(final JSONObject pBankCard) {
        try {
            BankCard bankCard = new BankCard();

            // "id", "type" and "attributes" are required; if any one is missing, getString or
            // getJSONObject throws and the method returns null.
            bankCard.id = pBankCard.getString(API_ID);
            String elementType = pBankCard.getString("type");

            JSONObject attributes = pBankCard.getJSONObject("attributes");
            // The type is compared ignoring case. An element of any other type produces a card
            // that has only its id set.
            if (elementType.equalsIgnoreCase("cards")) {
                // isNull is true both for a missing key and for JSON null, so absent attributes
                // leave the defaults in place.
                if (!attributes.isNull("number")) {
                    bankCard.cardNumber = attributes.getString("number");
                }
                if (!attributes.isNull(API_CARD_BRAND)) {
                    bankCard.cardBrand = CardBrand.parseOf(attributes.getString(API_CARD_BRAND));
                }
                if (!attributes.isNull(API_AUTHORIZED)) {
                    bankCard.authorized = attributes.getBoolean(API_AUTHORIZED);
                }
                if (!attributes.isNull("payment_system")) {
                    bankCard.paymentSystem = PaymentSystem.parse(attributes.getString("payment_system"));
                }
            } else if (elementType.equalsIgnoreCase("authorizations")) {
                if (!attributes.isNull("confirmation")) {
                    bankCard.registerCardType = ConfirmationTypeEnum.parse(attributes.getString("confirmation"));
                }
                if (!attributes.isNull("authorization_path")) {
                    bankCard.authUrl = attributes.getString("authorization_path");
                }
                // An authorization element always marks the card as not yet authorized.
                bankCard.authorized = false;
            }
            return bankCard;
        } catch (JSONException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Parses the "data" array of a response and stamps each card with the given owner id. Elements
     * that parse rejects are skipped. A missing "data" array or a non-object element makes the
     * whole call return null.
     */
    public static ArrayList<BankCard> parseBankCards(final JSONObject pResultJSON, final String pMarketCrewId) {
        try {
            ArrayList<BankCard> bankCards = new ArrayList<>();
            JSONArray grids_array = pResultJSON.getJSONArray("data");

            for (int i = 0; i < grids_array.length(); i++) {
                BankCard bankCard = parse(grids_array.getJSONObject(i));
                if (bankCard != null) {
                    bankCard.marketCrewId = pMarketCrewId;
                    bankCards.add(bankCard);
                }
            }

            return bankCards;
        } catch (JSONException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Copies only the server-side fields. The id, contact data, holder, expiry, cvv and
     * marketCrewId of this card stay as they are.
     */
    void copyData(final BankCard pBankCard) {
        authorized = pBankCard.authorized;
        authUrl = pBankCard.authUrl;
        cardBrand = pBankCard.cardBrand;
        cardNumber = pBankCard.cardNumber;
        paymentSystem = pBankCard.paymentSystem;
        isDelete = false;
    }

    /**
     * Normalizes to an 11-digit form that starts with 7. A 10-character input gets "7" prepended.
     * A 12-character input starting with '+' loses the '+'. An 11-character input starting with
     * '8' has that 8 replaced by 7. Any other input is returned unchanged.
     */
    private String convertPhone(String pPhone) {
        if (pPhone != null) {
            if (pPhone.length() == 10)
            {
                pPhone = "7" + pPhone;
            } else if ((pPhone.length() == 12) && (pPhone.charAt(0) == '+'))
            {
                pPhone = pPhone.substring(1);
            } else if ((pPhone.length() == 11) && (pPhone.charAt(0) == '8'))
            {
                pPhone = "7" + pPhone.substring(1);
            }
        }
        return pPhone;
    }
}
