/*
 * Route points listed in the picker, empty by default.
 */
package ru.zenrenix.www.map.tmroutepointpicker.domain

import ru.zenrenix.www.core.domain.map.RoutePoint

data class TmRoutePointPickerState(
    val routePoints: List<RoutePoint> = emptyList()
)
