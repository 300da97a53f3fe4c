/*
 * start merges two triggers: each new fix, which is first saved to the database on the io
 * scheduler, and each connected report. On every trigger, sendStored drops points older than an
 * hour. When connected, it then sends the current user's stored points one by one and deletes each
 * once it is sent. The returned Disposable stops all of it.
 */
package ru.zenrenix.www.location.controller

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.location.LocationDao
import ru.zenrenix.www.core.data.database.entity.location.LocationEntity
import ru.zenrenix.www.core.data.location.GeoLocation
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.network.AppNetwork
import ru.zenrenix.www.core.data.network.location.LocationNetwork
import ru.zenrenix.www.core.data.network.location.LocationRequest
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.domain.LogUtils

/**
 * Сохраняет каждую новую геолокацию в базу и отправляет накопленные точки на сервер,
 * как только есть связь. Отправленные точки удаляются, неотправленные ждут следующего подключения.
 */
class LocationSender @Inject constructor(
    private val userSource: UserSource,
    private val locationSource: LocationSource,
    private val network: AppNetwork,
    private val locationNetwork: LocationNetwork,
    private val locationDao: LocationDao,
    private val appPreference: AppPreference
) {

    fun start(): Disposable {
        return Observable.merge(
            locationSource.observeLocation()
                .observeOn(Schedulers.io())
                .doOnNext { save(it) }
                .map { Unit },
            network.observeIsNetworkConnected()
                .filter { it }
                .map { Unit }
        )
            .observeOn(Schedulers.io())
            .subscribe({ sendStored() }, LogUtils::error)
    }

    private fun save(location: GeoLocation) {
        locationDao.insert(
            LocationEntity(
                userId = userSource.user.id,
                provider = location.provider,
                latitude = location.latitude,
                longitude = location.longitude,
                time = location.time,
                speed = location.speed,
                bearing = location.bearing,
                satellites = location.satellites.size
            )
        )
    }

    @Synchronized
    private fun sendStored() {
        // Runs even while offline, so points older than an hour are dropped without a connection.
        locationDao.deleteOlderThan(System.currentTimeMillis() - STORE_TIME_MS)
        if (!network.isNetworkConnected) return

        // Only the current user's points are sent; other users' points stay until the hour-old
        // cleanup removes them.
        for (location in locationDao.getLocations(userSource.user.id)) {
            // The first failed send stops the loop, keeping that point and all the later ones for
            // the next trigger.
            if (!locationNetwork.sendLocation(location.toLocationRequest())) return
            locationDao.delete(location)
        }
    }

    /**
     * Time becomes whole seconds since the epoch as an Int. Speed is multiplied by 3.6, so 10
     * becomes 36. Bearing is truncated, so 359.7 becomes 359.
     */
    private fun LocationEntity.toLocationRequest() = LocationRequest(
        latitude = latitude,
        longitude = longitude,
        time = TimeUnit.MILLISECONDS.toSeconds(time).toInt(),
        speed = speed * 3.6F,
        bearing = bearing.toInt(),
        satellites = satellites
    )

    private companion object {
        // One hour, which is 3 600 000 ms.
        val STORE_TIME_MS = TimeUnit.HOURS.toMillis(1)
    }
}
