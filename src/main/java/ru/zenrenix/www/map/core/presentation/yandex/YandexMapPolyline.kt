/*
 * Wraps a MapKit polyline map object as the app's MapPolyline. It keeps the Polyline geometry it
 * was drawn from in order to compute bounds. Taps on the map object go to an optional click
 * listener, which receives the object's user data.
 */
package ru.zenrenix.www.map.core.presentation.yandex

import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PolylineMapObject
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.view.mapview.MapPolyline
import ru.zenrenix.www.core.presentation.view.mapview.MapPolylineClickListener

class YandexMapPolyline(
    private val polylineMapObject: PolylineMapObject,
    private val polyline: Polyline,
) : MapPolyline {

    private var clickListener: MapPolylineClickListener? = null

    /**
     * With no listener set, returning false lets MapKit pass the tap on to other objects. The
     * listener is held in a field because MapKit keeps tap listeners only weakly.
     */
    private val tapListener = MapObjectTapListener { mapObject, _ ->
        clickListener?.onPolylineClick(mapObject.userData)
            ?: false
    }

    init {
        polylineMapObject.addTapListener(tapListener)
    }

    override fun setStrokeWidth(strokeWidth: Int) {
        // Halves the requested width, so 8 becomes 4f.
        polylineMapObject.strokeWidth = strokeWidth * .5f
    }

    override fun setStrokeColor(strokeColor: Int) {
        polylineMapObject.strokeColor = strokeColor
    }

    override fun setUserData(userData: Any) {
        polylineMapObject.userData = userData
    }

    /**
     * Uses the stored geometry rather than the map object. Returns the north-east corner first and
     * the south-west corner second.
     */
    override fun getPolylineBounds(): Pair<LatLng, LatLng> {
        val bounds = BoundingBoxHelper.getBounds(polyline)
        val northLatitude = bounds.northEast.latitude
        val northLongitude = bounds.northEast.longitude
        val southLatitude = bounds.southWest.latitude
        val southLongitude = bounds.southWest.longitude

        return LatLng(northLatitude, northLongitude) to LatLng(southLatitude, southLongitude)
    }

    override fun setClickListener(listener: MapPolylineClickListener) {
        this.clickListener = listener
    }
}
