/*
 * Adapts an osmdroid Polyline to MapPolyline, setting stroke width, colour, user data and a click
 * listener, and reporting its bounds; stroke caps are made round once, at creation.
 */
package ru.zenrenix.www.map.core.presentation.osmdroid

import android.graphics.Paint
import org.osmdroid.views.overlay.Polyline
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.view.mapview.MapPolyline
import ru.zenrenix.www.core.presentation.view.mapview.MapPolylineClickListener

class OsmDroidMapPolyline : Polyline(), MapPolyline {

    private var clickListener: MapPolylineClickListener? = null

    init {
        paint.strokeCap = Paint.Cap.ROUND
        // The handler is installed once and reads clickListener on each tap, so a listener set
        // later still takes effect; with no listener the tap is not consumed.
        setOnClickListener { polyline, _, _ -> clickListener?.onPolylineClick(polyline.relatedObject) ?: false }
    }

    override fun setStrokeWidth(strokeWidth: Int) {
        paint.strokeWidth = strokeWidth.toFloat()
    }

    override fun setStrokeColor(strokeColor: Int) {
        paint.color = strokeColor
    }

    override fun setUserData(userData: Any) {
        relatedObject = userData
    }

    override fun getPolylineBounds(): Pair<LatLng, LatLng> {
        // Returned as the pair (north-east, south-west), the same order OsmDroidMapLayer uses for
        // marker bounds.
        return Pair(bounds.run { LatLng(latNorth, lonEast) },
                    bounds.run { LatLng(latSouth, lonWest) })
    }

    override fun setClickListener(listener: MapPolylineClickListener) {
        clickListener = listener
    }
}
