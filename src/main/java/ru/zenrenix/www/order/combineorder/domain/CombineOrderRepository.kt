/*
 * Declares the data contract for combined orders. It offers reactive streams of order, crew,
 * settings and location state, plain getters for settings and the current time, order actions that
 * return Completable, and no-result calls that start or stop order feeds. Streams that may find no
 * order emit an Optional, so an empty Optional marks the absence.
 */
package ru.zenrenix.www.order.combineorder.domain

import android.net.Uri

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.Optional

import ru.zenrenix.www.core.data.location.GeoLocation
import ru.zenrenix.www.core.domain.locale.LocaleSettings
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.OrderTariffScriptButton

interface CombineOrderRepository {

    fun observeIsCurrentOrderExist(): Observable<Boolean>

    fun observeCurrentOrder(): Observable<Optional<CombineOrder>>
    /**
     * Each order is looked up by its id and its category together, and an empty Optional signals
     * that no such order was found.
     */
    fun observeCombineOrder(orderId: Int, orderCategory: OrderCategory): Observable<Optional<CombineOrder>>
    fun observeDelayedAcceptOrder(orderId: Int, orderCategory: OrderCategory): Observable<Optional<CombineOrderDelayedAccept>>
    fun observeOrdersInQueueCount(): Observable<Int>
    fun observeCrewState(): Observable<OrderCrewState>
    fun observeOrderSettings(): Observable<OrderSettings>
    fun observeIsAlarmEnabled(): Observable<Boolean>
    fun observeIsUsedTaximeter(): Observable<Boolean?>
    fun observeIsRefuseReasonsExist(): Observable<Boolean>
    fun observeLocaleSettings(): Observable<LocaleSettings>
    fun observeLocation(): Observable<GeoLocation>
    fun getTariffScriptButtons(): List<OrderTariffScriptButton>
    fun getCurrentTimeInMillis(): Long
    fun getIsAlarmLongPress(): Boolean
    fun getNavigatorSettings(): NavigatorSettings
    fun isNavigatorToAutoStart(orderId: Int): Boolean
    fun getUseRefuseButton(): Boolean
    /**
     * The points are given as latitude then longitude. The result is nullable, so callers must
     * handle the case where no distance is returned.
     */
    fun getDistanceBetween(
        latitudeA: Double,
        longitudeA: Double,
        latitudeB: Double,
        longitudeB: Double
    ): Double?
    fun sendGetLeaseContract(orderId: Int): Observable<Boolean>
    /**
     * Emits the contract as a Uri for the order id, the same id taken by the request method above.
     */
    fun observeLeaseContract(orderId: Int): Observable<Uri>

    /**
     * Each action returns a Completable, so the caller learns only whether it completed or failed,
     * with no value back.
     */
    fun acceptOrder(orderId: Int, minutes: Int, isUsedDelayAccept: Boolean): Completable
    fun acceptCurrentOrder(orderId: Int, minutes: Int): Completable
    fun cancelOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable
    fun cancelCurrentOrder(
        orderId: Int,
        refuseReasonId: Int,
        refuseReasonComment: String
    ): Completable
    fun cancelPreOrder(
        orderId: Int,
        refuseReasonId: Int,
        refuseReasonComment: String
    ): Completable
    fun finishOrder(): Completable
    fun clientInside(orderId: Int): Completable
    fun finishOrderPart(orderPartId: Int): Completable
    fun moveToAddress(orderId: Int): Completable
    fun inQueueOrder(orderId: Int): Completable
    fun inQueueOrderConfirm(orderId: Int): Completable
    fun getPreOrder(orderId: Int): Completable
    fun getPreOrderConfirm(orderId: Int): Completable
    /**
     * These act on one part of an order, keyed by orderPartId instead of the order id.
     */
    fun atPlaceOrderPart(orderPartId: Int): Completable
    fun clientInsideOrderPart(orderPartId: Int): Completable
    fun clientNotOutOrderPart(orderPartId: Int): Completable
    fun setOrderPartStopChecked(orderPartId: Int): Completable

    /**
     * These return nothing, so callers get no completion or error signal. Each subscribe call here
     * is paired with an unsubscribe.
     */
    fun connectDriverAndDispatcher()
    fun subscribeFreeOrders()
    fun unsubscribeFreeOrders()
    fun subscribeFreePreOrders()
    fun unsubscribeFreePreOrders()
    /**
     * Parking feeds are keyed by parkingId, and the id passed to unsubscribe chooses which feed to
     * stop.
     */
    fun subscribeParkingOrders(parkingId: Int)
    fun unsubscribeParkingOrders(parkingId: Int)
}
