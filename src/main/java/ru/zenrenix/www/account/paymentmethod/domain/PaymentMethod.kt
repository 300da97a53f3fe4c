/*
 * Enumerates the three payment methods a payment account can carry.
 */
package ru.zenrenix.www.account.paymentmethod.domain

enum class PaymentMethod {
  PAYMENT_TO_ACCOUNT,
  PAYMENT_TO_CARD_LITE,
  PAYMENT_TO_SBP
}
