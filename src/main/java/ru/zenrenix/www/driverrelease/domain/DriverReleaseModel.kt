/*
 * Holds the release form in a DriverReleaseState and drives the repository with it. The setters
 * replace state fields, and an address and a parking each clear the other. The two Completables
 * run the repository on the io scheduler and deliver on main.
 */
package ru.zenrenix.www.driverrelease.domain

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.driverrelease.data.DriverReleaseRepository

class DriverReleaseModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: DriverReleaseRepository
) : BaseModel<DriverReleaseState>(DriverReleaseState(), schedulers), DriverReleaseInteractor {

    /**
     * An empty releaseIds list makes parking release unavailable; any id makes it available.
     */
    init {
        repository.observeDriverReleaseSettings()
            .subscribe({ settings ->
                updateState { copy(isParkingReleaseAvailable = settings.releaseIds.isNotEmpty()) }
            }, { LogUtils.error(it) })
    }

    override fun onReleaseTimeChanged(releaseTime: Long) {
        updateState { copy(releaseTime = releaseTime) }
    }

    override fun setAddressRelease(address: String, latitude: Double, longitude: Double) {
        updateState { copy(address = address, latitude = latitude, longitude = longitude, parkingId = null, parkingName = null) }
    }

    override fun setParkingRelease(parkingId: Long, parkingName: String) {
        // A parking release therefore sends coordinates 0.0, 0.0.
        updateState { copy(parkingId = parkingId, parkingName = parkingName, address = null, latitude = 0.0, longitude = 0.0) }
    }

    /**
     * Coordinates are read when the method is called, not on subscribe. releaseTime is written
     * before the calculating flag clears, because doOnSuccess sits below doFinally.
     */
    override fun calculateReleaseTime(): Completable =
        repository.calculateReleaseTime(state.latitude, state.longitude)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe { updateState { copy(isReleaseTimeCalculating = true) } }
            .doFinally { updateState { copy(isReleaseTimeCalculating = false) } }
            .doOnSuccess { releaseTime -> updateState { copy(releaseTime = releaseTime) } }
            .ignoreElement()

    override fun sendDriverRelease(): Completable =
        state.let {
            // An address wins over a parking name, and a missing parking id goes out as 0.
            repository.sendDriverRelease(it.address ?: it.parkingName.orEmpty(), it.latitude, it.longitude, it.parkingId ?: 0L, it.releaseTime)
        }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
}
