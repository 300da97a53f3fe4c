/*
 * Decodes zone and zone-path replies from raw byte buffers, publishes them as Rx streams, and
 * forwards zone requests to the shared Network object. Each reply starts with a version and a flag
 * byte. When the flag is 1 a full list follows and is published; otherwise only the version is
 * published. Path group ids arrive separately, are stored, and are attached by position to later
 * path lists of matching length. Parse errors are caught and logged, so a bad packet publishes
 * nothing further.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.zone.LatLng
import ru.zenrenix.www.core.data.network.zone.ZoneComboObject
import ru.zenrenix.www.core.data.network.zone.ZoneNetwork
import ru.zenrenix.www.core.data.network.zone.ZonePathResponse
import ru.zenrenix.www.core.data.network.zone.ZoneResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.utils.Logger
import ru.zenrenix.www.utils.Utils

class ZoneNetworkImpl @Inject constructor(
    private val network: Network
) : ZoneNetwork {

    /**
     * Every subject replays its latest value to new subscribers. The getters add
     * distinctUntilChanged, so an equal repeated value is not emitted again.
     */
    private val zoneSubject: BehaviorSubject<List<ZoneResponse>> = BehaviorSubject.create()
    private val zoneVersionSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val zonePathSubject: BehaviorSubject<List<ZonePathResponse>> = BehaviorSubject.create()
    private val zonePathVersionSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    /**
     * Carries the version and the zones together, and receiveZones emits to it in both branches.
     * It is handed out as the subject itself.
     */
    private val zoneComboSubject: BehaviorSubject<ZoneComboObject> = BehaviorSubject.create()

    /**
     * Written only by requestZonePathsGroups and read by receiveZonePaths. It stays null until a
     * group packet parses.
     */
    private var zonePathsGroupsId: IntArray? = null

    override fun getOrderZones(): Observable<List<ZoneResponse>> = zoneSubject.distinctUntilChanged()

    override fun getOrderZonesPaths(): Observable<List<ZonePathResponse>> = zonePathSubject.distinctUntilChanged()

    override fun getOrderZonesVersion(): Observable<Int> = zoneVersionSubject.distinctUntilChanged()

    override fun getOrderZonePathVersion(): Observable<Int> = zonePathVersionSubject.distinctUntilChanged()

    override fun sendZonesRequest() = network.sendZonesReq()

    override fun sendZonePathsRequest() = network.sendZonePathsReq()

    override fun getZoneComboObject(): BehaviorSubject<ZoneComboObject> = zoneComboSubject

    override fun receiveZones(inBuffer: ByteArray) {
        try {
            var offset = 0
            val version = Utils.ByteaToInt(inBuffer, offset)
            offset += 4

            val differency = inBuffer[offset].toInt() // 1 - зоны отличаются от версии на клиенте

            offset += 1

            if (differency == 1) {
                val zoneCount = Utils.ByteaToInt(inBuffer, offset)
                offset += 4

                val listZone = mutableListOf<ZoneResponse>()

                // Each zone is an id, a name length, the name, three floats, a point count and 8
                // bytes per point. A 6-byte name with 3 points takes 4+4+6+12+4+24 = 54 bytes.
                for (index in 0 until zoneCount) {
                    val zoneId = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4

                    val zoneNameLen = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4

                    val zoneName = Utils.ByteaToString(inBuffer, offset, zoneNameLen, network.charsetName)
                    offset += zoneNameLen

                    val zCenterLat = Utils.ByteaToFloat(inBuffer, offset)
                    offset += 4
                    val zCenterLong = Utils.ByteaToFloat(inBuffer, offset)
                    offset += 4
                    val zRadius = Utils.ByteaToFloat(inBuffer, offset)
                    offset += 4

                    val pathCount = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4
                    val coordsList = mutableListOf<LatLng>()

                    for (i in 0 until pathCount) {
                        val cLatLng1Lat = Utils.ByteaToFloat(inBuffer, offset)
                        offset += 4
                        LogUtils.debug("coordsCount lat = $cLatLng1Lat")
                        val cLatLng1Lng = Utils.ByteaToFloat(inBuffer, offset)
                        offset += 4
                        LogUtils.debug("coordsCount lon = $cLatLng1Lng")

                        coordsList.add(LatLng(cLatLng1Lat, cLatLng1Lng))
                    }

                    listZone.add(ZoneResponse(zoneId, zoneName, zCenterLat, zCenterLong, zRadius, 0, coordsList, version))
                }

                // When the count is 0 the list is empty and nothing is published, not even the
                // version.
                if (listZone.isNotEmpty()) {
                    zoneSubject.onNext(listZone)
                    zoneComboSubject.onNext(ZoneComboObject(version, listZone))
                }
            } else {
                // Reached for any flag value other than 1. The combo object then carries an empty
                // list alongside the version.
                zoneVersionSubject.onNext(version)
                zoneComboSubject.onNext(ZoneComboObject(version, emptyList()))
            }
        } catch (e: Exception) {
            // malformed packets are logged and ignored
            Logger.error(e)
        }
    }

    override fun receiveZonePaths(inBuffer: ByteArray) {
        try {
            var offset = 0
            val version = Utils.ByteaToInt(inBuffer, offset)
            offset += 4

            val differency = inBuffer[offset].toInt() // 1 - зоны отличаются от версии на клиенте

            offset += 1

            if (differency == 1) {
                val size = Utils.ByteaToInt(inBuffer, offset)
                offset += 4

                val listZonePath = mutableListOf<ZonePathResponse>()

                // Each record is a fixed 16 bytes: path id, zone id, sort and a float distance. N
                // records therefore need 9 + 16N bytes in total.
                for (i in 0 until size) {
                    val zPathId = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4

                    val zPathZoneId = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4

                    val zPathSort = Utils.ByteaToInt(inBuffer, offset)
                    offset += 4

                    val zPathDistance = Utils.ByteaToFloat(inBuffer, offset)
                    offset += 4

                    // Group ids are used only when the stored array has exactly one entry per
                    // path, matched by position. A missing array, or one of another size, gives
                    // every path a null group.
                    val groupId = when {
                        zonePathsGroupsId == null -> null
                        zonePathsGroupsId?.size != size -> null
                        else -> zonePathsGroupsId?.get(i)
                    }

                    listZonePath.add(ZonePathResponse(zPathId, zPathZoneId, zPathSort, zPathDistance, groupId, version))
                }

                // Published even when empty, unlike the zone list.
                zonePathSubject.onNext(listZonePath)
            } else {
                zonePathVersionSubject.onNext(version)
            }
        } catch (e: Exception) {
            // malformed packets are logged and ignored
            Logger.error(e)
        }
    }

    override fun requestZonePathsGroups(inBuffer: ByteArray) {
        try {
            var offset = 0

            val countRecord = Utils.ByteaToInt(inBuffer, offset)
            offset += 4

            // Cleared first, so a rejected count leaves null rather than the groups from an
            // earlier packet.
            zonePathsGroupsId = null
            // The count must fit in the remaining bytes at 4 each. A 20-byte buffer allows at most
            // (20 - 4) / 4 = 4 records, and a negative count also fails.
            require(countRecord in 0..(inBuffer.size - offset) / 4) { "Invalid zone path groups count: $countRecord" }
            zonePathsGroupsId = IntArray(countRecord)

            for (i in 0 until countRecord) {
                zonePathsGroupsId?.set(i, Utils.ByteaToInt(inBuffer, offset))
                offset += 4
            }
        } catch (e: Exception) {
            // A failed require also lands here, so a bad count is only logged.
            Logger.error(e)
        }
    }

}
