/*
 * Sets out what the main screen's presenter can ask of its domain layer. It can observe state
 * through Interactor<MainActivityState>, start observations and send commands. The Completable
 * observe methods carry no values, so the presenter subscribes to them only for their effects and
 * reads their results from the state. The Observable methods hand over events the presenter reacts
 * to directly: notifications, account exit, waybills and new parking orders. The presenter calls
 * clearAutoStartShift before it sends the automatic start, so the two calls go in that order.
 */
package ru.zenrenix.www.mainactivity.domain

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.usecase.waybill.Waybill
import ru.zenrenix.www.core.presentation.notification.Notification

interface MainActivityInteractor : Interactor<MainActivityState> {

    fun observeNotification(): Observable<Notification>

    fun observeIsNetworkConnected(): Completable

    fun observeHasLocationCoordinates(): Completable

    fun observeBlockInfo(): Completable

    fun observeAuthorizationInfo(): Completable

    fun observeShiftInfo(): Completable

    fun observeShowShiftList(): Completable

    fun observeStartShiftResult(): Completable

    fun observePhotoInspectionInfo(): Completable

    fun observeCurrentOrder(): Completable

    fun observeCombineOrderPartsTerminated(): Completable

    fun observeMyQueueOrders(): Completable

    fun observeAuctionOrder(): Completable

    fun observeAuctionOrderSendConfirm(): Completable

    fun observeOrderSettings(): Completable

    fun observeConnectSettingsChanged(): Completable

    fun observeAvailableCarsInfo(): Completable

    fun observeCarAttributes(): Completable

    fun observePollInfo(): Completable

    fun observeTaximeterInfo(): Completable

    fun observeUseAvailableCar(): Completable

    fun observeIsDeepLinkMode(): Completable

    fun observeCrewGroupSettings(): Completable

    fun observeWayBillsForStartShift(): Observable<List<Waybill>>

    fun clearAutoStartShift()

    fun observeOnExitAccount(): Observable<Boolean>

    fun onExitAccount()

    fun onRestartApplication()

    /**
     * A null waybill starts the shift without one; the presenter passes null both for the plain
     * start button and for the automatic start without waybills.
     */
    fun sendStartShift(waybill: Waybill?)

    /**
     * Takes the same map shape that observeNewParkingOrders emits, and the presenter forwards that
     * map here unchanged.
     */
    fun requestOrders(parkOrders: Map<Int, Set<Int>>)

    fun observeNewParkingOrders(): Observable<Pair<String, Map<Int, Set<Int>>>>
}
