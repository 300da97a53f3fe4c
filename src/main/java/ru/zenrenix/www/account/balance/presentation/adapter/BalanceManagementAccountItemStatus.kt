/*
 * Load states of a row: shimmer placeholder, clickable row, or no-access row.
 */
package ru.zenrenix.www.account.balance.presentation.adapter

internal enum class BalanceManagementAccountItemStatus {
    IN_PROGRESS,
    SUCCESS,
    ERROR,
}
