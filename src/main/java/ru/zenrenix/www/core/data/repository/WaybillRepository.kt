/*
 * Turns the server's waybill list into the waybills a shift can start with: only open ones are
 * kept, and each is filled in with the driver's current car. sendGetWaybillsForStartShift sends
 * the request, and the resulting list reaches callers through observeWaybillsForStartShift.
 */
package ru.zenrenix.www.core.data.repository

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.driverinfo.CarInfoResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillItemResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillMedicalStateResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.data.network.waybill.WaybillStateResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillTechStateResponse
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillMedicalState
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillState
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillTechState

class WaybillRepository @Inject constructor(
    private val waybillNetwork: WaybillNetwork
) {

    /**
     * The open waybills of the server's list, each for the driver's current car: a shift starts with one of them.
     */
    fun observeWaybillsForStartShift(): Observable<List<Waybill>> {
        // withLatestFrom pairs each list with the last car seen. A list that arrives before the
        // first car is dropped, and a new car alone does not emit the list again.
        return waybillNetwork.observeWaybillList()
            .withLatestFrom(waybillNetwork.observeCurrentCar()) { response, (carId, car) ->
                response.waybills
                    .filter { it.state == WaybillStateResponse.OPEN }
                    .map { it.toWaybill(carId, car) }
            }
    }

    /**
     * Only sends the request; the list comes back through observeWaybillList, which
     * observeWaybillsForStartShift reads.
     */
    fun sendGetWaybillsForStartShift() {
        waybillNetwork.sendGetWaybillList()
    }
}

/**
 * Builds the domain waybill from one response item. The name becomes the number, and the car
 * fields come from the current car rather than from the item. Each when has no else branch, so a
 * new response constant stops compilation until it is mapped.
 */
private fun WaybillItemResponse.toWaybill(carId: Int, car: CarInfoResponse) = Waybill(
    id = id,
    number = name,
    startTime = openTime,
    finishTime = closeTime,
    state = when (state) {
        WaybillStateResponse.OPEN -> WaybillState.OPEN
        WaybillStateResponse.CLOSED -> WaybillState.CLOSED
    },
    carId = carId,
    carMark = car.mark,
    carModel = car.model,
    carColorName = car.color,
    carGosNumber = car.number,
    medicalState = when (medicalState) {
        // Medical and technical check states map one to one onto the domain states of the same
        // name.
        WaybillMedicalStateResponse.NOT_PASSED -> WaybillMedicalState.NOT_PASSED
        WaybillMedicalStateResponse.SUCCESS -> WaybillMedicalState.SUCCESS
        WaybillMedicalStateResponse.FAILURE -> WaybillMedicalState.FAILURE
    },
    medicalComment = medicalInfo,
    techState = when (techState) {
        WaybillTechStateResponse.NOT_PASSED -> WaybillTechState.NOT_PASSED
        WaybillTechStateResponse.SUCCESS -> WaybillTechState.SUCCESS
        WaybillTechStateResponse.FAILURE -> WaybillTechState.FAILURE
    },
    techComment = techInfo
)
