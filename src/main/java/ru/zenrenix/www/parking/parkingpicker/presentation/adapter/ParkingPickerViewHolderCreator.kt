/*
 * Creates parking rows from item_parking_picker under the PARKING item type and gives each holder
 * the same click callback.
 */
package ru.zenrenix.www.parking.parkingpicker.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.parking.R

internal class ParkingPickerViewHolderCreator(
    private val itemClick: (ParkingPickerItem) -> Unit
) : BaseViewHolderCreator<ParkingPickerItem, ParkingPickerViewHolder>(
    ParkingPickerItemType.PARKING.ordinal,
    R.layout.item_parking_picker
) {

    override fun createViewHolder(itemView: View) = ParkingPickerViewHolder(itemView, itemClick)
}
