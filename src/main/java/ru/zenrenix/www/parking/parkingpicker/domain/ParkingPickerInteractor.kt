/*
 * Picker domain contract; observeParkings starts loading and returns the subscription for the
 * caller to dispose.
 */
package ru.zenrenix.www.parking.parkingpicker.domain

import io.reactivex.disposables.Disposable
import ru.zenrenix.www.core.domain.Interactor

interface ParkingPickerInteractor : Interactor<ParkingPickerState> {

    fun observeParkings(): Disposable
}
