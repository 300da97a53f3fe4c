/*
 * Keeps the driver release settings as a single response held in a BehaviorSubject. The subject is
 * seeded with a disabled, unused state and no ids, so observers get a value at once. Two receive
 * methods each update part of the state: the settings message sets the enabled flag and the id
 * set, and a separate message sets isUsed. Each method copies the current value, so the part it
 * does not touch is preserved. sendDriverRelease forwards the request to Network with the release
 * time converted to epoch milliseconds.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.time.LocalDateTime
import javax.inject.Inject
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.driverrelease.DriverReleaseNetwork
import ru.zenrenix.www.core.data.network.driverrelease.DriverReleaseSettingsResponse
import ru.zenrenix.www.core.presentation.extensions.toEpochMilli
import ru.zenrenix.www.utils.Utils

internal class DriverReleaseNetworkImpl @Inject constructor(
    private val network: Network
) : DriverReleaseNetwork {

    private val driverReleaseSettingsSubject = BehaviorSubject.createDefault(
        DriverReleaseSettingsResponse(
            isEnabled = false,
            isUsed = false,
            releaseIds = emptySet()
        )
    )

    override fun observeDriverReleaseSettings(): Observable<DriverReleaseSettingsResponse> = driverReleaseSettingsSubject.distinctUntilChanged()

    override fun sendDriverRelease(address: String, latitude: Double, longitude: Double, partyId: Long, releaseTime: LocalDateTime) {
        network.sendDriverRelease(address, latitude, longitude, partyId, releaseTime.toEpochMilli())
    }

    override fun receiveDriverReleaseSettings(inBuffer: ByteArray) {
        var index = 0
        // The first byte is the enabled flag, and only the value 1 counts as true.
        val isEnabled = inBuffer[index] == 1.toByte()
        index++

        val idsCount = Utils.ByteaToInt(inBuffer, index)
        index += 4

        // The id count is capped by the bytes actually left. For example, a 13-byte buffer leaves
        // 8 bytes after index 5, so at most 2 ids are read even if the count says 5. A count below
        // 1 gives an empty range, and duplicate ids collapse in the set.
        val availableIdsCount = (inBuffer.size - index).coerceAtLeast(0) / 4

        val releaseIds = mutableSetOf<Int>()
        (1..minOf(idsCount, availableIdsCount)).forEach { _ ->
            val id = Utils.ByteaToInt(inBuffer, index)
            releaseIds.add(id)

            index += 4
        }

        // requireNotNull holds because the subject was created with a default value.
        driverReleaseSettingsSubject.onNext(
            requireNotNull(driverReleaseSettingsSubject.value).copy(
                isEnabled = isEnabled,
                releaseIds = releaseIds
            )
        )
    }

    override fun receiveIsUsedDriverReleaseSetting(inBuffer: ByteArray) {
        // Only byte 0 is read, and only the value 1 means used.
        val isUsed = inBuffer[0] == 1.toByte()

        driverReleaseSettingsSubject.onNext(
            requireNotNull(driverReleaseSettingsSubject.value).copy(
                isUsed = isUsed
            )
        )
    }
}
