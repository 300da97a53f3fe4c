/*
 * Immutable record of a payment account's id, enabled flag and method.
 */
package ru.zenrenix.www.account.paymentmethod.domain

data class PaymentMethodAccount(

  val id: String,

  val isPaymentEnabled: Boolean,

  val paymentMethod: PaymentMethod
)
