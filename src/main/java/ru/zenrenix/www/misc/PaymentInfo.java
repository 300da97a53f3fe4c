/*
 * Records one payment or balance top-up and is serialized to disk. It is filled from a JSON API
 * response, with status, reason text and confirmation meta, or from a redirect Uri, with card
 * number, amount and currency. status drives the user-facing text from getResponseText and the
 * pending and confirm checks. Equality and hashing use the payment id only, ignoring case.
 */
package ru.zenrenix.www.misc;

import android.content.Context;
import android.net.Uri;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zenrenix.www.PayGate.ConfirmationTypeEnum;
import ru.zenrenix.www.PayGate.MetaData;
import ru.zenrenix.www.R;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

public class PaymentInfo implements Serializable {
    // The value that saved Payments.dat and Payment.dat files carry, so they still load.
    private static final long serialVersionUID = -977839410970239357L;
    /**
     * JSON keys: id is read from the data object, the others from data.attributes.
     */
    private static final String API_ID = "id";
    private static final String API_DESCRIPTION = "description";
    private static final String API_AMOUNT = "amount";
    private static final String API_STATUS = "status";
    private static final String API_REASON = "failed_reason";

    private enum StatusEnum {
        created,
        pending,
        waiting_confirm,
        success,
        failed,
        cancelled
    }

    /**
     * Maps each failure code from the API to a string resource; the last three codes share one
     * generic system-error text.
     */
    private enum ReasonEnum {
        insufficient_funds(R.string.s_reason_insufficient_funds),
        payment_cancelled(R.string.s_reason_payment_cancelled),
        invalid_token(R.string.s_reason_invalid_token),
        internal_error(R.string.s_reason_internal_error),
        day_limit_exceeded(R.string.s_reason_day_limit_exceeded),
        invalid_amount(R.string.s_reason_invalid_amount),
        bisys_error(R.string.s_reason_system_error),
        unknown_paymaster_error(R.string.s_reason_system_error),
        unexpected_stripe_error(R.string.s_reason_system_error);

        int resStringId;

        ReasonEnum(int resStringId) {
            this.resStringId = resStringId;
        }
    }

    public PaymentInfo() {
    }

    public PaymentInfo(final boolean isPutBalance) {
        this();
        kind = isPutBalance ? (byte) 1 : (byte) 0;
    }

    /**
     * Throws IllegalArgumentException when the Uri has no non-empty pan or its created or amount
     * value fails to parse.
     */
    public PaymentInfo(final Uri responseUri, final boolean isPutBalance) {
        this(isPutBalance);
        if (!parse(responseUri)) throw new IllegalArgumentException("No payment result");
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof PaymentInfo) {
            PaymentInfo paymentInfo = (PaymentInfo) object;
            // Equal when payment ids match ignoring case. hashCode folds case the same way.
            if (this.payment == null) {
                return paymentInfo.payment == null;
            }
            return this.payment.equalsIgnoreCase(paymentInfo.payment);
        }
        // Objects that are not PaymentInfo fall back to identity comparison.
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        if (payment == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < payment.length(); i++) {
            // Folding each char through upper then lower case gives equal hashes to ids that
            // equalsIgnoreCase matches: "Ab" and "aB" both give 31 * 97 + 98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(payment.charAt(i)));
        }
        return h;
    }

    /**
     * Returns null when data, its id or attributes is missing or mistyped. amount and description
     * stay at their defaults when null in the JSON.
     */
    public static PaymentInfo parse(final Context context, final JSONObject getResponse) {
        try {
            PaymentInfo result = new PaymentInfo();
            JSONObject data = getResponse.getJSONObject("data");
            result.payment = data.getString(API_ID);
            JSONObject attributes = data.getJSONObject("attributes");
            if (!attributes.isNull(API_AMOUNT)) {
                result.amount = (float) attributes.getDouble(API_AMOUNT);
            }

            if (!attributes.isNull(API_DESCRIPTION)) {
                result.description = attributes.getString(API_DESCRIPTION);
            }

            // A missing status leaves created; an unrecognised status string becomes pending, so
            // isPending is true for it.
            result.status = StatusEnum.created;
            try {
                if (!attributes.isNull(API_STATUS)) {
                    result.status = StatusEnum.valueOf(attributes.getString(API_STATUS));
                }
            } catch (IllegalArgumentException e) {
                result.status = StatusEnum.pending;
            }

            // internal error by default
            result.reasonText = context.getString(ReasonEnum.internal_error.resStringId);
            if (!attributes.isNull(API_REASON)) {
                final String reason = attributes.getString(API_REASON);
                try {
                    result.reasonText = context.getString(ReasonEnum.valueOf(reason).resStringId);
                } catch (IllegalArgumentException e) {
                    // A failure code with no enum constant is shown to the user verbatim.
                    result.reasonText = reason;
                }
            }

            if (!getResponse.isNull("meta")) {
                result.metaData = MetaData.parse(getResponse.getJSONObject("meta"));
            }
            return result;
        } catch (JSONException e) {
            Logger.error(e);
            return null;
        }
    }

    public boolean parse(final Uri responseUri) {
        try {
            Logger.debug("parseLifePayResponse data = " + responseUri.getQuery());
            try {
                // approval is read before the pan check, so it is set even when the method returns
                // false.
                approval = responseUri.getQueryParameter("approval");
            } catch (Exception e) {
                Logger.error(e);
            }
            // Only a non-empty pan counts as a result. created and amount are parsed before any
            // field is assigned, so a bad value leaves pan, payment and amount as they were.
            if (responseUri.getQueryParameter("pan") != null && !responseUri.getQueryParameter("pan").equals("")) {
                final int created = Integer.parseInt(responseUri.getQueryParameter("created"));
                final float parsedAmount = Float.parseFloat(responseUri.getQueryParameter("amount"));
                pan = responseUri.getQueryParameter("pan");
                date = created;
                payment = responseUri.getQueryParameter("number");
                description = responseUri.getQueryParameter("description");
                amount = parsedAmount;
                // Passes 643 as the fallback to Utils.str2Int for the currency.
                currency = Utils.str2Int(responseUri.getQueryParameter("currency"), 643);
                paySystemType = PAY_SYSTEM_TYPE_LIFE_PAY;

                return true;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    public String getResponseText(final Context context) {
        // pending and waiting_confirm have no text and give null.
        switch (status) {
            case created:
                return context.getString(R.string.s_payment_success_create);
            case success:
                return formatDescription(context.getString(R.string.s_payment_success));
            case cancelled:
                return formatDescription(context.getString(R.string.s_payment_canceled));
            case failed:
                // The reason text is joined straight after the formatted message with no
                // separator.
                return formatDescription(context.getString(R.string.s_payment_failed)) + reasonText;
        }
        return null;
    }

    public boolean isPending() {
        // A payment still in created also counts as pending.
        return status.equals(StatusEnum.pending) || status.equals(StatusEnum.created);
    }

    public boolean isWaitingConfirm() {
        return status.equals(StatusEnum.waiting_confirm);
    }

    public boolean isUseWebFormConfirm() {
        // metaData is only read after the status check passes; it is set only by the JSON parse
        // when the response has meta.
        return status.equals(StatusEnum.waiting_confirm) && metaData.confirmation.equals(ConfirmationTypeEnum.WebForm);
    }

    public String getConfirmationPath() {
        // Needs metaData, which only the static JSON parse sets.
        return metaData.confirmationPath;
    }

    private String formatDescription(final String template) {
        // Templates take the description first and the formatted amount second.
        return String.format(template, description, Utils.amnt2Str(amount));
    }

    public void setError(final Context context, final String description, final float amount, final boolean isInvalidAmount) {
        this.description = description;
        this.amount = amount;

        setError(context, isInvalidAmount);
    }

    /**
     * Marks the payment failed, with the invalid-amount reason or the generic internal-error
     * reason.
     */
    public void setError(final Context context, final boolean isInvalidAmount) {
        status = StatusEnum.failed;
        reasonText = context.getString(isInvalidAmount ? ReasonEnum.invalid_amount.resStringId : ReasonEnum.internal_error.resStringId);
    }

    public StatusEnum status = StatusEnum.created;
    private String reasonText = "";
    public float amount = 0;
    public String phone = "";
    public String approval = "";
    public String payment = "";
    public String pan = "";
    public int cardType = 100;
    public String description = "";
    public int date = 0;
    // 0 - payment
    // 1 - replenish the account
    public byte kind = 0;

    public int currency = 643;
    public int paySystemType = PAY_SYSTEM_TYPE_LIFE_PAY;
    /**
     * Set by default and by the Uri parse; the JSON parse leaves it at this default.
     */
    private static final int PAY_SYSTEM_TYPE_LIFE_PAY = 1;
    private MetaData metaData;
}
