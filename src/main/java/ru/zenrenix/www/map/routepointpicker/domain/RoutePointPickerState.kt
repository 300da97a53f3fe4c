/*
 * The picker fragment state: the route points to list, empty by default.
 */
package ru.zenrenix.www.map.routepointpicker.domain

import ru.zenrenix.www.core.domain.map.RoutePoint

data class RoutePointPickerState(
    val routePoints: List<RoutePoint> = emptyList()
)
