/*
 * Holds payment gateway settings parsed from a server JSON object and serves the card and purse
 * agreement texts to UI handlers. Instances come only from parse, which fills fields from the
 * nested "attributes" object and keeps defaults for keys that are missing or null. The two
 * agreement texts are not in that JSON. The first update call for either text fetches both through
 * PayGateAPI, delivers the requested one as a Handler message, and caches both so later calls
 * answer from memory.
 */
package ru.zenrenix.www.PayGate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zenrenix.www.utils.Utils;

public class PayGateSettings {
    /**
     * Package-private so code in this package reads it directly; there is no getter.
     */
    String currency = "RUB";
    private PaymentSystem paymentSystem = PaymentSystem.None;
    private double paymentComissionPercent = 0;
    private ConfirmationTypeEnum registerCardType = ConfirmationTypeEnum.WebForm;
    private int cardLimit = 0;
    private boolean useAgreement = false;
    private String agreementName = "";
    private String cardAgreementText = "";
    private String accountRegistrationText = "";
    private String purseAgreementText = "";

    /**
     * Private so parse is the only way to create an instance.
     */
    private PayGateSettings() {}

    public boolean isUseAgreement() {
        return useAgreement;
    }

    public int getCardLimit() {
        return cardLimit;
    }

    public PaymentSystem getPaymentSystem() {
        return paymentSystem;
    }

    public double getPaymentComissionPercent() {
        return paymentComissionPercent;
    }

    public boolean isWebForm() {
        return registerCardType.equals(ConfirmationTypeEnum.WebForm);
    }

    public String getAgreementName() {
        return agreementName;
    }

    public String getAccountRegistrationText() {
        return accountRegistrationText;
    }

    /**
     * Answers at once from the cache when the text is already filled; otherwise the reply arrives
     * asynchronously once the request callback runs.
     */
    public void updateCardAgreementText(final Context context, final Handler handler) {
        if (Utils.isEmpty(cardAgreementText)) {
            requestCardAndPurseAgreementText(context, handler, true);
        } else {
            sendMessage(handler, cardAgreementText);
        }
    }
    public void updatePurseAgreementText(final Context context, final Handler handler) {
        if (Utils.isEmpty(purseAgreementText)) {
            requestCardAndPurseAgreementText(context, handler, false);
        } else {
            sendMessage(handler, purseAgreementText);
        }
    }

    private void requestCardAndPurseAgreementText(final Context context, final Handler handler,
                                                  final boolean isCardAgreement) {
        // The callback parameters shadow the fields, hence the explicit this. on the assignments;
        // the handler gets its message before both texts are cached.
        PayGateAPI.getAgreementText(context, (cardAgreementText, purseAgreementText) ->
        {
            sendMessage(handler, (isCardAgreement) ? cardAgreementText : purseAgreementText);

            this.cardAgreementText = cardAgreementText;
            this.purseAgreementText = purseAgreementText;
        });
    }

    /**
     * Returns null for a null input, but throws JSONException when "attributes" is absent, since
     * getJSONObject requires it.
     */
    static PayGateSettings parse(JSONObject dataJsonObj) throws JSONException {
        if (dataJsonObj == null) {
            return null;
        }

        PayGateSettings payGateSettings = new PayGateSettings();

        JSONObject jsonObject = dataJsonObj.getJSONObject("attributes");

        // isNull is true both for a missing key and for JSON null, so each field keeps its default
        // in either case; a value of the wrong type still makes the typed getter throw.
        if (!jsonObject.isNull("payment_currency")) {
            payGateSettings.currency = jsonObject.getString("payment_currency");
        }
        if (!jsonObject.isNull("payment_system")) {
            payGateSettings.paymentSystem = PaymentSystem.parse(jsonObject.getString("payment_system"));
        }
        if (!jsonObject.isNull("payment_use_agreement")) {
            payGateSettings.useAgreement = jsonObject.getBoolean("payment_use_agreement");
        }
        if (!jsonObject.isNull("payment_agreement_name")) {
            payGateSettings.agreementName = jsonObject.getString("payment_agreement_name");
        }
        if (!jsonObject.isNull("payment_comission_percent")) {
            payGateSettings.paymentComissionPercent = jsonObject.getDouble("payment_comission_percent");
        }
        if (!jsonObject.isNull("register_card_type")) {
            payGateSettings.registerCardType = ConfirmationTypeEnum.parse(jsonObject.getString("register_card_type"));
        }
        if (!jsonObject.isNull("card_limit")) {
            payGateSettings.cardLimit = jsonObject.getInt("card_limit");
        }
        if (!jsonObject.isNull("account_registration_text")) {
            payGateSettings.accountRegistrationText = jsonObject.getString("account_registration_text");
        }

        return payGateSettings;
    }

    /**
     * Delivers the text under the Bundle key "val1" with what set to 0; a null handler makes this
     * a no-op.
     */
    private void sendMessage(final Handler handler, String message) {
        if (handler != null) {
            Message msg = Message.obtain(handler, 0);
            Bundle b = new Bundle();
            b.putString("val1", message);
            msg.setData(b);

            handler.sendMessage(msg);
        }
    }
}
