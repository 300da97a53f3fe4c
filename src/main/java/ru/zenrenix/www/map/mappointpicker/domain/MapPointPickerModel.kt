/*
 * Keeps the picker state, starting from the injected point, and wraps repository calls so their
 * progress lands in that state as loading flags, the found point and search results. For the two
 * lookups the state changes only once the caller subscribes; setMapPoint applies at once.
 */
package ru.zenrenix.www.map.mappointpicker.domain

import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.map.mappointpicker.data.MapPointPickerRepository
import ru.zenrenix.www.map.mappointpicker.presentation.PickerMapPoint

class MapPointPickerModel @Inject constructor(
    schedulers: RxSchedulers,
    @PickerMapPoint mapPoint: MapPoint,
    private val repository: MapPointPickerRepository
) : BaseModel<MapPointPickerState>(MapPointPickerState(mapPoint), schedulers), MapPointPickerInteractor {

    override fun setMapPoint(mapPoint: MapPoint) {
        updateState { copy(mapPoint = mapPoint, addresses = emptyList()) }
    }

    /**
     * On subscribe the point jumps to the requested coordinates with an empty address, so a failed
     * lookup leaves those coordinates without an address and Done stays disabled.
     */
    override fun findAddress(latitude: Double, longitude: Double): Single<MapPoint> =
        repository.findAddress(latitude, longitude)
            .doOnSubscribe { updateState { copy(mapPoint = MapPoint("", latitude, longitude), isLoading = true) } }
            .doOnSuccess { updateState { copy(mapPoint = it, isLoading = false) } }
            .doOnError { updateState { copy(isLoading = false) } }

    /**
     * The search is centered on the point held in state when this method is called, not when the
     * Single is subscribed.
     */
    override fun searchAddresses(query: String): Single<List<MapPoint>> =
        repository.getAddressesLike(state.mapPoint.latitude, state.mapPoint.longitude, query)
            .doOnSubscribe { updateState { copy(isLoading = true) } }
            .doOnSuccess { updateState { copy(addresses = it, isLoading = false) } }
            .doOnError { updateState { copy(isLoading = false) } }
}
