/*
 * Maps Gson-parsed account responses into domain values. Each response mirrors the JSON nesting
 * with nullable fields. Its conversion method, on the outer class or on the list item, walks data
 * and attributes with ?. calls. Every absent piece becomes a fixed default: an empty string,
 * false, or the fallback chosen by the private enum mappers at the bottom. The wire enums only
 * match the server's strings through SerializedName, and the mappers translate them into the
 * domain enums.
 */
package ru.zenrenix.www.account.core.data

import com.google.gson.annotations.SerializedName
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.BankCardBrand
import ru.zenrenix.www.account.core.domain.ConfirmationType
import ru.zenrenix.www.account.core.domain.CreateBankCardResult
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.account.core.domain.PaymentStatus
import ru.zenrenix.www.account.core.domain.PaymentSystem
import ru.zenrenix.www.account.replenish.domain.ReplenishAccountResult

/**
 * Gson fills these through reflection and skips the constructors, so every field may come back
 * null and the mappers fall back to a default.
 */
enum class BankCardOperationTypeResponse {
    @SerializedName("driver")
    REPLENISH,

    @SerializedName("driver_withdrawal")
    WITHDRAWAL,

    @SerializedName("driver_direct_payment")
    DIRECT_PAYMENT
}

enum class ConfirmationTypeResponse {
    @SerializedName("web_form")
    WEB_FORM,

    @SerializedName("amount")
    AMOUNT,

    @SerializedName("app")
    APP
}

enum class PaymentSystemResponse {
    @SerializedName("paymaster")
    PAYMASTER,

    @SerializedName("bisys")
    BISYS,

    @SerializedName("stripe")
    STRIPE,

    @SerializedName("tinkoff")
    TINKOFF,

    @SerializedName("sberbank")
    SBERBANK
}

enum class PaymentStatusResponse {
    @SerializedName("created")
    CREATED,

    @SerializedName("pending")
    PENDING,

    @SerializedName("waiting_confirm")
    WAITING_CONFIRM,

    @SerializedName("success")
    SUCCESS,

    @SerializedName("failed")
    FAILED,

    @SerializedName("cancelled")
    CANCELLED
}

data class PayGateSettingsResponse(
    @SerializedName("data") val data: PayGateSettingsDataResponse?
) {
    /**
     * Any absent level yields the defaults: empty currency and agreement name, no agreement,
     * PaymentSystem.OTHER and WEB_FORM confirmation.
     */
    fun toPayGateSettings(): PayGateSettings {
        val attributes = data?.attributes
        return PayGateSettings(
            currency = attributes?.currency ?: "",
            paymentSystem = attributes?.paymentSystem.toPaymentSystem(),
            isUseAgreement = attributes?.isUseAgreement ?: false,
            agreementName = attributes?.agreementName ?: "",
            confirmationType = attributes?.confirmationType.toConfirmationType()
        )
    }
}

data class PayGateSettingsDataResponse(
    @SerializedName("attributes") val attributes: PayGateSettingsAttributesResponse?
)

data class PayGateSettingsAttributesResponse(
    @SerializedName("currency") val currency: String?,
    @SerializedName("payment_system") val paymentSystem: PaymentSystemResponse?,
    @SerializedName("use_agreement") val isUseAgreement: Boolean?,
    @SerializedName("agreement_name") val agreementName: String?,
    @SerializedName("confirmation_type") val confirmationType: ConfirmationTypeResponse?
)

data class AgreementTextResponse(
    @SerializedName("data") val data: AgreementTextDataResponse?
) {
    /**
     * Empty string when data, attributes or text is absent.
     */
    fun toAgreementText(): String = data?.attributes?.text ?: ""
}

data class AgreementTextDataResponse(
    @SerializedName("attributes") val attributes: AgreementTextAttributesResponse?
)

data class AgreementTextAttributesResponse(
    @SerializedName("text") val text: String?
)

data class CreateBankCardResponse(
    @SerializedName("data") val data: CreateBankCardDataResponse?
) {
    /**
     * An absent id becomes an empty string, so an absent id and a blank one look the same here. An
     * absent confirmation type becomes WEB_FORM.
     */
    fun toCreateBankCardResult(): CreateBankCardResult {
        val attributes = data?.attributes
        return CreateBankCardResult(
            id = data?.id ?: "",
            type = attributes?.confirmationType.toConfirmationType(),
            url = attributes?.confirmationUrl ?: "",
            isAuthorized = attributes?.isAuthorized ?: false
        )
    }
}

data class CreateBankCardDataResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("attributes") val attributes: CreateBankCardAttributesResponse?
)

data class CreateBankCardAttributesResponse(
    @SerializedName("confirmation_type") val confirmationType: ConfirmationTypeResponse?,
    @SerializedName("confirmation_url") val confirmationUrl: String?,
    @SerializedName("is_authorized") val isAuthorized: Boolean?
)

/**
 * dataOrNull is private, so callers only see data. Its getter turns an omitted or null array into
 * an empty list.
 */
data class GetBankCardsResponse(
    @SerializedName("data") private val dataOrNull: List<GetBankCardsDataResponse>?
) {
    val data: List<GetBankCardsDataResponse>
        get() = dataOrNull.orEmpty()
}

data class GetBankCardsDataResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("attributes") private val attributesOrNull: GetBankCardsAttributesResponse?
) {
    /**
     * When attributes are absent, each read builds a fresh all-null instance, so toBankCard falls
     * through to its defaults instead of failing.
     */
    val attributes: GetBankCardsAttributesResponse
        get() = attributesOrNull ?: GetBankCardsAttributesResponse(null, null, null, null, null, null)

    /**
     * Example: {"id":"7","attributes":{"brand":"VISA"}} gives id "7", an empty number, brand VISA,
     * PaymentSystem.OTHER and both flags false.
     */
    fun toBankCard(): BankCard {
        return BankCard(
            id = id ?: "",
            number = attributes.number ?: "",
            brand = attributes.brand.toBankCardBrand(),
            paymentSystem = attributes.paymentSystem.toPaymentSystem(),
            isAuthorized = attributes.isAuthorized ?: false,
            isUsedForDirectPayment = attributes.isUsedForDirectPayment ?: false
        )
    }
}

data class GetBankCardsAttributesResponse(
    @SerializedName("number") val number: String?,
    @SerializedName("brand") val brand: String?,
    @SerializedName("payment_system") val paymentSystem: PaymentSystemResponse?,
    @SerializedName("is_authorized") val isAuthorized: Boolean?,
    @SerializedName("operation_type") val operationType: BankCardOperationTypeResponse?,
    @SerializedName("is_used_for_direct_payment") val isUsedForDirectPayment: Boolean?
)

data class ReplenishAccountResponse(
    @SerializedName("data") val data: ReplenishAccountDataResponse?
) {
    /**
     * An absent status maps to CREATED, the same as an explicit "created". An absent confirmation
     * url becomes an empty string.
     */
    fun toReplenishAccountResult(): ReplenishAccountResult {
        val attributes = data?.attributes
        return ReplenishAccountResult(
            paymentId = data?.id ?: "",
            status = attributes?.status.toPaymentStatus(),
            confirmationUrl = attributes?.confirmationUrl ?: ""
        )
    }
}

data class ReplenishAccountDataResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("attributes") val attributes: ReplenishAccountAttributesResponse?
)

data class ReplenishAccountAttributesResponse(
    @SerializedName("status") val status: PaymentStatusResponse?,
    @SerializedName("confirmation_url") val confirmationUrl: String?
)

/**
 * Null, which also covers a value Gson could not match to any constant, falls back to WEB_FORM.
 */
private fun ConfirmationTypeResponse?.toConfirmationType(): ConfirmationType = when (this) {
    ConfirmationTypeResponse.AMOUNT -> ConfirmationType.AMOUNT
    ConfirmationTypeResponse.APP -> ConfirmationType.APP
    ConfirmationTypeResponse.WEB_FORM, null -> ConfirmationType.WEB_FORM
}

/**
 * Each known system maps one to one; only null becomes OTHER.
 */
private fun PaymentSystemResponse?.toPaymentSystem(): PaymentSystem = when (this) {
    PaymentSystemResponse.PAYMASTER -> PaymentSystem.PAYMASTER
    PaymentSystemResponse.BISYS -> PaymentSystem.BISYS
    PaymentSystemResponse.STRIPE -> PaymentSystem.STRIPE
    PaymentSystemResponse.TINKOFF -> PaymentSystem.TINKOFF
    PaymentSystemResponse.SBERBANK -> PaymentSystem.SBERBANK
    null -> PaymentSystem.OTHER
}

/**
 * Null is folded into CREATED, so a payment with no status reads as just created.
 */
private fun PaymentStatusResponse?.toPaymentStatus(): PaymentStatus = when (this) {
    PaymentStatusResponse.CREATED, null -> PaymentStatus.CREATED
    PaymentStatusResponse.PENDING -> PaymentStatus.PENDING
    PaymentStatusResponse.WAITING_CONFIRM -> PaymentStatus.WAITING_CONFIRM
    PaymentStatusResponse.SUCCESS -> PaymentStatus.SUCCESS
    PaymentStatusResponse.FAILED -> PaymentStatus.FAILED
    PaymentStatusResponse.CANCELLED -> PaymentStatus.CANCELLED
}

/**
 * Brands arrive as plain strings and are compared after lowercase(), which ignores the locale. For
 * example, "MasterCard" becomes "mastercard" and maps to MASTER_CARD, while "master_card", any
 * unlisted brand or null gives OTHER.
 */
private fun String?.toBankCardBrand(): BankCardBrand = when (this?.lowercase()) {
    "visa" -> BankCardBrand.VISA
    "mastercard" -> BankCardBrand.MASTER_CARD
    "american_express" -> BankCardBrand.AMERICAN_EXPRESS
    "discover" -> BankCardBrand.DISCOVER
    "diners_club" -> BankCardBrand.DINERS_CLUB
    "maestro" -> BankCardBrand.MAESTRO
    else -> BankCardBrand.OTHER
}
