package ru.zenrenix.www.map.tmnavigator.presentation

import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointTypeParcelable
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePoint
import ru.zenrenix.www.map.tmnavigator.domain.TmNavigatorRoutePointType

private const val ROUTE_PICKER_REQUEST = "ROUTE_PICKER_REQUEST"
private const val ROUTE_STROKE_WIDTH_DP = 8
private const val VIBRATION_DURATION = 100L
private const val BOUNDS_ZOOM_PERCENT = 0.98
private const val BOUNDS_ZOOM_DURATION = 500L
private const val ONE_OBJECT_BOUNDS_ZOOM_PERCENT = 0.8
/**
 * Zero duration makes the single-object zoom immediate, unlike the 500 ms bounds zoom.
 */
private const val ONE_OBJECT_BOUNDS_ZOOM_DURATION = 0L

/**
 * Keeps list order and size, one domain point per parcelable point with the same id.
 */
private fun List<RoutePointParcelable>.mapToTmNavigatorRoutePoints() = map {
    TmNavigatorRoutePoint(
        id = it.id,
        type = it.type.toTmNavigatorRoutePointType(),
        mapPoint = it.mapPoint.toMapPoint()
    )
}

/**
 * Stop carries its index across, so for example Stop(2) becomes Stop(2); Start and Finish map one
 * to one.
 */
private fun RoutePointTypeParcelable.toTmNavigatorRoutePointType() = when (this) {
    RoutePointTypeParcelable.Start -> TmNavigatorRoutePointType.Start
    is RoutePointTypeParcelable.Stop -> TmNavigatorRoutePointType.Stop(
        index = this.index
    )
    RoutePointTypeParcelable.Finish -> TmNavigatorRoutePointType.Finish
}
