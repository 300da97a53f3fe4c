package ru.zenrenix.www.core.presentation.view.mapview

import ru.zenrenix.www.core.domain.location.LatLng

interface MapPolyline {

    fun setStrokeWidth(strokeWidth: Int)

    fun setStrokeColor(strokeColor: Int)

    fun setUserData(userData: Any)

    /**
     * Corners of the box around the line: north-west, then south-east.
     */
    fun getPolylineBounds(): Pair<LatLng, LatLng>

    fun setClickListener(listener: MapPolylineClickListener)
}
