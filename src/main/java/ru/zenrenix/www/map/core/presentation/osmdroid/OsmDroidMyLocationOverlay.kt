/*
 * Sets up an osmdroid my-location overlay fed by OsmDroidLocationProvider. One app drawable serves
 * as both the direction arrow and the person icon, the accuracy circle gets a fixed colour and is
 * drawn, and location updates start without the map following the user.
 */
package ru.zenrenix.www.map.core.presentation.osmdroid

import android.graphics.Color
import androidx.core.content.ContextCompat
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.presentation.extensions.toBitmap

class OsmDroidMyLocationOverlay(
    locationProvider: OsmDroidLocationProvider,
    mapView: MapView
) : MyLocationNewOverlay(locationProvider, mapView) {

    init {
        // If the drawable can't be loaded, the overlay keeps osmdroid's default icons.
        ContextCompat.getDrawable(mapView.context, R.drawable.ic_map_my_location)?.toBitmap()
            ?.also {
                setDirectionArrow(it, it)
                setPersonIcon(it)
            }

        mCirclePaint.color = Color.parseColor("#219653")

        enableMyLocation()
        disableFollowLocation()
        setDrawAccuracyEnabled(true)
    }
}
