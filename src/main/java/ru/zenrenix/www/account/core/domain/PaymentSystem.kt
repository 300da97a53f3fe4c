/*
 * Declares six payment system values, referenced by BankCard and PayGateSettings.
 */
package ru.zenrenix.www.account.core.domain

enum class PaymentSystem {
    PAYMASTER, BISYS, STRIPE, TINKOFF, SBERBANK, OTHER
}
