/*
 * Picks which title text a bank card list shows: replenish or withdrawal.
 */
package ru.zenrenix.www.account.core.presentation.adapter

enum class BankCardPaymentType {
    REPLENISH, WITHDRAWAL
}
