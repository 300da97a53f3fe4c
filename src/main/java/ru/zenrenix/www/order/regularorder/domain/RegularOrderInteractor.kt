/*
 * Declares the domain operations behind a regular order card, typed over RegularOrderState through
 * the Interactor base. Most methods return a Completable that carries no data, and the order
 * actions take no order id, unlike their repository counterparts, so the implementing class
 * supplies the order they act on.
 */
package ru.zenrenix.www.order.regularorder.domain

import io.reactivex.Completable
import java.time.LocalDateTime
import ru.zenrenix.www.core.domain.Interactor

interface RegularOrderInteractor : Interactor<RegularOrderState> {

    val currentTimeInMillis: Long

    fun observeOrder(): Completable

    fun observeOrdersInQueueCount(): Completable

    fun observeIsAlarmEnabled(): Completable

    fun observeLeaseContract(): Completable

    fun sendGetLeaseContract(): Completable

    /**
     * One call covers both directions: the flag selects subscribing or unsubscribing, whereas the
     * repository has separate calls for each feed.
     */
    fun subscribeUnsubscribeOrders(subscribe: Boolean): Completable

    /**
     * The minute argument may be null, but the repository accept methods need a non-null Int, so
     * implementations must settle the null case before calling them.
     */
    fun setAcceptOrder(minute: Int?): Completable

    fun setCancelOrder(): Completable

    fun setAtPlaceOrder(): Completable

    fun setClientNotOut(): Completable

    fun setClientInside(): Completable

    fun setInQueueOrderConfirm(): Completable

    fun setInQueueOrder(): Completable

    fun setMoveToAddress(): Completable

    /**
     * Unlike setCancelOrder, this carries the refuse reason id and comment that every repository
     * cancel method requires.
     */
    fun setCancelOrderByReason(refuseReasonId: Int, refuseReasonComment: String): Completable

    fun getPreOrder(): Completable

    fun getPreOrderConfirm(): Completable

    fun startTaximeterWaiting(): Completable

    fun startClientWaiting(time: LocalDateTime): Completable

    fun observeCrewState(): Completable

    fun observeOrderSettings(): Completable

    fun observeClientNotOutSettings(): Completable

    fun observeServerTimeSettings(): Completable

    fun observeGetTime(): Completable

    fun observeDurationRefuseAfterAccept(): Completable

    fun observeWaitTime(): Completable

    fun observeIsRefuseReasonsExist(): Completable

    fun observeDelayedAcceptOrder(): Completable

    fun observeIsCurrentOrderExist(): Completable

    /**
     * These three return Unit, so neither a result nor a failure comes back through the return
     * value.
     */
    fun getNavigatorSettings()

    fun getTariffScriptButtons()

    fun connectDriverAndDispatcher()

    fun getIsAlarmLongPress(): Boolean

    /**
     * True once per order, for this card and the combined order card alike.
     */
    fun isNavigatorToAutoStart(orderId: Int): Boolean

    val useRefuseButton: Boolean
}
