package ru.zenrenix.www.core.data.repository

import io.reactivex.Observable
import javax.inject.Inject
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
     * The open waybills of the server's list: a shift starts with one of them.
     */
    fun observeWaybillsForStartShift(): Observable<List<Waybill>> {
        return waybillNetwork.observeWaybillList()
            .map { response ->
                response.waybills
                    .filter { it.state == WaybillStateResponse.OPEN }
                    .map { it.toWaybill() }
            }
    }

    fun sendGetWaybillsForStartShift() {
        waybillNetwork.sendGetWaybillList()
    }
}

private fun WaybillItemResponse.toWaybill() = Waybill(
    id = id,
    number = name,
    startTime = openTime,
    finishTime = closeTime,
    state = when (state) {
        WaybillStateResponse.OPEN -> WaybillState.OPEN
        WaybillStateResponse.CLOSED -> WaybillState.CLOSED
    },
    // the list's packet carries no car
    carId = 0,
    carMark = "",
    carModel = "",
    carColorName = "",
    carGosNumber = "",
    medicalState = when (medicalState) {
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
