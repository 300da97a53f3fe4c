/*
 * Data source for the main screen. It reads two settings synchronously, offers streams of server
 * and app data, and sends shift, order and account commands. Streams whose value can be absent are
 * wrapped in Optional, because RxJava 2 streams cannot emit null. An empty Optional therefore
 * stands for "no value right now", for example no current order or no pending start-shift result.
 */
package ru.zenrenix.www.mainactivity.domain

import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.core.presentation.notification.Notification
import ru.zenrenix.www.order.core.domain.OrderSettings

interface MainActivityRepository {

    fun useAutoStartShift(): Boolean

    fun useAuthBeforeStart(): Boolean

    fun observeNotification(): Observable<Notification>

    fun observeShowShiftList(): Observable<Boolean>

    fun observeStartShiftResult(): Observable<Optional<MainActivityStartShiftResult>>

    /**
     * Clears the pending start-shift result, so observeStartShiftResult can move back to an empty
     * Optional.
     */
    fun resetStartShiftResult()

    fun observeCurrentOrder(): Observable<Optional<MainActivityOrder>>

    fun observeCombineOrderPartsTerminated(): Observable<Optional<Boolean>>

    fun observeMyQueueOrders(): Observable<List<MainActivityOrder>>

    fun observeAuctionOrder(): Observable<Optional<MainActivityAuctionOrder>>

    fun observeAuctionOrderSendConfirm(): Observable<Boolean>

    fun observeOrderSettings(): Observable<Optional<OrderSettings>>

    fun observeConnectSettingsChanged(): Observable<Boolean>

    fun observeAvailableCarsInfo(): Observable<Optional<MainActivityAvailableCarsInfo>>

    fun observeCarAttributes(): Observable<Optional<MainActivityCarAttributesInfo>>

    fun observePollInfo(): Observable<Optional<MainActivityPollInfo>>

    fun observeTaximeterInfo(): Observable<Optional<MainActivityTaximeterInfo>>

    fun observeUseAvailableCar(): Observable<Boolean>

    fun observeIsDeepLinkMode(): Observable<Optional<Boolean>>

    fun resetTMDriverGuid()

    fun observeOnExitAccount(): Observable<Boolean>

    fun stopNetwork()

    fun resetAuth()

    /**
     * Starts the shift without a waybill; startShiftWithWaybill below is the path that carries a
     * waybill and car id.
     */
    fun sendStartShift()

    fun startShiftWithWaybill(waybillId: Int, carId: Int)

    fun sendFinishShift()

    /**
     * Keys and values follow the map from observeNewParkingOrders: a parking id maps to the order
     * ids in it.
     */
    fun requestOrders(parkOrders: Map<Int, Set<Int>>)

    /**
     * The notice text and the new order ids by parking id, each time a parking list brings orders
     * that the last one did not have.
     */
    fun observeNewParkingOrders(): Observable<Pair<String, Map<Int, Set<Int>>>>
}
