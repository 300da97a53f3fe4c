package ru.zenrenix.www.core.data.network.waybill

import io.reactivex.Observable
import java.time.LocalDateTime

interface WaybillNetwork {

    var currentWaybillId: Int?

    fun observeWaybill(): Observable<WaybillResponse>

    fun observeWaybillDetail(): Observable<WaybillDetailResponse>

    fun observeWaybillList(): Observable<WaybillListResponse>

    fun sendGetWaybill()

    fun sendGetWaybillList()

    fun sendGetWaybillHistory(waybillDate: LocalDateTime, isHistory: Boolean)

    fun receiveWaybill(inBuffer: ByteArray, size: Int)

    fun receiveWaybillDetail(inBuffer: ByteArray)

    fun receiveWaybillList(inBuffer: ByteArray)
}
