/*
 * List row model for one parking: id, display name and selection flag, always typed as the PARKING
 * ordinal.
 */
package ru.zenrenix.www.parking.parkingpicker.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

internal data class ParkingPickerItem(
    override val id: Long,
    val name: String,
    val isSelected: Boolean,
) : BaseListItem {

    override val typeId: Int
        get() = ParkingPickerItemType.PARKING.ordinal
}
