/*
 * Converts domain route points into parcelables for the route point picker dialog. Only Start,
 * Stop and Finish types convert; any other type fails with IllegalStateException.
 */
package ru.zenrenix.www.map.tmnavigator.presentation

import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointTypeParcelable
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePoint
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePointType

/**
 * Keeps the id, maps the type and wraps the map point with MapPointParcelable.from.
 */
fun TmNavigatorRoutePoint.toRoutePointParcelable() = RoutePointParcelable(
    id = this.id,
    type = this.type.toRoutePointTypeParcelable(),
    mapPoint = MapPointParcelable.from(this.mapPoint)
)

/**
 * Reverse mapping of the same three types, identical to the fragment's private copy.
 */
private fun RoutePointTypeParcelable.toTmNavigatorRoutePointType() = when (this) {
    RoutePointTypeParcelable.Start -> TmNavigatorRoutePointType.Start
    is RoutePointTypeParcelable.Stop -> TmNavigatorRoutePointType.Stop(
        index = this.index
    )
    RoutePointTypeParcelable.Finish -> TmNavigatorRoutePointType.Finish
}

/**
 * Stop keeps its index, e.g. Stop(4) becomes Stop(4); every other type reaches error().
 */
private fun TmNavigatorRoutePointType.toRoutePointTypeParcelable() = when (this) {
    TmNavigatorRoutePointType.Start -> RoutePointTypeParcelable.Start
    is TmNavigatorRoutePointType.Stop -> RoutePointTypeParcelable.Stop(
        index = this.index
    )
    TmNavigatorRoutePointType.Finish -> RoutePointTypeParcelable.Finish
    else -> error("Only start/stop/finish allow")
}
