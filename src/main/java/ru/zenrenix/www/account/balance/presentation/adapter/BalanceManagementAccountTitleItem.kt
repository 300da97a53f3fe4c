/*
 * Header row of the management-account block; id defaults to zero, and typeId is ordinal 0.
 */
package ru.zenrenix.www.account.balance.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

internal data class BalanceManagementAccountTitleItem(
    override val id: Long = 0L
) : BaseListItem {
    override val typeId: Int = BalanceItemType.MANAGEMENT_ACCOUNT_TITLE.ordinal
}
