/*
 * One address row of the picker list with its coordinates. typeId reports the ADDRESS ordinal, so
 * the matching view holder creator is chosen.
 */
package ru.zenrenix.www.map.mappointpicker.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class MapPointPickerItem(
    override val id: Long = 0,
    val address: String,
    val latitude: Double,
    val longitude: Double
) : BaseListItem {
    override val typeId: Int
        get() = MapPointPickerItemType.ADDRESS.ordinal
}
