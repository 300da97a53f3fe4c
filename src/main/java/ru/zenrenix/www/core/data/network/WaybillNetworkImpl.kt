/*
 * Decodes server replies about waybills from raw byte buffers, publishes them as Rx streams, and
 * forwards waybill requests to the shared Network object. Send methods only trigger requests. The
 * replies arrive later through the receive methods, which read fixed offsets and length-prefixed
 * strings and push the result into a subject. The single-waybill and detail subjects keep their
 * latest value for new subscribers, while the list subject only reaches current ones.
 * sendGetWaybill depends on state left by receiveWaybill, because it re-requests the id of the
 * last waybill received.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.time.LocalDateTime

import javax.inject.Inject

import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.driverinfo.CarInfoResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillDetailResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillItemResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillListResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillMedicalStateResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.data.network.waybill.WaybillResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillStateResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillTechStateResponse
import ru.zenrenix.www.core.presentation.extensions.epochSecondToLocalDateTime
import ru.zenrenix.www.core.presentation.extensions.toEpochSecond
import ru.zenrenix.www.utils.Utils

class WaybillNetworkImpl @Inject constructor(
    private val network: Network
) : WaybillNetwork {

    override var currentWaybillId: Int? = null

    /**
     * Replays the latest waybill to each new subscriber, and its current value is also where
     * sendGetWaybill takes the id to re-request.
     */
    private val waybillSubject: BehaviorSubject<WaybillResponse> = BehaviorSubject.create()
    private val waybillDetailSubject: BehaviorSubject<WaybillDetailResponse> = BehaviorSubject.create()
    /**
     * Unlike the behavior subjects, a list emitted before anyone subscribes is not replayed to
     * later subscribers.
     */
    private val waybillListSubject: PublishSubject<WaybillListResponse> = PublishSubject.create()

    override fun observeWaybill(): Observable<WaybillResponse> = waybillSubject

    override fun observeWaybillDetail(): Observable<WaybillDetailResponse> = waybillDetailSubject

    /**
     * hide() hands out a plain Observable, so callers cannot cast it back and push lists into the
     * subject.
     */
    override fun observeWaybillList(): Observable<WaybillListResponse> = waybillListSubject.hide()

    /**
     * combineLatest stays silent until both the car id and the car info have emitted at least
     * once, then pairs the newest of each whenever either one changes.
     */
    override fun observeCurrentCar(): Observable<Pair<Int, CarInfoResponse>> = network.driverInfoNetwork.run {
        Observable.combineLatest(observeCarId(), observeCarInfo()) { carId, car -> carId to car }
    }

    /**
     * Before the first receiveWaybill call the subject holds no value, so no request is sent.
     */
    override fun sendGetWaybill() {
        waybillSubject.getValue()?.let {
            network.sendGetWayBill(it.id)
        }
    }

    override fun sendGetWaybillList() {
        // Passes the fixed arguments 0 and true instead of a caller-chosen date, unlike
        // sendGetWaybillHistory.
        network.sendGetWayBillList(0, true)
    }

    override fun sendGetWaybillHistory(waybillDate: LocalDateTime, isHistory: Boolean) {
        // The date goes out as epoch seconds narrowed to Int, the same unit that
        // receiveWaybillList converts back into a LocalDateTime.
        network.sendGetWayBillList(waybillDate.toEpochSecond().toInt(), isHistory)
    }

    /**
     * Layout: id at bytes 0-3 and state at 4-7. size decides whether the optional pair after them
     * is read, so an 8-byte reply stops after the state.
     */
    override fun receiveWaybill(inBuffer: ByteArray, size: Int) {
        var startOffset = 0

        val id = Utils.ByteaToInt(inBuffer, 0)
        val waybillState = Utils.ByteaToInt(inBuffer, 4)

        startOffset += 8

        // the two trailing values are read but not used on the client
        if (startOffset < size) {
            Utils.ByteaToInt(inBuffer, startOffset)
            Utils.ByteaToInt(inBuffer, startOffset + 4)
        }

        waybillSubject.onNext(WaybillResponse(id, waybillState))
    }

    /**
     * Fixed layout: id at 0, number at 4, a one-byte flag at 8 where only 1 means visible, and a
     * 4-byte length at 9. The driver text starts at 13, so a length of 5 makes bytes 13 to 17 the
     * text.
     */
    override fun receiveWaybillDetail(inBuffer: ByteArray) {
        val id = Utils.ByteaToInt(inBuffer, 0)
        val number = Utils.ByteaToInt(inBuffer, 4)
        val isOrderMedicVisible = inBuffer[8].toInt() == 1

        var startOffset = 9

        val driverInfoLength = Utils.ByteaToInt(inBuffer, startOffset)

        startOffset += 4

        val driverInfoString = Utils.ByteaToString(inBuffer, startOffset, driverInfoLength, network.charsetName)

        waybillDetailSubject.onNext(WaybillDetailResponse(
            id = id,
            number = number,
            isOrderMedicVisible = isOrderMedicVisible,
            driverInfo = driverInfoString.trim()
        ))
    }

    /**
     * An 8-byte header holds the list date and the record count, and the records follow back to
     * back. Each record's offset therefore depends on every length read before it.
     */
    override fun receiveWaybillList(inBuffer: ByteArray) {
        var startOffset = 0

        val date = Utils.ByteaToInt(inBuffer, 0)
        val waybillCount = Utils.ByteaToInt(inBuffer, 4)

        startOffset += 8

        val waybillsResponse = mutableListOf<WaybillItemResponse>()

        // Each record holds 14 four-byte integers plus seven strings, each preceded by its byte
        // length. A record with all strings empty takes 56 bytes, and one with only a 10-byte name
        // takes 66.
        for (index in 0 until waybillCount) {
            val id = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val nameLength = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val nameString = Utils.ByteaToString(inBuffer, startOffset, nameLength, network.charsetName)

            startOffset += nameLength

            val openTime = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val closeTime = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val stateValue = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val reportId = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val fuelConsumptionLength = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val fuelConsumptionString = Utils.ByteaToString(inBuffer, startOffset, fuelConsumptionLength, network.charsetName)

            startOffset += fuelConsumptionLength

            val routeLengthLength = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val routeLengthString = Utils.ByteaToString(inBuffer, startOffset, routeLengthLength, network.charsetName)

            startOffset += routeLengthLength

            val runLength = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val runString = Utils.ByteaToString(inBuffer, startOffset, runLength, network.charsetName)

            startOffset += runLength

            val stopLength = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val stopString = Utils.ByteaToString(inBuffer, startOffset, stopLength, network.charsetName)

            startOffset += stopLength

            val medicalStateValue = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val medicalInfoLength = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val medicalInfoString = Utils.ByteaToString(inBuffer, startOffset, medicalInfoLength, network.charsetName)

            startOffset += medicalInfoLength

            val techStateValue = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val techInfoLength = Utils.ByteaToInt(inBuffer, startOffset)

            startOffset += 4

            val techInfoString = Utils.ByteaToString(inBuffer, startOffset, techInfoLength, network.charsetName)

            startOffset += techInfoLength

            // Records with an id of 0 or below are still read in full, which keeps the offset
            // aligned for the next record, but they are left out of the list.
            if (id > 0) {
                waybillsResponse.add(WaybillItemResponse(
                    id = id,
                    name = nameString.trim(),
                    openTime = openTime.toLong().epochSecondToLocalDateTime(),
                    closeTime = closeTime.toLong().epochSecondToLocalDateTime(),
                    state = when (stateValue) {
                        // Any state other than 0 is treated as closed, so 1 and unknown codes give
                        // the same result.
                        0 -> WaybillStateResponse.OPEN
                        1 -> WaybillStateResponse.CLOSED
                        else -> WaybillStateResponse.CLOSED
                    },
                    reportId = reportId,
                    fuelConsumption = fuelConsumptionString.trim(),
                    routeLength = routeLengthString.trim(),
                    run = runString.trim(),
                    stop = stopString.trim(),
                    medicalState = when (medicalStateValue) {
                        // Unknown medical codes fall back to NOT_PASSED, the same as 0.
                        0 -> WaybillMedicalStateResponse.NOT_PASSED
                        1 -> WaybillMedicalStateResponse.SUCCESS
                        2 -> WaybillMedicalStateResponse.FAILURE
                        else -> WaybillMedicalStateResponse.NOT_PASSED
                    },
                    medicalInfo = medicalInfoString.trim(),
                    techState = when (techStateValue) {
                        // Uses the same mapping as the medical state: codes outside 0 to 2 count
                        // as NOT_PASSED.
                        0 -> WaybillTechStateResponse.NOT_PASSED
                        1 -> WaybillTechStateResponse.SUCCESS
                        2 -> WaybillTechStateResponse.FAILURE
                        else -> WaybillTechStateResponse.NOT_PASSED
                    },
                    techInfo = techInfoString.trim()
                ))
            }
        }

        // The list is empty when the count was 0 or every record was skipped, and it is still
        // published with the header date.
        val waybillListResponse = WaybillListResponse(date.toLong().epochSecondToLocalDateTime(), waybillsResponse)

        waybillListSubject.onNext(waybillListResponse)
    }

}
