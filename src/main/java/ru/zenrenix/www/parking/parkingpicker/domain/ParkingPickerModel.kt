/*
 * Holds the picker state, seeded with the preselected parking id, and fills its list from the
 * repository.
 */
package ru.zenrenix.www.parking.parkingpicker.domain

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.parking.parkingpicker.data.ParkingPickerRepository

class ParkingPickerModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: ParkingPickerRepository,
    parkingId: Long?
) : BaseModel<ParkingPickerState>(ParkingPickerState(selectedParkingId = parkingId), schedulers),
    ParkingPickerInteractor {

    /**
     * Subscribes on io and replaces the whole list on each emission; errors are only printed, so a
     * failed load leaves the list as it was.
     */
    override fun observeParkings(): Disposable =
        repository.observeParkings()
            .subscribeOn(schedulers.io())
            .subscribe({ parkings -> updateState { copy(parkings = parkings) } }, { it.printStackTrace() })
}
