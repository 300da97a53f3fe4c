/*
 * Data access for driver release: a stream of settings, a route-time estimate from the last known
 * location to a point, and sending the release, all as RxJava types.
 */
package ru.zenrenix.www.driverrelease.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.zenrenix.www.core.data.network.driverrelease.DriverReleaseSettingsResponse

interface DriverReleaseRepository {

    fun observeDriverReleaseSettings(): Observable<DriverReleaseSettingsResponse>

    /**
     * Minutes of driving from the driver's location to the point.
     */
    fun calculateReleaseTime(latitude: Double, longitude: Double): Single<Long>

    fun sendDriverRelease(address: String, latitude: Double, longitude: Double, parkingId: Long, releaseTime: Long): Completable
}
