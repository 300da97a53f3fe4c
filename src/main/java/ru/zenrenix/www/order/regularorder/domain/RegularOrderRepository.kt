/*
 * Declares the data access the regular order domain needs: settings and device readings as plain
 * synchronous getters, order, queue, alarm, crew and settings streams as Observables, and order
 * actions as Completables. Actions take an explicit orderId, and several come in two forms, one
 * for an order addressed by id and one for the current order, paralleling observeOrder and
 * observeCurrentOrder. Parking, free order and free pre-order feeds are switched by subscribe and
 * unsubscribe calls that return nothing.
 */
package ru.zenrenix.www.order.regularorder.domain

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import java.time.LocalDateTime
import java.util.Optional
import ru.zenrenix.www.core.data.location.GeoLocation
import ru.zenrenix.www.order.core.domain.NavigatorSettings
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.domain.OrderClientNotOutSettings
import ru.zenrenix.www.order.core.domain.OrderCrewState
import ru.zenrenix.www.order.core.domain.OrderSettings
import ru.zenrenix.www.order.core.domain.OrderTariffScriptButton

interface RegularOrderRepository {

    fun getCurrentTimeInMillis(): Long

    fun isUseFreeWaitingTime(): Boolean

    fun isUsePayWaiting(): Boolean

    fun getFreeWaitingTime(): Long

    fun getClientNotOutSettings(): OrderClientNotOutSettings

    /**
     * The location is nullable, so callers must handle having no position.
     */
    fun getCurrentLocation(): GeoLocation?

    fun getNavigatorSettings(): NavigatorSettings

    fun isNavigatorToAutoStart(orderId: Int): Boolean

    fun getTariffScriptButtons(): List<OrderTariffScriptButton>

    fun getIsAlarmLongPress(): Boolean

    fun getUseRefuseButton(): Boolean

    /**
     * Each subscribe call here has an unsubscribe counterpart below with the same arguments, and
     * parking feeds are keyed by parkingId, so unsubscribing must pass the same id used to
     * subscribe.
     */
    fun subscribeParkingOrders(parkingId: Int)

    fun subscribeFreeOrders()

    fun subscribeFreePreOrders()

    fun unsubscribeParkingOrders(parkingId: Int)

    fun unsubscribeFreeOrders()

    fun unsubscribeFreePreOrders()

    /**
     * RxJava 2 streams cannot emit null, so an empty Optional carries the no-order case.
     */
    fun observeCurrentOrder(): Observable<Optional<RegularOrder>>

    fun observeOrder(orderId: Int, orderCategory: OrderCategory): Observable<Optional<RegularOrder>>

    fun observeOrdersInQueueCount(): Observable<Int>

    fun observeIsAlarmEnabled(): Observable<Boolean>

    fun observeLeaseContract(orderId: Int): Observable<Uri>

    fun sendGetLeaseContract(orderId: Int): Observable<Boolean>

    fun connectDriverAndDispatcher()

    /**
     * Accept order with the given [orderId] for [minutes].
     *
     * [isUsedDelayAccept] - is used delayed accept functionality in current order processing.
     */
    fun acceptOrder(orderId: Int, minutes: Int, isUsedDelayAccept: Boolean): Completable

    /**
     * Unlike acceptOrder, this variant takes no delayed-accept flag; cancelCurrentOrder mirrors
     * cancelOrder in the same way.
     */
    fun acceptCurrentOrder(orderId: Int, minutes: Int): Completable

    fun cancelOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable

    fun cancelCurrentOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable

    fun atPlaceOrder(orderId: Int, useStartWaitingState: Boolean): Completable

    fun clientNotOut(orderId: Int): Completable

    fun clientInside(orderId: Int, actualWaitTime: Int): Completable

    fun observeServerTimeSettings(): Observable<ServerTimeSettings>

    fun inQueueOrderConfirm(orderId: Int): Completable

    fun inQueueOrder(orderId: Int): Completable

    fun moveToAddress(orderId: Int): Completable

    fun cancelPreOrder(orderId: Int, refuseReasonId: Int, refuseReasonComment: String): Completable

    fun getPreOrder(orderId: Int): Completable

    fun getPreOrderConfirm(orderId: Int): Completable

    fun startClientWaiting(orderId: Int, time: LocalDateTime): Completable

    /**
     * Returns Unit rather than Completable, so callers get no completion or error signal.
     */
    fun startTaximeterWaiting()

    fun observeCrewState(): Observable<OrderCrewState>

    /**
     * Keyed by id and category like observeOrder; an empty Optional means there is no
     * delayed-accept record to report.
     */
    fun observeDelayedAcceptOrder(orderId: Int, orderCategory: OrderCategory): Observable<Optional<RegularOrderDelayedAccept>>

    fun observeIsRefuseReasonsExist(): Observable<Boolean>

    fun observeOrderSettings(): Observable<OrderSettings>

    fun observeIsCurrentOrderExist(): Observable<Boolean>

    /**
     * The result is nullable, so callers must be ready for no distance being returned.
     */
    fun getDistanceBetween(latitudeA: Double, longitudeA: Double, latitudeB: Double, longitudeB: Double): Double?
}
