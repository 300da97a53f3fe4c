/*
 * Wraps callback-based RouteManager lookups into Singles: the lookup starts on the main thread
 * when the Single is subscribed, and the callback completes it. Both methods fail with a
 * TimeoutException if no callback arrives within 15 seconds.
 */
package ru.zenrenix.www.map.mappointpicker.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.osmdroid.util.GeoPoint
import ru.zenrenix.www.RouteManager
import ru.zenrenix.www.core.domain.map.MapPoint

/**
 * Address search through RouteManager: the TM server when it calculates routes, the geocoder otherwise.
 */
class MapPointPickerRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : MapPointPickerRepository {

    companion object {
        private const val ADDRESS_TIMEOUT_SEC = 15L
    }

    override fun findAddress(latitude: Double, longitude: Double): Single<MapPoint> =
        Single.create<MapPoint> { emitter ->
            RouteManager.getInstance().findNearestAddress(context, GeoPoint(latitude, longitude)) { address ->
                if (address != null) {
                    // The returned point keeps the requested coordinates rather than any from the
                    // lookup, and only the address text is filled in.
                    emitter.onSuccess(MapPoint(address, latitude, longitude))
                } else {
                    // tryOnError skips the global RxJava error hook when the Single is already
                    // disposed, for instance after a timeout or when a newer camera position
                    // replaced this lookup.
                    emitter.tryOnError(IllegalStateException("Address not found"))
                }
            }
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .timeout(ADDRESS_TIMEOUT_SEC, TimeUnit.SECONDS)

    /**
     * A null result list becomes an empty one, so a search that finds nothing succeeds rather than
     * fails; each item keeps its own address and coordinates.
     */
    override fun getAddressesLike(latitude: Double, longitude: Double, query: String): Single<List<MapPoint>> =
        Single.create<List<MapPoint>> { emitter ->
            RouteManager.getInstance().getAddressLike(context, GeoPoint(latitude, longitude), query) { geoInfoList ->
                emitter.onSuccess(geoInfoList.orEmpty().map { MapPoint(it.address, it.lat, it.lon) })
            }
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .timeout(ADDRESS_TIMEOUT_SEC, TimeUnit.SECONDS)
}
