/*
 * Registers menu rows with the list adapter by pairing the MENU_ITEM type id with the menu layout.
 * It passes its click callback into each menu view holder it creates.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.map.R

class TmRoutePointPickerMenuViewHolderCreator(
    private val onItemClick: (TmRoutePointPickerMenuItem) -> Unit,
) : BaseViewHolderCreator<TmRoutePointPickerMenuItem, TmRoutePointPickerMenuViewHolder>(
    typeId = TmRoutePointPickerItemType.MENU_ITEM.ordinal,
    layoutResId = R.layout.item_tm_route_point_picker_menu
) {

    override fun createViewHolder(itemView: View): TmRoutePointPickerMenuViewHolder {
        return TmRoutePointPickerMenuViewHolder(itemView, onItemClick)
    }

}
