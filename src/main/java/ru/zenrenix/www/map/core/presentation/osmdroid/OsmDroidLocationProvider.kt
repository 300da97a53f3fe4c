/*
 * Feeds osmdroid's my-location overlay from the app's LocationSource. Starting subscribes to
 * location updates, converts each one to an Android Location on the main thread, stores it as the
 * last location and passes it to the consumer. Stopping or destroying disposes the subscription,
 * but the last location is kept.
 */
package ru.zenrenix.www.map.core.presentation.osmdroid

import android.location.Location
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.osmdroid.views.overlay.mylocation.IMyLocationConsumer
import org.osmdroid.views.overlay.mylocation.IMyLocationProvider
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.location.toLocation

/**
 * Отдаёт слою "моё местоположение" osmdroid фиксы из [LocationSource] приложения.
 */
class OsmDroidLocationProvider(
    private val locationSource: LocationSource
) : IMyLocationProvider {

    private var disposable: Disposable? = null
    private var lastLocation: Location? = null

    override fun startLocationProvider(myLocationConsumer: IMyLocationConsumer?): Boolean {
        // A repeated start drops the earlier subscription, so only the newest consumer receives
        // updates.
        disposable?.dispose()
        // Seeded from the source's last fix so getLastKnownLocation has a value before the first
        // update; it stays null if the source has none.
        lastLocation = locationSource.lastLocation?.toLocation()
        disposable = locationSource.observeLocation()
            .map { it.toLocation() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ location ->
                lastLocation = location
                // With a null consumer the fix is only stored.
                myLocationConsumer?.onLocationChanged(location, this)
            }, {})
        // Reports success even if the stream later fails, because errors are ignored above.
        return true
    }

    override fun stopLocationProvider() {
        disposable?.dispose()
        disposable = null
    }

    override fun getLastKnownLocation(): Location? = lastLocation

    override fun destroy() {
        stopLocationProvider()
    }
}
