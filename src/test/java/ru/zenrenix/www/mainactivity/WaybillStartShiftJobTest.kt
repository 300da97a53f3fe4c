package ru.zenrenix.www.mainactivity

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.zenrenix.www.core.data.network.waybill.WaybillDetailResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillItemResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillListResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillMedicalStateResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.data.network.waybill.WaybillResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillStateResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillTechStateResponse
import ru.zenrenix.www.core.data.repository.WaybillRepository
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillMedicalState

/**
 * Starting a shift with a waybill: asking for the waybills sends the list request, and only the
 * open waybills of the server's answer are offered.
 */
class WaybillStartShiftJobTest {

    private val time = LocalDateTime.of(2024, 5, 1, 8, 0)

    private inner class Server : WaybillNetwork {
        val list = PublishSubject.create<WaybillListResponse>()
        var listRequests = 0

        override var currentWaybillId: Int? = null
        override fun observeWaybill(): Observable<WaybillResponse> = Observable.never()
        override fun observeWaybillDetail(): Observable<WaybillDetailResponse> = Observable.never()
        override fun observeWaybillList(): Observable<WaybillListResponse> = list

        override fun sendGetWaybillList() {
            listRequests++
            list.onNext(
                WaybillListResponse(
                    time,
                    listOf(item(1, "WB-1", WaybillStateResponse.OPEN), item(2, "WB-2", WaybillStateResponse.CLOSED))
                )
            )
        }

        override fun sendGetWaybill() = Unit
        override fun sendGetWaybillHistory(waybillDate: LocalDateTime, isHistory: Boolean) = Unit
        override fun receiveWaybill(inBuffer: ByteArray, size: Int) = Unit
        override fun receiveWaybillDetail(inBuffer: ByteArray) = Unit
        override fun receiveWaybillList(inBuffer: ByteArray) = Unit
    }

    private fun item(id: Int, name: String, state: WaybillStateResponse) = WaybillItemResponse(
        id, name, time, time.plusHours(12), state, 0, "", "", "", "",
        WaybillMedicalStateResponse.SUCCESS, "fit", WaybillTechStateResponse.SUCCESS, ""
    )

    @Test
    fun openWaybillsAreOfferedForTheShift() {
        val server = Server()
        val repository = WaybillRepository(server)

        val observer = repository.observeWaybillsForStartShift().test()
        repository.sendGetWaybillsForStartShift()
        val waybills = observer.values().single()

        assertEquals(1, server.listRequests)
        assertEquals(listOf(1), waybills.map { it.id })
        assertEquals("WB-1", waybills[0].number)
        assertEquals(WaybillMedicalState.SUCCESS, waybills[0].medicalState)
    }
}
