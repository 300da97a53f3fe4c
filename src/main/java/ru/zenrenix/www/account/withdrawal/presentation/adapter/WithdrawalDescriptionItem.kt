/*
 * Immutable list row holding the withdrawal minimum, limit, currency and information text; its
 * typeId is the DESCRIPTION ordinal.
 */
package ru.zenrenix.www.account.withdrawal.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class WithdrawalDescriptionItem(
    override val id: Long = 0,
    val minSum: Float,
    val limitSum: Float,
    val currency: String,
    val information: String,
) : BaseListItem {

    override val typeId = WithdrawalItemType.DESCRIPTION.ordinal
}
