/*
 * Defines the divider row item, matched to its holder by the DIVIDER ordinal.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter

import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class TmRoutePointPickerDividerItem(override val id: Long = 0) : BaseListItem {

    override val typeId: Int = TmRoutePointPickerItemType.DIVIDER.ordinal

}
