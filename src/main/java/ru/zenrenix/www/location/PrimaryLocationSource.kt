/*
 * Location source of the app, kept as a singleton. connect registers for provider on/off
 * broadcasts and connects the fused or the standard provider according to the Google services
 * setting. It also subscribes to two settings that swap or reset the provider. Fixes arrive
 * through the LocationProviderListener callbacks; each is converted with the latest satellite
 * list, kept as the last location and pushed to subscribers. disconnect undoes connect, and both
 * are synchronized and guarded by the locationProvider field.
 */
package ru.zenrenix.www.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import ru.zenrenix.www.core.data.location.GeoLocation
import ru.zenrenix.www.core.data.location.GeoSatellite
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.location.toGeoLocation
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.location.provider.LocationProvider
import ru.zenrenix.www.location.provider.LocationProviderListener

/**
 * [LocationSource] приложения: берёт фиксы у [FusedLocationProvider][ru.zenrenix.www.location.provider.FusedLocationProvider],
 * если используются сервисы Google, иначе у стандартного провайдера, и следит за включением геолокации.
 */
@Singleton
class PrimaryLocationSource @Inject constructor(
    @ApplicationContext
    private val context: Context,
    @LocationModule.StandardLocationProviderType
    private val standardLocationProvider: LocationProvider,
    @LocationModule.FusedLocationProviderType
    private val fusedLocationProvider: LocationProvider,
    private val appPreference: AppPreference
) : LocationSource, LocationProviderListener {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * A PublishSubject, so a late subscriber gets only later fixes; getLastLocation gives the
     * latest one.
     */
    private val locationSubject = PublishSubject.create<GeoLocation>()
    private val statusSubject = BehaviorSubject.createDefault(isProviderEnabled())

    /**
     * Non-null exactly while connected; connect, disconnect and switchProvider test it so that
     * repeated calls do nothing.
     */
    private var locationProvider: LocationProvider? = null
    private var preferenceDisposable: Disposable? = null
    private var resetDisposable: Disposable? = null
    /**
     * The latest reported satellites; they are attached to each following fix, not to earlier
     * ones.
     */
    private var satellites: List<GeoSatellite> = emptyList()

    /**
     * Volatile so that getLastLocation on another thread sees the latest write.
     */
    @Volatile
    private var lastLocation: GeoLocation? = null

    private val providersChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The broadcast carries no detail, so the GPS and network states are read again.
            updateStatus()
        }
    }

    @Synchronized
    override fun connect() {
        if (locationProvider != null) return
        context.registerReceiver(providersChangedReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        // The status may have changed while disconnected, because the receiver was unregistered.
        updateStatus()
        connectProvider()
        // the driver may switch the Google services off (or on) in the settings: the other provider takes over
        preferenceDisposable = appPreference.observeIsUsedGooglePlayServices()
            .subscribe({ switchProvider() }, LogUtils::error)
        // the GPS reset delay of the settings (minutes, 0 never): while no fix comes for that long, the provider is reset
        resetDisposable = appPreference.observeAGPSResetInterval()
            .startWith(appPreference.delayResetAGPS.toLong())
            .switchMap { minutes ->
                if (minutes > 0) {
                    // Each fix restarts the interval through switchMap, and startWith starts it at
                    // once. For example, with 5 minutes and fixes stopping, a reset comes 5
                    // minutes after the last fix and then every 5 minutes until a fix arrives.
                    locationSubject.map { Unit }.startWith(Unit).switchMap { Observable.interval(minutes, TimeUnit.MINUTES) }
                } else {
                    // Switching the setting to this value drops any running timer, since switchMap
                    // disposes the previous one.
                    Observable.never<Long>()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ switchProvider() }, LogUtils::error)
    }

    @Synchronized
    override fun disconnect() {
        val provider = locationProvider ?: return
        // Cleared first, so a switchProvider already on its way to the main thread finds null and
        // returns.
        locationProvider = null
        preferenceDisposable?.dispose()
        resetDisposable?.dispose()
        provider.disconnect()
        // Unregistering a receiver that is not registered throws; the early return above keeps
        // this to one call per connect.
        context.unregisterReceiver(providersChangedReceiver)
    }

    @Synchronized
    private fun switchProvider() {
        val provider = locationProvider ?: return
        // The old provider is disconnected before the chosen one connects, so only one of them
        // reports to this listener.
        provider.disconnect()
        connectProvider()
    }

    private fun connectProvider() {
        // The setting is read on every connect, so a reset also picks up a changed setting.
        val provider = if (appPreference.isUseGoogleService()) fusedLocationProvider else standardLocationProvider
        locationProvider = provider
        provider.connect(this)
        // after a reset the provider's last location is passed on only when it is newer than the last fix
        provider.getLastLocation()?.takeIf { it.time > (lastLocation?.time ?: 0L) }?.let { onLocationChanged(it) }
    }

    override fun observeLocation(): Observable<GeoLocation> = locationSubject.hide()

    /**
     * distinctUntilChanged works per subscriber, and the BehaviorSubject hands a new subscriber
     * the current status first.
     */
    override fun observeLocationStatus(): Observable<Boolean> = statusSubject.distinctUntilChanged()

    override fun getLastLocation(): GeoLocation? = lastLocation

    override fun getLastStatus(): Boolean = statusSubject.value ?: false

    override fun getDistanceBetween(
        latitudeA: Double,
        longitudeA: Double,
        latitudeB: Double,
        longitudeB: Double
    ): Double? {
        return try {
            val result = FloatArray(1)
            Location.distanceBetween(latitudeA, longitudeA, latitudeB, longitudeB, result)
            result[0].toDouble()
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun onLocationChanged(location: Location?) {
        // Providers may report null; it is ignored.
        location ?: return
        val geoLocation = location.toGeoLocation(satellites)
        // Stored before emitting, so a subscriber calling getLastLocation sees this fix.
        lastLocation = geoLocation
        locationSubject.onNext(geoLocation)
    }

    override fun onSatellitesChanged(satellites: List<GeoSatellite>) {
        this.satellites = satellites
    }

    private fun updateStatus() {
        statusSubject.onNext(isProviderEnabled())
    }

    private fun isProviderEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
