/*
 * Delivers location and satellite updates from the Google Play services fused client to a single
 * LocationProviderListener. connect stores the listener and, if fine location is granted,
 * registers three requests that share one interval and displacement but differ in priority (high
 * accuracy, low power, no power). Each request has its own callback on the main looper. connect
 * also subscribes to satellite status through GnssStatus on API 24 and later, or through the old
 * GpsStatus listener below that. Every callback reads the listener field, so once disconnect
 * clears it, late callbacks are dropped. getLastLocation is separate and blocks its caller until
 * the fused client answers.
 */
package ru.zenrenix.www.location.provider

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.zenrenix.www.core.presentation.utils.unsafeLazy

/**
 * [LocationProvider], использующий [FusedLocationProviderClient] для получения геолокации.
 */
class FusedLocationProvider(
    private val context: Context,
    private val updateInterval: Long,
    private val smallestDisplacement: Float
) : LocationProvider {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * The three requests differ only in priority; interval and fastestInterval are both set to
     * updateInterval, so each delivers at most about once per interval, e.g. every 1000 ms with
     * the module's values.
     */
    private val highAccuracyRequest: LocationRequest =
        LocationRequest.create().apply {
            interval = updateInterval
            fastestInterval = updateInterval
            this.smallestDisplacement = smallestDisplacement
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

    private val lowPowerRequest: LocationRequest =
        LocationRequest.create().apply {
            interval = updateInterval
            fastestInterval = updateInterval
            this.smallestDisplacement = smallestDisplacement
            priority = LocationRequest.PRIORITY_LOW_POWER
        }

    private val noPowerRequest: LocationRequest =
        LocationRequest.create().apply {
            interval = updateInterval
            fastestInterval = updateInterval
            this.smallestDisplacement = smallestDisplacement
            priority = LocationRequest.PRIORITY_NO_POWER
        }

    /**
     * Registering one callback again replaces its earlier request, so each request gets its own
     * callback object; all three forward only lastLocation, the newest fix in the result.
     */
    private val highAccuracyCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationProviderListener?.onLocationChanged(locationResult.lastLocation)
        }
    }

    private val lowPowerCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationProviderListener?.onLocationChanged(locationResult.lastLocation)
        }
    }

    private val noPowerCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationProviderListener?.onLocationChanged(locationResult.lastLocation)
        }
    }

    /**
     * Walks indices 0 to satelliteCount - 1 and keeps satellites used in the current fix with a
     * carrier-to-noise density above 0 dB-Hz, e.g. with 3 satellites where index 1 is not used in
     * the fix, the listener receives two.
     */
    private val gnssStatusCallback by unsafeLazy {
        @RequiresApi(Build.VERSION_CODES.N)
        object : GnssStatus.Callback() {
            override fun onSatelliteStatusChanged(status: GnssStatus) {
                val satellites = (0..(status.satelliteCount - 1))
                    .filter { status.usedInFix(it) && status.getCn0DbHz(it) > 0.0F }
                    .map { status.toGeoSatellite(it) }

                locationProviderListener?.onSatellitesChanged(satellites)
            }
        }
    }

    /**
     * Below API 24 the permission is rechecked on every event because getGpsStatus requires it,
     * and the previous gpsStatus is passed back in so the platform fills that object instead of
     * creating a new one.
     */
    @Suppress("DEPRECATION")
    private val gpsStatusListener by unsafeLazy {
        GpsStatus.Listener {
            if (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) return@Listener

            if (it == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                gpsStatus = locationManager.getGpsStatus(gpsStatus)

                gpsStatus?.let { status ->
                    val satellites = status.satellites
                        .filter { satellite -> satellite.usedInFix() && satellite.snr > 0.0F }
                        .map { satellite -> satellite.toGeoSatellite() }

                    locationProviderListener?.onSatellitesChanged(satellites)
                }
            }
        }
    }

    /**
     * Set by connect and cleared by disconnect; while null, all incoming locations and satellite
     * lists are ignored.
     */
    private var locationProviderListener: LocationProviderListener? = null
    /**
     * True only after connect has registered everything; a connect without fine location
     * permission keeps the listener but leaves this false.
     */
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

        fusedLocationClient.requestLocationUpdates(
            highAccuracyRequest,
            highAccuracyCallback,
            Looper.getMainLooper()
        )

        fusedLocationClient.requestLocationUpdates(
            lowPowerRequest,
            lowPowerCallback,
            Looper.getMainLooper()
        )

        fusedLocationClient.requestLocationUpdates(
            noPowerRequest,
            noPowerCallback,
            Looper.getMainLooper()
        )

        // API 30 adds an overload taking an Executor, used here to run the callback on the main
        // thread; API 24 to 29 use the older overload, and below 24 only GpsStatus exists.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                locationManager.registerGnssStatusCallback(
                    ContextCompat.getMainExecutor(context), gnssStatusCallback
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                locationManager.registerGnssStatusCallback(gnssStatusCallback)
            }
            else -> {
                @Suppress("DEPRECATION")
                locationManager.addGpsStatusListener(gpsStatusListener)
            }
        }

        isConnected = true
    }

    override fun disconnect() {
        locationProviderListener = null
        fusedLocationClient.removeLocationUpdates(highAccuracyCallback)
        fusedLocationClient.removeLocationUpdates(lowPowerCallback)
        fusedLocationClient.removeLocationUpdates(noPowerCallback)

        // One unregister call covers both GnssStatus registrations made by connect, so only the
        // API 24 split is needed here.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                locationManager.unregisterGnssStatusCallback(gnssStatusCallback)
            }
            else -> {
                @Suppress("DEPRECATION")
                locationManager.removeGpsStatusListener(gpsStatusListener)
            }
        }

        isConnected = false
    }

    override fun isConnected(): Boolean = isConnected

    override fun getLastLocation(): Location? {
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            return null
        }

        // Любая ошибка ожидания, в том числе отсутствие локации, даёт null
        return try {
            // Tasks.await refuses to run on the main thread, so the wait moves to an io thread
            // while blockingGet still blocks the caller until the task completes.
            Single.fromCallable {
                Tasks.await(fusedLocationClient.lastLocation)
            }.subscribeOn(Schedulers.io())
                .blockingGet()
        } catch (e: Throwable) {
            null
        }
    }
}
