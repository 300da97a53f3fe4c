/*
 * Operations on a DriverReleaseState: setting the release time, an address or a parking, plus two
 * Completable actions that calculate the release time and send the release.
 */
package ru.zenrenix.www.driverrelease.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface DriverReleaseInteractor : Interactor<DriverReleaseState> {

    fun onReleaseTimeChanged(releaseTime: Long)

    fun setAddressRelease(address: String, latitude: Double, longitude: Double)

    fun setParkingRelease(parkingId: Long, parkingName: String)

    fun calculateReleaseTime(): Completable

    fun sendDriverRelease(): Completable
}
