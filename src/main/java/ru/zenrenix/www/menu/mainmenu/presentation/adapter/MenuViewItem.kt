package ru.zenrenix.www.menu.mainmenu.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.menu.mainmenu.domain.MenuItemEnum

/**
 * An entry of the menu list, with the badge text it shows (empty: none).
 */
data class MenuViewItem(
    val item: MenuItemEnum,
    val title: String,
    val badge: String = "",
    override val id: Long = item.ordinal.toLong(),
    override val typeId: Int = MainMenuItemType.MENU_ITEM.ordinal
) : BaseListItem
