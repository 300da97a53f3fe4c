/*
 * Turns the network's parking name list into picker Parking values, keeping only id and name.
 */
package ru.zenrenix.www.parking.parkingpicker.data

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.parking.ParkingNetwork
import ru.zenrenix.www.parking.parkingpicker.domain.Parking

class ParkingPickerRepositoryImpl @Inject constructor(
    private val parkingNetwork: ParkingNetwork
) : ParkingPickerRepository {

    /**
     * Each network emission is mapped whole, so the picker always gets the full latest list, not
     * changes.
     */
    override fun observeParkings(): Observable<List<Parking>> =
        parkingNetwork.observeParkingNameList()
            .map { parkings -> parkings.map { Parking(it.id, it.name) } }
}
