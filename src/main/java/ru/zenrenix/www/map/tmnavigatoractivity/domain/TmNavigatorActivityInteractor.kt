/*
 * Domain contract through which the navigator activity's presenter hands over route points, typed
 * on TmNavigatorActivityState.
 */
package ru.zenrenix.www.map.tmnavigatoractivity.domain

import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.map.RoutePoint

interface TmNavigatorActivityInteractor : Interactor<TmNavigatorActivityState> {

    fun setRoutePoints(routePoints: List<RoutePoint>)
}
