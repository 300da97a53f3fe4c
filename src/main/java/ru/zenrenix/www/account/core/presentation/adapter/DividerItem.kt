package ru.zenrenix.www.account.core.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * Divider row model, with view type 200 and id 0 unless given.
 */
data class DividerItem(
    override val id: Long = 0L
): BaseListItem {

    override val typeId: Int = 200
}
