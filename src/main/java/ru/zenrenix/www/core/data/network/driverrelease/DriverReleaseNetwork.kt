/*
 * Streams driver release settings and sends a release request with address, coordinates, party id
 * and time; the settings arrive from two kinds of packets.
 */
package ru.zenrenix.www.core.data.network.driverrelease

import io.reactivex.Observable
import java.time.LocalDateTime

interface DriverReleaseNetwork {

    fun observeDriverReleaseSettings(): Observable<DriverReleaseSettingsResponse>

    fun sendDriverRelease(address: String, latitude: Double, longitude: Double, partyId: Long, releaseTime: LocalDateTime)

    fun receiveDriverReleaseSettings(inBuffer: ByteArray)

    fun receiveIsUsedDriverReleaseSetting(inBuffer: ByteArray)
}
