/*
 * Backs the app's MapLayer interface with Yandex MapKit objects. Markers and polylines go into two
 * child collections of the given collection. They are also recorded in the public markers and
 * polylines lists as YandexMapMarker and YandexMapPolyline wrappers. getMarkersBounds reads those
 * lists, and clear empties the map collections and the lists together so they stay in step.
 */
package ru.zenrenix.www.map.core.presentation.yandex

import android.content.Context
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.map.MapObjectCollection
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.view.mapview.MapLayer
import ru.zenrenix.www.core.presentation.view.mapview.MapMarker
import ru.zenrenix.www.core.presentation.view.mapview.MapPolyline

class YandexMapLayer(
    private val context: Context,
    val id: String,
    mapObjectCollection: MapObjectCollection
) : MapLayer {

    override val markers = mutableListOf<MapMarker>()
    override val polylines = mutableListOf<MapPolyline>()

    /**
     * Separate child collections let clear remove every marker and polyline this layer added
     * without touching other objects in the parent collection.
     */
    private val markersMapObjectCollection = mapObjectCollection.addCollection()
    private val polylinesMapObjectCollection = mapObjectCollection.addCollection()

    override fun addMarker(latitude: Double, longitude: Double): MapMarker {
        val marker = YandexMapMarker(
            context,
            markersMapObjectCollection.addPlacemark(Point(latitude, longitude))
        )

        markers.add(marker)

        return marker
    }

    /**
     * Treats all marker points as one polyline to get its bounding box. Returns null when there
     * are no markers; otherwise returns the north-east corner first and the south-west corner
     * second.
     */
    override fun getMarkersBounds(): Pair<LatLng, LatLng>? {
        if (markers.isEmpty()) return null
        val points = markers.map { Point(it.latitude, it.longitude) }
        val bounds = BoundingBoxHelper.getBounds(Polyline(points))
        val northLatitude = bounds.northEast.latitude
        val northLongitude = bounds.northEast.longitude
        val southLatitude = bounds.southWest.latitude
        val southLongitude = bounds.southWest.longitude

        return LatLng(northLatitude, northLongitude) to LatLng(southLatitude, southLongitude)
    }

    override fun addPolyline(points: List<LatLng>): MapPolyline {
        val yandexPoints = points.map { Point(it.latitude, it.longitude) }
        val yandexPolyline = Polyline(yandexPoints)

        val polyline = YandexMapPolyline(
            polylinesMapObjectCollection.addPolyline(yandexPolyline),
            yandexPolyline,
        )
        polylines.add(polyline)

        return polyline
    }

    override fun clear() {
        markersMapObjectCollection.clear()
        polylinesMapObjectCollection.clear()

        markers.clear()
        polylines.clear()
    }
}
