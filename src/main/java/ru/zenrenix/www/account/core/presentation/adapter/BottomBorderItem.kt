package ru.zenrenix.www.account.core.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * Bottom border row model, with view type 202 and id 0 unless given.
 */
data class BottomBorderItem(
    override val id: Long = 0L
): BaseListItem {

    override val typeId: Int = 202
}
