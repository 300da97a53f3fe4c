/*
 * Supplies the parking list as a stream of id-and-name entries for the picker.
 */
package ru.zenrenix.www.parking.parkingpicker.data

import io.reactivex.Observable
import ru.zenrenix.www.parking.parkingpicker.domain.Parking

interface ParkingPickerRepository {

    fun observeParkings(): Observable<List<Parking>>
}
