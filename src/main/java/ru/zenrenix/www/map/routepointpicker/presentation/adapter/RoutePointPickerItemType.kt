/*
 * Lists the row kinds; each ordinal is used as a view type id.
 */
package ru.zenrenix.www.map.routepointpicker.presentation.adapter

enum class RoutePointPickerItemType {
    ROUTE_POINT
}
