/*
 * Tests WaybillListModel over a real WaybillRepository whose network is QuickServer, and records
 * the waybill ids the model hands to its WaybillListRepository. QuickServer pushes the list
 * through a PublishSubject from inside sendGetWaybillList, before that call returns. The list
 * reaches the model only if it subscribed to observeWaybillList before asking, because a
 * PublishSubject drops items sent before a subscriber exists. The second test swaps the
 * computation scheduler for a TestScheduler, so any timer the model runs there moves only when the
 * test moves the clock. Its finally block restores the scheduler for later tests.
 */
package ru.zenrenix.www.waybill

import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.zenrenix.www.core.data.network.driverinfo.CarInfoResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillDetailResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillItemResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillListResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillMedicalStateResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.data.network.waybill.WaybillResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillStateResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillTechStateResponse
import ru.zenrenix.www.core.data.repository.WaybillRepository
import ru.zenrenix.www.waybill.waybilllist.domain.WaybillListModel
import ru.zenrenix.www.waybill.waybilllist.domain.WaybillListRepository
import ru.zenrenix.www.messages.MessagesTestKit

/**
 * The waybill list of a shift start listens before it asks: a server that answers at once still
 * fills the list, and it keeps following the server's list however long that stays the same.
 */
class WaybillListQuickAnswerTest {

    /**
     * One fixed moment serves as the list's date and each item's start, and each item ends 12
     * hours later.
     */
    private val time = LocalDateTime.of(2024, 5, 1, 8, 0)

    /** Answers the list request before the request call returns, as a local server may. */
    private inner class QuickServer : WaybillNetwork {
        // This subject keeps nothing, so a list sent while no one subscribes is lost.
        val list = PublishSubject.create<WaybillListResponse>()

        override var currentWaybillId: Int? = null
        override fun observeWaybill(): Observable<WaybillResponse> = Observable.never()
        override fun observeWaybillDetail(): Observable<WaybillDetailResponse> = Observable.never()
        // hide() gives the model a plain Observable it cannot cast back to the subject.
        override fun observeWaybillList(): Observable<WaybillListResponse> = list.hide()
        // The current car is always 31. The test records only the waybill id passed to
        // setCurrentWaybill.
        override fun observeCurrentCar(): Observable<Pair<Int, CarInfoResponse>> = Observable.just(31 to CarInfoResponse())
        // The list is emitted on the calling thread, synchronously, inside the request itself.
        override fun sendGetWaybillList() = list.onNext(WaybillListResponse(time, listOf(
            WaybillItemResponse(71, "WB-0071", time, time.plusHours(12), WaybillStateResponse.OPEN, 0, "", "", "", "",
                WaybillMedicalStateResponse.SUCCESS, "", WaybillTechStateResponse.SUCCESS, "")
        )))
        // The remaining requests and receivers do nothing, and observeWaybill and
        // observeWaybillDetail never emit.
        override fun sendGetWaybill() = Unit
        override fun sendGetWaybillHistory(waybillDate: LocalDateTime, isHistory: Boolean) = Unit
        override fun receiveWaybill(inBuffer: ByteArray, size: Int) = Unit
        override fun receiveWaybillDetail(inBuffer: ByteArray) = Unit
        override fun receiveWaybillList(inBuffer: ByteArray) = Unit
    }

    @Test
    fun quickAnswerFillsTheList() {
        MessagesTestKit.install()
        val chosen = mutableListOf<Int>()
        val model = WaybillListModel(MessagesTestKit, WaybillRepository(QuickServer()), object : WaybillListRepository {
            override fun setCurrentWaybill(waybillId: Int, carId: Int) {
                chosen += waybillId
            }
        })

        model.observeWaybillList().subscribe()

        // The state is read straight after subscribing, with no scheduler run, so the list must
        // already be filled synchronously.
        assertEquals(listOf("WB-0071"), model.state.waybillList.map { it.number })
        model.setCurrentWaybill(model.state.waybillList.single())
        // Choosing the single listed item passes its server id 71 on to the repository.
        assertEquals(listOf(71), chosen)
    }

    @Test
    fun aListChangedAfterAQuietSpellIsShown() {
        MessagesTestKit.install()
        val clock = TestScheduler()
        // Every later Schedulers.computation() call gets this virtual clock until the handler is
        // reset.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val server = QuickServer()
            val model = WaybillListModel(MessagesTestKit, WaybillRepository(server), object : WaybillListRepository {
                override fun setCurrentWaybill(waybillId: Int, carId: Int) = Unit
            })
            // The empty error callback keeps a stream error from reaching RxJavaPlugins' global
            // handler. The assert below then reports the failure.
            model.observeWaybillList().subscribe({}, {})

            // Twenty virtual seconds pass with no new list, so any quiet-period timer on the
            // computation scheduler has run.
            clock.advanceTimeBy(20, TimeUnit.SECONDS)   // the driver looks at the list a while; then the dispatcher opens another waybill
            server.list.onNext(WaybillListResponse(time, listOf(
                WaybillItemResponse(72, "WB-0072", time, time.plusHours(12), WaybillStateResponse.OPEN, 0, "", "", "", "",
                    WaybillMedicalStateResponse.SUCCESS, "", WaybillTechStateResponse.SUCCESS, "")
            )))

            // The state is read with no further clock advance, so the new list must be applied as
            // soon as it arrives.
            assertEquals(listOf("WB-0072"), model.state.waybillList.map { it.number })
        } finally {
            // Without this reset, later tests in the same JVM would keep the frozen virtual clock.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }
}
