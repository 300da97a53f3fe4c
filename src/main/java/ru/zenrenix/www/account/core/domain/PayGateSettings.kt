/*
 * Immutable gateway configuration of currency, payment system, agreement flag and name, and
 * confirmation type.
 */
package ru.zenrenix.www.account.core.domain

data class PayGateSettings(
    val currency: String,
    val paymentSystem: PaymentSystem,
    val isUseAgreement: Boolean,
    val agreementName: String,
    val confirmationType: ConfirmationType
)
