/*
 * Map a GnssStatus entry (API 24 and up) or a legacy GpsSatellite to GeoSatellite, taking the
 * satellite id and its signal strength value.
 */
package ru.zenrenix.www.location.provider

import android.location.GnssStatus
import android.location.GpsSatellite
import android.os.Build
import androidx.annotation.RequiresApi
import ru.zenrenix.www.core.data.location.GeoSatellite

@RequiresApi(Build.VERSION_CODES.N)
fun GnssStatus.toGeoSatellite(index: Int) = GeoSatellite(
    id = getSvid(index),
    signal = getCn0DbHz(index)
)

@Suppress("DEPRECATION")
fun GpsSatellite.toGeoSatellite() = GeoSatellite(
    id = prn,
    signal = snr
)
