/*
 * Domain contract of the route point picker: it looks up one listed route point by id.
 */
package ru.zenrenix.www.map.tmroutepointpicker.domain

import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.map.RoutePoint

interface TmRoutePointPickerInteractor : Interactor<TmRoutePointPickerState> {

    fun getRoutePoint(routePointId: Long): RoutePoint?
}
