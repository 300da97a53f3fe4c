/*
 * Delivers location updates from the platform LocationManager to a single
 * LocationProviderListener; the class acts as both the location listener and the old GPS status
 * listener. connect stores the listener and, if fine location is granted, registers this object
 * with the GPS and network providers, so fixes from both arrive through onLocationChanged. Below
 * API 30 it also registers for satellite status. disconnect clears the listener before removing
 * registrations, and getLastLocation reads the last known fix without waiting.
 */
package ru.zenrenix.www.location.provider

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.GpsStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat

/**
 * [LocationProvider], использующий [LocationManager] для получения геолокации.
 */
class StandardLocationProvider(
    private val context: Context,
    private val updateInterval: Long,
    private val minDistance: Float
) : LocationProvider, LocationListener, GpsStatus.Listener {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var locationProviderListener: LocationProviderListener? = null
    private var isConnected = false

    @Suppress("DEPRECATION")
    private var gpsStatus: GpsStatus? = null

    override fun connect(locationProviderListener: LocationProviderListener) {
        this.locationProviderListener = locationProviderListener
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        // Both providers use the same interval and minDistance; with minDistance 0, as the module
        // passes, only the interval limits how often fixes arrive.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            updateInterval,
            minDistance,
            this
        )

        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            updateInterval,
            minDistance,
            this
        )

        // On API 30 and later no GPS status listener is added, so this class never reports
        // satellites there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            locationManager.addGpsStatusListener(this)
        }

        isConnected = true
    }

    override fun disconnect() {
        locationProviderListener = null
        // One call drops both provider registrations because both were made with this same
        // listener object.
        locationManager.removeUpdates(this)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            locationManager.removeGpsStatusListener(this)
        }

        isConnected = false
    }

    override fun isConnected(): Boolean = isConnected

    override fun onLocationChanged(location: Location) {
        locationProviderListener?.onLocationChanged(location)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        // Nothing
    }

    override fun onProviderEnabled(provider: String) {
        // Nothing
    }

    override fun onProviderDisabled(provider: String) {
        // Nothing
    }

    @Suppress("DEPRECATION")
    override fun onGpsStatusChanged(event: Int) {
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            // Passing the previous gpsStatus lets getGpsStatus fill that object in place; only
            // satellites used in the fix with a signal-to-noise ratio above 0 are forwarded.
            gpsStatus = locationManager.getGpsStatus(gpsStatus)

            gpsStatus?.let { gp ->
                val satellites = gp.satellites
                    .filter { it.usedInFix() && it.snr > 0.0F }
                    .map { it.toGeoSatellite() }

                locationProviderListener?.onSatellitesChanged(satellites)
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(): Location? {
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            return null
        }

        // An empty Criteria sets no requirements and false allows disabled providers, so the
        // chosen provider may have no cached fix; the result is null then, and also when
        // getBestProvider finds no provider.
        return locationManager.getBestProvider(Criteria(), false)?.let { bestProvider ->
            locationManager.getLastKnownLocation(bestProvider)
        }
    }
}
