/*
 * Closed set of route-point kinds, so a when over them can be exhaustive without an else branch.
 */
package ru.zenrenix.www.map.tmnavigator.domain

import ru.zenrenix.www.map.core.domain.RoadEventTypeIcon

sealed class TmNavigatorRoutePointType {
    object Start : TmNavigatorRoutePointType()

    /**
     * Two Stop values are equal only when their index matches.
     */
    data class Stop(val index: Int) : TmNavigatorRoutePointType()

    object Between : TmNavigatorRoutePointType()

    object Finish : TmNavigatorRoutePointType()

    object Current : TmNavigatorRoutePointType()

    data class RoadEvent(val typeIcon: RoadEventTypeIcon) : TmNavigatorRoutePointType()
}
