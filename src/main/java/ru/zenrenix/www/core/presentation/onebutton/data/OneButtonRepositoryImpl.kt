/*
 * Turns one-button shift requests into calls on the shift network. For a waybill start, it first
 * records the waybill id on the waybill network and the car id on the app network.
 */
package ru.zenrenix.www.core.presentation.onebutton.data

import javax.inject.Inject
import ru.zenrenix.www.core.data.network.AppNetwork
import ru.zenrenix.www.core.data.network.shift.ShiftNetwork
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.presentation.onebutton.domain.OneButtonRepository

class OneButtonRepositoryImpl @Inject constructor(
    private val shiftNetwork: ShiftNetwork,
    private val waybillNetwork: WaybillNetwork,
    private val appNetwork: AppNetwork
) : OneButtonRepository {

    override fun startShift() {
        shiftNetwork.sendStartShift()
    }

    /**
     * The shift starts on the waybill's car, and the waybill is kept as the current one.
     */
    override fun startShiftWithWaybill(wayBillId: Int, waybillCarId: Int) {
        // Both ids are stored before the send. Anything that reads them while the request goes out
        // therefore sees the new waybill and car.
        waybillNetwork.currentWaybillId = wayBillId
        appNetwork.currentCarId = waybillCarId
        shiftNetwork.sendStartShiftWithWaybill(wayBillId, waybillCarId)
    }

    override fun resetStartShift() {
        shiftNetwork.resetStartShiftResult()
    }
}
