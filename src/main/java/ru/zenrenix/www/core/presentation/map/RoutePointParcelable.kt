/*
 * Parcelable form of a route point that converts both ways. It maps Start, Stop with its index,
 * and Finish one to one, and converts the map point through MapPointParcelable.
 */
package ru.zenrenix.www.core.presentation.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.zenrenix.www.core.domain.map.RoutePoint
import ru.zenrenix.www.core.domain.map.RoutePointType

@Parcelize
data class RoutePointParcelable(
    val id: Long,
    val type: RoutePointTypeParcelable,
    val mapPoint: MapPointParcelable
) : Parcelable {

    /**
     * Both when expressions are used as values, so they must be exhaustive. A new route point kind
     * will not compile until it is mapped in each direction.
     */
    fun toRoutePoint() = RoutePoint(
        id = id,
        type = when (type) {
            RoutePointTypeParcelable.Start -> RoutePointType.Start
            is RoutePointTypeParcelable.Stop -> RoutePointType.Stop(type.index)
            RoutePointTypeParcelable.Finish -> RoutePointType.Finish
        },
        mapPoint = mapPoint.toMapPoint()
    )

    companion object {
        fun from(routePoint: RoutePoint) = RoutePointParcelable(
            id = routePoint.id,
            type = when (val type = routePoint.type) {
                RoutePointType.Start -> RoutePointTypeParcelable.Start
                is RoutePointType.Stop -> RoutePointTypeParcelable.Stop(type.index)
                RoutePointType.Finish -> RoutePointTypeParcelable.Finish
            },
            mapPoint = MapPointParcelable.from(routePoint.mapPoint)
        )
    }
}
