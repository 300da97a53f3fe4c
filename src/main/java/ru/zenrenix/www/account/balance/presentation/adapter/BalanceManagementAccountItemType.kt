/*
 * Actions a management-account row can stand for; each has its own text and icon.
 */
package ru.zenrenix.www.account.balance.presentation.adapter

internal enum class BalanceManagementAccountItemType {
    OPERATIONS,
    REPLENISH,
    LIFE_PAY_REPLENISH,
    WITHDRAWAL,
    SAFE_DEAL,
    VIRTUAL_CARD,
    TERMINAL_ACCOUNTS,
}
