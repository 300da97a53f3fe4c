/*
 * Declares the waybills contract: a mutable, nullable current waybill id, streams for the current
 * waybill, its detail, the list and the current car, three send requests, and three hooks fed raw
 * packets, one of them with an explicit size.
 */
package ru.zenrenix.www.core.data.network.waybill

import io.reactivex.Observable
import java.time.LocalDateTime
import ru.zenrenix.www.core.data.network.driverinfo.CarInfoResponse

interface WaybillNetwork {

    var currentWaybillId: Int?

    fun observeWaybill(): Observable<WaybillResponse>

    fun observeWaybillDetail(): Observable<WaybillDetailResponse>

    fun observeWaybillList(): Observable<WaybillListResponse>

    /** The driver's current car (UNI_EXTRA_CREW_INFO), its id and description: a shift's waybill is for it. */
    fun observeCurrentCar(): Observable<Pair<Int, CarInfoResponse>>

    fun sendGetWaybill()

    fun sendGetWaybillList()

    fun sendGetWaybillHistory(waybillDate: LocalDateTime, isHistory: Boolean)

    fun receiveWaybill(inBuffer: ByteArray, size: Int)

    fun receiveWaybillDetail(inBuffer: ByteArray)

    fun receiveWaybillList(inBuffer: ByteArray)
}
