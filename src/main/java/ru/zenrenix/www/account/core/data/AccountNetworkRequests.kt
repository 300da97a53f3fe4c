/*
 * Request bodies for the account endpoints, which Gson serialises under the snake_case names given
 * in SerializedName. Each body nests the same way: an outer object holds data (or meta), and data
 * holds a type string plus an attributes object. The type defaults to "bank_cards" or "payments",
 * so callers only build the attributes.
 */
package ru.zenrenix.www.account.core.data

import com.google.gson.annotations.SerializedName

data class CreateBankCardRequest(
    @SerializedName("data") val data: CreateBankCardDataRequest
)

data class CreateBankCardDataRequest(
    @SerializedName("type") val type: String = "bank_cards",
    @SerializedName("attributes") val attributes: CreateBankCardAttributesRequest
)

/**
 * The card fields stay null when the pay gate takes them on its own web form (safe deal), and
 * Gson leaves nulls out of the body.
 */
data class CreateBankCardAttributesRequest(
    @SerializedName("client_phone") val clientPhone: String? = null,
    @SerializedName("client_email") val clientEmail: String? = null,
    @SerializedName("market_crew_id") val marketCrewId: String,
    @SerializedName("operation_type") val operationType: String,
    @SerializedName("card_number") val cardNumber: String? = null,
    @SerializedName("card_owner") val cardOwner: String? = null,
    @SerializedName("card_expiry_date") val cardExpiryDate: String? = null,
    @SerializedName("card_cvv") val cardCvv: String? = null
)

/**
 * Second step of adding a card. It names the card by the id returned when the card was created and
 * carries the confirmation amount as a string.
 */
data class FinishCreateBankCardRequest(
    @SerializedName("data") val data: FinishCreateBankCardDataRequest
)

data class FinishCreateBankCardDataRequest(
    @SerializedName("id") val bankCardId: String,
    @SerializedName("type") val type: String = "bank_cards",
    @SerializedName("attributes") val attributes: FinishCreateBankCardAttributesRequest
)

data class FinishCreateBankCardAttributesRequest(
    @SerializedName("confirm_payment_amount") val confirmPaymentAmount: String
)

data class ReplenishAccountRequest(
    @SerializedName("data") val data: ReplenishAccountDataRequest
)

data class ReplenishAccountDataRequest(
    @SerializedName("type") val type: String = "payments",
    @SerializedName("attributes") val attributes: ReplenishAccountAttributesRequest
)

data class ReplenishAccountAttributesRequest(
    @SerializedName("sum") val sum: String,
    @SerializedName("currency") val currency: String
)

/**
 * Confirmation has no data block; only the code travels, under meta.
 */
data class ReplenishAccountConfirmationRequest(
    @SerializedName("meta") val meta: ReplenishAccountConfirmationMetaRequest
)

data class ReplenishAccountConfirmationMetaRequest(
    @SerializedName("code") val code: String
)

data class SetCurrentSafeDealBankCardRequest(
    @SerializedName("data") val data: SetCurrentSafeDealBankCardDataRequest
)

data class SetCurrentSafeDealBankCardDataRequest(
    @SerializedName("type") val type: String = "bank_cards",
    @SerializedName("attributes") val attributes: SetCurrentSafeDealBankCardAttributesRequest
)

/**
 * The flag defaults to true, so building these attributes with no argument gives a body that marks
 * the card for direct payment.
 */
data class SetCurrentSafeDealBankCardAttributesRequest(
    @SerializedName("is_used_for_direct_payment") val isUsedForDirectPayment: Boolean = true
)
