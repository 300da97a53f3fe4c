/*
 * Immutable card record tied to a brand and payment system; isUsedForDirectPayment defaults to
 * false when omitted.
 */
package ru.zenrenix.www.account.core.domain

data class BankCard(
    val id: String,
    val number: String,
    val brand: BankCardBrand,
    val paymentSystem: PaymentSystem,
    val isAuthorized: Boolean,
    val isUsedForDirectPayment: Boolean = false
)
