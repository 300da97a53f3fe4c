/*
 * Lists the balance list's row kinds, whose ordinals serve as row typeIds.
 */
package ru.zenrenix.www.account.balance.presentation.adapter

internal enum class BalanceItemType {
    MANAGEMENT_ACCOUNT_TITLE,
    MANAGEMENT_ACCOUNT,
}
