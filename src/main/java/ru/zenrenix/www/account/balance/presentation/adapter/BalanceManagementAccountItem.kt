/*
 * Holds one management-account row: the action it shows, its load status, and an id that defaults
 * to zero.
 */
package ru.zenrenix.www.account.balance.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

internal data class BalanceManagementAccountItem(
    override val id: Long = 0L,
    val type: BalanceManagementAccountItemType,
    val status: BalanceManagementAccountItemStatus,
) : BaseListItem {
    /**
     * This ordinal is 1, so reordering BalanceItemType changes this id.
     */
    override val typeId: Int = BalanceItemType.MANAGEMENT_ACCOUNT.ordinal
}
