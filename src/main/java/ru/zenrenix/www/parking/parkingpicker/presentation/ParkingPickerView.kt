/*
 * Picker view contract; finishing with a result is delivered once and not replayed afterwards.
 */
package ru.zenrenix.www.parking.parkingpicker.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.parking.parkingpicker.domain.ParkingPickerState

interface ParkingPickerView : BaseView<ParkingPickerState> {

    @OneExecution
    fun finishWithResult(parkingId: Long, parkingName: String)
}
