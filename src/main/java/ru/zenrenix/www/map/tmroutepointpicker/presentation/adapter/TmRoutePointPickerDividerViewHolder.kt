/*
 * Holder for the separator row between the route points and the menu; its bind is empty because
 * the row shows no item data.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter

import android.view.View
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder

class TmRoutePointPickerDividerViewHolder(itemView: View) : BaseViewHolder<TmRoutePointPickerDividerItem>(itemView) {

    override fun bind(listItem: TmRoutePointPickerDividerItem) {
    }
}
