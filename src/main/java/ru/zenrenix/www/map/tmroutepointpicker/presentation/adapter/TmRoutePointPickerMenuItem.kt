/*
 * Holds one menu row, identified by its menu type and tagged with the MENU_ITEM ordinal for
 * view-type matching.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class TmRoutePointPickerMenuItem(
    override val id: Long = 0,
    val type: TmRoutePointPickerMenuType
) : BaseListItem {

    override val typeId: Int = TmRoutePointPickerItemType.MENU_ITEM.ordinal

}
