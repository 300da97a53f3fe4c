/*
 * The interactor for the picker list; getRoutePoint finds a point by its id or returns null.
 */
package ru.zenrenix.www.map.routepointpicker.domain

import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.map.RoutePoint

interface RoutePointPickerInteractor : Interactor<RoutePointPickerState> {

    fun getRoutePoint(routePointId: Long): RoutePoint?
}
