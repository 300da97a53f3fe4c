/*
 * Adapts an osmdroid Marker to the app's MapMarker, fixing its position from the constructor
 * coordinates. Taps and long presses that hit the marker go to the app listener along with the
 * marker's user data, and fall back to osmdroid's default handling when no listener is set.
 * Description and user data are stored in the marker's snippet and related object.
 */
package ru.zenrenix.www.map.core.presentation.osmdroid

import android.view.MotionEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import ru.zenrenix.www.core.presentation.view.mapview.MapMarker
import ru.zenrenix.www.core.presentation.view.mapview.MapMarkerClickListener
import ru.zenrenix.www.core.presentation.view.mapview.MapMarkerLongClickListener

class OsmDroidMapMarker(mapView: MapView,
                        override val latitude: Double,
                        override val longitude: Double) : Marker(mapView), MapMarker {

    private var clickListener: MapMarkerClickListener? = null
    private var longClickListener: MapMarkerLongClickListener? = null

    init {
        position = GeoPoint(latitude, longitude)
    }

    override fun onSingleTapConfirmed(event: MotionEvent, mapView: MapView): Boolean {
        // A miss returns false, so the event stays unconsumed and other overlays can handle it.
        return if (hitTest(event, mapView)) {
            // The elvis operator runs the default marker handling when no click listener is set.
            clickListener?.onMarkerClick(relatedObject) ?: super.onSingleTapConfirmed(event, mapView)
        } else {
            false
        }
    }

    override fun onLongPress(event: MotionEvent, mapView: MapView): Boolean {
        return if (hitTest(event, mapView)) {
            longClickListener?.onMarkerLongClick(relatedObject) ?: super.onLongPress(event, mapView)
        } else {
            false
        }
    }

    override fun setDescription(description: String) {
        snippet = description
    }

    override fun setUserData(userData: Any?) {
        relatedObject = userData
    }

    override fun removeBalloon() {
    }

    override fun setClickListener(listener: MapMarkerClickListener?) {
        clickListener = listener
    }

    override fun setLongClickListener(listener: MapMarkerLongClickListener?) {
        longClickListener = listener
    }

}
