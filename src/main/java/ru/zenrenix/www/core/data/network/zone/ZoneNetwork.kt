/*
 * Declares zones and the paths between them: streams of each list and its version, requests for
 * both, and three hooks fed raw packets; the version-with-zones pair is exposed directly as a
 * BehaviorSubject, so callers can read its latest value or emit into it.
 */
package ru.zenrenix.www.core.data.network.zone

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

interface ZoneNetwork {

    fun getOrderZones(): Observable<List<ZoneResponse>>

    fun getOrderZonesPaths(): Observable<List<ZonePathResponse>>

    fun getOrderZonesVersion(): Observable<Int>

    fun getOrderZonePathVersion(): Observable<Int>

    fun sendZonesRequest()

    fun sendZonePathsRequest()

    fun getZoneComboObject(): BehaviorSubject<ZoneComboObject>

    fun receiveZones(inBuffer: ByteArray)

    fun receiveZonePaths(inBuffer: ByteArray)

    fun requestZonePathsGroups(inBuffer: ByteArray)
}
