/*
 * Lists the row kinds; each ordinal serves as an adapter view type.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter

enum class TmRoutePointPickerItemType {
    ROUTE_POINT, MENU_ITEM, DIVIDER
}
