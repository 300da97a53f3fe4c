/*
 * Declares one map layer whose markers and polylines can be added, cleared, and bounded by the
 * markers' extent.
 */
package ru.zenrenix.www.core.presentation.view.mapview

import ru.zenrenix.www.core.domain.location.LatLng

interface MapLayer {
    val markers: List<MapMarker>
    val polylines: List<MapPolyline>
    fun getMarkersBounds(): Pair<LatLng, LatLng>?

    fun addMarker(latitude: Double, longitude: Double) : MapMarker
    fun addPolyline(points: List<LatLng>) : MapPolyline

    fun clear()
}
