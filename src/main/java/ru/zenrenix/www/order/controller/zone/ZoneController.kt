/*
 * Keeps the local zone and zone path tables in step with the server once the controller is
 * created. Two streams compare each announced version with the stored one and ask the server to
 * resend the data when they differ. Two other streams map the resent lists to entities and hand
 * them to the DAOs. All four subscriptions go to disposeOnDestroy, their work is observed on the
 * IO scheduler, and an error is logged and ends only the subscription that raised it.
 */
package ru.zenrenix.www.order.controller.zone

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.zenrenix.www.core.data.database.dao.zones.ZoneDao
import ru.zenrenix.www.core.data.database.dao.zones.ZonePathDao
import ru.zenrenix.www.core.data.database.entity.zones.ZoneEntity
import ru.zenrenix.www.core.data.database.entity.zones.ZonePathEntity
import ru.zenrenix.www.core.data.network.zone.LatLng
import ru.zenrenix.www.core.data.network.zone.ZoneNetwork
import ru.zenrenix.www.core.data.network.zone.ZoneResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

class ZoneController @Inject constructor(
    private val zoneDao: ZoneDao,
    private val zonePathDao: ZonePathDao,
    private val zoneNetwork: ZoneNetwork
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            zoneNetwork.getOrderZonesVersion()
                .observeOn(Schedulers.io())
                .doOnNext { version ->
                    val oldVersion = zoneDao.getZonesVersion()
                    // A null version also forces a new request, so zones are fetched again
                    // whenever the server sends no version.
                    if (version == null || version != oldVersion) {
                        zoneNetwork.sendZonesRequest()
                    }
                }
                .subscribeBy(onError = { error -> LogUtils.error(error) }),

            zoneNetwork.getOrderZonePathVersion()
                .observeOn(Schedulers.io())
                .doOnNext { version ->
                    val oldVersion = zonePathDao.getZonesVersion()
                    if (version == null || version != oldVersion) {
                        zoneNetwork.sendZonePathsRequest()
                    }
                }
                .subscribeBy(onError = { error -> LogUtils.error(error) }),

            zoneNetwork.getOrderZones()
                .observeOn(Schedulers.io())
                .map { zones ->
                    zones.mapNotNull { it }.map {
                        // Null entries are dropped, and the border point list is flattened into
                        // the stored string form.
                        ZoneEntity(
                            it.id, it.name, it.inCost, it.outCost, it.stopCost,
                            it.cityId, it.serializedCoordinates.toSerializedCoordinates(), it.version
                        )
                    }
                }.doOnNext { zones ->
                    zoneDao.updateCurrentZones(zones)
                }
                .subscribeBy(onError = { error -> LogUtils.error(error) }),

            zoneNetwork.getOrderZonesPaths()
                .observeOn(Schedulers.io())
                .map { paths ->
                    paths.mapNotNull { it }.map {
                        ZonePathEntity(
                            it.id, it.fromZone, it.toZone, it.cost, it.groupId, it.version
                        )
                    }
                }.doOnNext { paths ->
                    zonePathDao.updateCurrentZonePaths(paths)
                }
                .subscribeBy(onError = { error -> LogUtils.error(error) })
        )
    }
}

/**
 * The zone border as stored in ZoneEntity: "latitude,longitude" points joined by ';'.
 */
internal fun List<LatLng>.toSerializedCoordinates(): String =
    joinToString(";") { "${it.latitude},${it.longitude}" }

/**
 * Reverses toSerializedCoordinates: "1.5,2.5;3.0,4.0" yields two points, and empty pieces are
 * skipped, so an empty string gives an empty list.
 */
fun ZoneEntity.toZoneResponse() = ZoneResponse(
    id, name, inCost, outCost, stopCost, cityId,
    serializedCoordinates.split(';').filter { it.isNotEmpty() }.map { point ->
        val (latitude, longitude) = point.split(',')
        // A piece without a comma fails the destructuring, and a non-numeric part makes toFloat
        // throw.
        LatLng(latitude.toFloat(), longitude.toFloat())
    },
    version
)
