/*
 * Callbacks a LocationProvider calls with a new fix, possibly null, or with satellites.
 */
package ru.zenrenix.www.location.provider

import android.location.Location
import ru.zenrenix.www.core.data.location.GeoSatellite

interface LocationProviderListener {

    fun onLocationChanged(location: Location?)

    fun onSatellitesChanged(satellites: List<GeoSatellite>)
}
