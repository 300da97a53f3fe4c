/*
 * Implements the repository over three sources. Settings pass straight through from the release
 * network. The estimate requests a route from the map network and waits for the result stored
 * under its key. Sending stamps the release with the current time plus the given minutes.
 */
package ru.zenrenix.www.driverrelease.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.network.driverrelease.DriverReleaseNetwork
import ru.zenrenix.www.core.data.network.driverrelease.DriverReleaseSettingsResponse
import ru.zenrenix.www.core.data.network.map.MapNetwork
import ru.zenrenix.www.core.data.network.map.RoutePointRequest

/**
 * Upper bound on waiting for the route result; when it passes, the Single fails with
 * TimeoutException.
 */
private const val ROUTE_TIMEOUT_SECONDS = 30L

class NoMyLocationException : IllegalStateException("No my location")

class DriverReleaseRepositoryImpl @Inject constructor(
    private val driverReleaseNetwork: DriverReleaseNetwork,
    private val mapNetwork: MapNetwork,
    private val locationSource: LocationSource
) : DriverReleaseRepository {

    override fun observeDriverReleaseSettings(): Observable<DriverReleaseSettingsResponse> =
        driverReleaseNetwork.observeDriverReleaseSettings()

    override fun calculateReleaseTime(latitude: Double, longitude: Double): Single<Long> {
        // The location is read when this method is called, not on subscription. Without one, the
        // caller gets a Single that has already failed.
        val myLocation = locationSource.getLastLocation() ?: return Single.error(NoMyLocationException())
        val routePoints = listOf(
            RoutePointRequest(myLocation.latitude, myLocation.longitude),
            RoutePointRequest(latitude, longitude)
        )
        // The request key is the list's hashCode, so identical point pairs share a key; results
        // are looked up under its decimal string.
        val requestId = routePoints.hashCode()
        return mapNetwork.observeRoute()
            .filter { it[requestId.toString()] != null }
            .map { checkNotNull(it[requestId.toString()]) }
            .firstOrError()
            .timeout(ROUTE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .doOnSubscribe {
                // Runs on each subscription, once the chain has subscribed to the route stream.
                // removeRoute is called with the key, then the route is requested, so
                // resubscribing requests again.
                mapNetwork.removeRoute(requestId)
                mapNetwork.requestRoute(requestId, routePoints)
            }
            .map { route ->
                check(route.isSuccess) { "Route is not calculated" }
                route.routeTime.toLong()
            }
    }

    override fun sendDriverRelease(address: String, latitude: Double, longitude: Double, parkingId: Long, releaseTime: Long): Completable =
        Completable.fromAction {
            // now() is evaluated on subscription, so a releaseTime of 15 subscribed at 10:00 sends
            // 10:15 local time.
            driverReleaseNetwork.sendDriverRelease(address, latitude, longitude, parkingId, LocalDateTime.now().plusMinutes(releaseTime))
        }
}
