package ru.zenrenix.www.menu.mainmenu.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * An order filter of the menu: its server type, name and whether it is on.
 */
data class OrderFilterItem(
    override val id: Long,
    val type: Int,
    val name: String,
    val isEnabled: Boolean,
    override val typeId: Int = MainMenuItemType.ORDER_FILTER.ordinal
) : BaseListItem
