/*
 * Lists the menu actions; the menu view holder maps each one to a title and an icon.
 */
package ru.zenrenix.www.map.tmroutepointpicker.presentation.adapter

enum class TmRoutePointPickerMenuType {
    DRAW_ALL_ROUTE, SHOW_ALL_ROUTE_POINTS, SET_ROUTE_POINT_MANUAL
}
